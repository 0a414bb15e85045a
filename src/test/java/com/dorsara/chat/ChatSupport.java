package com.dorsara.chat;

import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.socket.object.DataControlResult;
import java.util.List;

/** The state the start-up leaves: a member registered with the server and kept on the device. */
final class ChatSupport {

	static final List<android.app.Activity> opened = new java.util.ArrayList<android.app.Activity>();

	static BbsMemberSelf signIn(String name) {
		// Android has answered true here since 4.0; Robolectric's default is false.
		org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) AppHarness.context()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		// a phone with its SD card in
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		UserContants.setUserInfo(null);
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(name);
		m.setPassword("123456");
		m.setNickname(name);
		DataControlResult r = new UserLoginorRegisterService().userRegister(AppHarness.context(), m);
		BbsMemberSelf self = (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
		JEREHDBService.saveOrUpdate(AppHarness.context(), self);
		UserContants.setUserInfo(self);
		return self;
	}

	/** The location service that the start-up runs (SystemStartCol), until it has a position. */
	static void locate() {
		org.robolectric.Robolectric.buildService(com.dorsara.platform.service.LocationService.class).create().startCommand(0, 1);
		AppHarness.idleUntil("a position", 5000,
				() -> com.dorsara.platform.service.LocationService.getBaiduLatitude(AppHarness.context()) != 0);
	}
}

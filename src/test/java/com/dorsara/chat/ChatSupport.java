package com.dorsara.chat;

import android.app.Activity;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;
import java.util.List;

/** The chat jobs' start: the launcher to the home screen, and the member centre's 客服 entry. */
final class ChatSupport {

	static final List<Activity> opened = new java.util.ArrayList<Activity>();

	/** The app started on a phone with its SD card in, until the start has registered the device's temporary member. */
	static Activity home() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Activity home = AppHarness.launchToHome(R.id.cancelBtn);
		// the location service the start asked for (registration waits for a position)
		android.content.Intent i;
		while ((i = org.robolectric.Shadows.shadowOf((android.app.Application) AppHarness.context()).getNextStartedService()) != null)
			if (i.getComponent().getClassName().equals(LocationService.class.getName()))
				org.robolectric.Robolectric.buildService(LocationService.class, i).create().startCommand(0, 1);
		AppHarness.idleUntil("the temporary member", 20000, () -> me() != null && me().getId() > 0);
		UserContants.setUserInfo(me());
		return home;
	}

	static BbsMemberSelf me() {
		return (BbsMemberSelf) JEREHDBService.singleLoadBySQL(AppHarness.context(), BbsMemberSelf.class, "SELECT * FROM Bbs_Member_Self");
	}

	/** Home → member centre → 客服, until the room has read its history. */
	static ChatRoomActivity openRoom(Activity home) throws Exception {
		home.findViewById(R.id.comm_per_panel).performClick();
		home.findViewById(R.id.message).performClick();
		ChatRoomActivity room = (ChatRoomActivity) AppHarness.follow(home, 2000);
		opened.add(room);
		AppHarness.idleUntil("history loaded", 5000, () -> room.viewControl.listView.getAdapter() != null);
		return room;
	}

	/** Leaves the opened screens as the user does (back), so they stop listening for messages. */
	static void leave(AppHarness app) {
		for (Activity a : opened)
			((com.dorsara.platform.activity.JEREHBaseActivity) a).jumpToActivity();
		opened.clear();
		app.stop();
	}
}

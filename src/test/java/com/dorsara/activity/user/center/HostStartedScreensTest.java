package com.dorsara.activity.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member screens that no screen starts, started by the host with the intent their code reads. */
@RunWith(RobolectricTestRunner.class)
public class HostStartedScreensTest {

	private AppHarness h;
	private final Context ctx = AppHarness.context();

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
		UserContants.setUserInfo(null);
		// Android answers true here since 4.0; Robolectric's device starts with false.
		shadowOf((android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
	}

	@After
	public void tearDown() {
		UserContants.setUserInfo(null);
		h.stop();
	}

	@Test
	public void dailySignIn() throws Exception {
		member("signer");
		Activity a = AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		clickText(a, "开心");
		assertEquals("开心", text(a, R.id.signText));
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("签到成功，积分+10");
		AppHarness.idleUntil("the screen closes", 5000, a::isFinishing);
		assertTrue(UserContants.getUserInfo(ctx).getLastRegistrationDate() != null);
		Activity again = AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		again.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("今天已经签到过了");
	}

	@Test
	public void signInChecks() throws Exception {
		UserSignInDetailActivity a = (UserSignInDetailActivity) AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("请先登录账号");
		a.topicSignOnClickLisenter(0);
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("请选择签到表情");
	}

	@Test
	public void supportPage() throws Exception {
		Activity a = AppHarness.start(new Intent(ctx, TechnicalSupportActivity.class));
		assertEquals("运营&技术支持", text(a, R.id.menuBtn));
		assertEquals("1、旗下品牌", text(a, R.id.messageMore2Title));
		a.findViewById(R.id.moreBtn).performClick();
		Intent wechat = shadowOf(a).getNextStartedActivity();
		assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
	}

	static BbsMemberSelf member(String name) {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(name);
		m.setPassword("123456");
		DataControlResult r = new UserLoginorRegisterService().userRegister(AppHarness.context(), m);
		BbsMemberSelf me = (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
		JEREHDBService.saveOrUpdate(AppHarness.context(), me);
		UserContants.setUserInfo(me);
		return me;
	}

	static void clickText(Activity a, String label) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof android.widget.Button) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void waitAlert(String message) {
		AppHarness.idleUntil("the alert " + message, 8000, () -> {
			Dialog d = AppHarness.dialog();
			View m = d == null ? null : d.findViewById(R.alert.message);
			return m != null && message.equals(((TextView) m).getText().toString());
		});
	}
}

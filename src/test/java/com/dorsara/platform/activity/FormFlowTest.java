/*
 * Runs the app's own login, member info and feedback forms to check the order a submit follows:
 * network, then the form's check, then confirmation, then the worker and its callback. network
 * toggles the background-data setting on the connectivity shadow to go offline. logins reads the
 * login_count column the harness server keeps for the member, so a send shows up as that count
 * going up. setUp creates the default device account before each test.
 */
package com.dorsara.platform.activity;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import com.dorsara.AppHarness;
import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.user.center.FeedbackActivity;
import com.dorsara.activity.user.center.UserCenterInfoActivity;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form flow (network, check, confirm, worker, callback) and the dialogs' callbacks by name, on the app's own forms. */
@RunWith(RobolectricTestRunner.class)
public class FormFlowTest {

	private AppHarness h;

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
		new com.dorsara.activity.user.col.UserAccountCol(AppHarness.context()).createDefaultAccount();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	private static void network(boolean on) {
		// With this off, the login tap shows the network message checked below.
		shadowOf((ConnectivityManager) AppHarness.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(on);
	}

	private String logins() {
		// The count comes back as a string, "1" right after the member is added and "2" after one
		// sign-in.
		return MemberRecords.find(h.server, "Bbs_Member_Self", "username", "13800000001").get("login_count");
	}

	@Test
	public void networkFirstThenTheCheckThenTheWorker() throws Exception {
		MemberRecords.addMember(h.server, "13800000001", "secret");
		Activity a = AppHarness.start(new Intent(AppHarness.context(), LoginActivity.class));
		// offline: the network question comes before the form's own check; its second button opens the settings
		network(false);
		click(a, R.login.loginBtn);
		assertEquals("网络不给力，请检查手机3G或Wi-Fi(无线)是否打开。", shownMessage());
		AppHarness.clickInDialog(R.id.secondBtn);
		// The dialog's second button starts the wireless settings screen, read back as the next
		// started intent.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next(a).getAction());
		// online, a failed check shows its message and sends nothing
		network(true);
		type(a, R.login.loginNumber, "13800000001");
		click(a, R.login.loginBtn);
		assertEquals("请输入密码", shownMessage());
		// Still 1, so the failed check sent no request.
		assertEquals("1", logins());
		// passed: the status shows while the worker sends, the callback closes the screen
		type(a, R.login.passWord, "secret");
		a.findViewById(R.login.loginBtn).performClick();
		// The status message is up as soon as the tap returns, before the worker's callback.
		assertEquals("正在登录", shownMessage());
		AppHarness.idleUntil("the callback", 10000, a::isFinishing);
		assertEquals("2", logins());
	}

	@Test
	public void cancelledDialogsSendNothingAndCallTheirHandlers() throws Exception {
		int id = signIn("13800000001", "secret").getId();
		Activity info = AppHarness.start(new Intent(AppHarness.context(), UserCenterInfoActivity.class));
		type(info, R.member.realName, "王师傅");
		type(info, R.member.phone, "13900000009");
		click(info, R.id.menuRightBtn);
		assertEquals("确认提交吗?", shownMessage());
		AppHarness.clickInDialog(R.id.cancelBtn);
		assertNull(AppHarness.dialog());
		// After the cancel, real_name is still unset on the server record; it is read with an
		// empty default.
		assertEquals("", MemberRecords.find(h.server, "Bbs_Member_Self", "id", "" + id).getOrDefault("real_name", ""));
		assertFalse(info.isFinishing());
		// the login gate: its cancel calls confirmCancel (leave) where checkLogin built it, nothing where checkLoginNotJump did
		signIn("device", "pw").setIsTemp(true);
		Activity fb = AppHarness.start(new Intent(AppHarness.context(), FeedbackActivity.class));
		click(fb, R.id.menuRightBtn);
		AppHarness.clickInDialog(R.id.cancelBtn);
		// The feedback screen's gate, cancelled, leaves the screen open.
		assertFalse(fb.isFinishing());
		Activity gated = AppHarness.start(new Intent(AppHarness.context(), UserCenterInfoActivity.class));
		// On this screen the gate shows at start, and its cancel finishes the screen.
		AppHarness.clickInDialog(R.id.cancelBtn);
		assertTrue(gated.isFinishing());
	}
}

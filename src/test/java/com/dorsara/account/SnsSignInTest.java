/*
 * Tests the three outcomes of a QQ sign-in, fed into the listener on a LoginActivity. An unknown
 * open id opens the completion form, and skipping that form registers a member named after the
 * open id and records the binding. Signing in again with that id just closes login. Binding
 * instead to an existing account checks its password on the server and then opens the home screen.
 * Each test has its own harness, started in setUp and stopped in tearDown.
 */
package com.dorsara.account;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import com.dorsara.AppHarness;
import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.login.oauth.service.QQUserRequestListener;
import com.dorsara.activity.register.RegisterBindAccountActivity;
import com.dorsara.activity.register.RegisterImproveActivity;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SNS sign-in: the QQ sign-in stand-in is played here as the QQ service would, calling the app's
 * QQUserRequestListener with the user's info and open id on the screen that started it.
 */
@RunWith(RobolectricTestRunner.class)
public class SnsSignInTest {

	/**
	 * A callback-wrapped JSON reply with ret 0 and a nickname; the completion form prefills its
	 * nickname field from it.
	 */
	private static final String QQ_REPLY = "callback( {\"ret\":0,\"nickname\":\"老王\"} );";

	private AppHarness h;
	private Activity home;

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
		home = home();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	/** Signs in with QQ on the login screen the member centre's header opens; returns the screen that the check opens. */
	private Activity qqSignIn(String openId) throws Exception {
		Activity host = entry(home, R.id.userInfo);
		assertTrue(host instanceof LoginActivity);
		// For an open id with no binding, the listener opens RegisterImproveActivity. follow waits
		// up to 10 s for that screen.
		new QQUserRequestListener(host).onComplete(QQ_REPLY, openId);
		return AppHarness.follow(host, 10000);
	}

	@Test
	public void aNewQqUserRegistersAndIsKnownNextTime() throws Exception {
		Activity improve = qqSignIn("QQ-OPEN-1");
		assertTrue(improve instanceof RegisterImproveActivity);
		assertEquals("老王", ((android.widget.TextView) improve.findViewById(R.register.nickName)).getText().toString());
		// The jump button skips the form and registers at once. The open id becomes both the
		// username and qq_uid, and a Stub_Sns_Binding row links it to the new member id.
		click(improve, R.register.jumpBtn);
		awaitMessage("注册成功");
		Map<String, String> m = MemberRecords.find(h.server, "Bbs_Member_Self", "username", "QQ-OPEN-1");
		assertEquals("QQ-OPEN-1", m.get("qq_uid"));
		assertEquals(m.get("id"), MemberRecords.find(h.server, "Stub_Sns_Binding", "sns_id", "QQ-OPEN-1").get("member_id"));
		assertEquals(Integer.parseInt(m.get("id")), storedMembers().get(0).getId());

		// Signing in again finds the bound member and just closes the screen.
		Activity host = AppHarness.start(new Intent(AppHarness.context(), LoginActivity.class));
		// The same open id now finds its binding, so the host closes and the stored member is
		// still the one just registered.
		new QQUserRequestListener(host).onComplete(QQ_REPLY, "QQ-OPEN-1");
		AppHarness.idleUntil("the screen to close", 10000, host::isFinishing);
		assertEquals(Integer.parseInt(m.get("id")), storedMembers().get(0).getId());
	}

	@Test
	public void theCompletionFormChecksItsFields() throws Exception {
		Activity improve = qqSignIn("QQ-OPEN-2");
		// Submitting checks in order: phone empty, phone format, password, then location; each
		// click reports only the first failure.
		click(improve, R.register.registerBtn);
		assertEquals("手机号不能为空", shownMessage());
		type(improve, R.register.loginNumber, "138");
		click(improve, R.register.registerBtn);
		assertEquals("手机号码格式错误", shownMessage());
		type(improve, R.register.loginNumber, "13800000005");
		click(improve, R.register.registerBtn);
		assertEquals("密码不能为空", shownMessage());
		type(improve, R.register.passWord, "pw");
		click(improve, R.register.registerBtn);
		assertEquals("所在地不能为空", shownMessage());
	}

	@Test
	public void aQqUserBindsAnExistingAccount() throws Exception {
		int id = MemberRecords.addMember(h.server, "13800000001", "secret");
		Activity improve = qqSignIn("QQ-OPEN-3");
		// The bind path asks for an existing account. An empty name is refused locally, and a
		// wrong password is refused by the server.
		click(improve, R.register.bindAccount);
		Activity bind = AppHarness.follow(improve, 2000);
		assertTrue(bind instanceof RegisterBindAccountActivity);
		click(bind, R.register.registerBtn);
		assertEquals("用户名不能为空", shownMessage());
		type(bind, R.register.loginNumber, "13800000001");
		type(bind, R.register.passWord, "wrong");
		click(bind, R.register.registerBtn);
		awaitMessage("密码错误");
		type(bind, R.register.passWord, "secret");
		click(bind, R.register.registerBtn);
		awaitMessage("注册成功");
		// Binding stores the existing member locally and records the open id against its server
		// id.
		assertEquals(id, storedMembers().get(0).getId());
		assertEquals("" + id, MemberRecords.find(h.server, "Stub_Sns_Binding", "sns_id", "QQ-OPEN-3").get("member_id"));
		AppHarness.idleUntil("the home screen", 5000, () -> {
			// getNextStartedActivity consumes one started intent per call, so the loop keeps
			// polling until the home screen's intent comes up.
			Intent it = org.robolectric.Shadows.shadowOf(bind).getNextStartedActivity();
			return it != null && it.getComponent().getClassName().equals(NearByNewHomeActivity.class.getName());
		});
	}
}

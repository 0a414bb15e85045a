/*
 * Robolectric tests that drive the account screens end to end, starting each time from the home
 * screen the harness opens. They tap through to login, registration, password recovery, settings
 * or feedback, type into fields and check each prompt shown. They then check the outcome in two
 * places: the server's rows, read through MemberRecords from h.server, and the members stored on
 * the device. setUp waits for the registration codes the home screen downloads before any test
 * runs, and tearDown stops the harness.
 */
package com.dorsara.account;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import com.dorsara.AppHarness;
import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.register.ForgetPassActivity;
import com.dorsara.activity.register.RegisterActivity;
import com.dorsara.activity.user.center.FeedbackActivity;
import com.dorsara.activity.user.center.UserCenterSettingActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIFormSpinner;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Accounts: register, log in, recover a password, log out, the login gate (SNS sign-in in SnsSignInTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * The harness of the current test; its server field is the record store that MemberRecords
	 * reads and seeds.
	 */
	private AppHarness h;
	/**
	 * The home screen opened in setUp; login(), header() and the settings path all start from it.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
		home = home();
		// Polls for up to 10 s until the code table holds at least one row, so the registration
		// spinners that the tests pick by index have entries to pick.
		AppHarness.idleUntil("the registration types the home screen downloads", 10000,
				() -> JEREHDBService.count(AppHarness.context(), "SELECT * FROM Bbs_Comm_Base_Code_Detail") > 0);
	}

	@After
	public void tearDown() {
		h.stop();
	}

	/** Member centre → the header of a member not signed in → login. */
	private Activity login() throws Exception {
		// With no member signed in, the member centre's header leads to LoginActivity, which the
		// assertion pins down.
		Activity a = entry(home, R.id.userInfo);
		assertTrue(a instanceof LoginActivity);
		return a;
	}

	/** The name the member centre's header shows. */
	private String header() {
		// Opens the member centre panel first, so userName is read from the header of the current
		// member.
		click(home, R.id.comm_per_panel);
		return text(home, R.id.userName);
	}

	@Test
	public void registerFromLoginStoresTheMember() throws Exception {
		// clickThen hands back the login screen itself, so follow can wait up to 2 s for the
		// screen that the register button started.
		Activity reg = AppHarness.follow(clickThen(login(), R.id.registerBtn), 2000);
		assertTrue(reg instanceof RegisterActivity);
		// An empty form stops at the first check, which is the phone number.
		click(reg, R.register.registerBtn);
		assertEquals("请手机号码", shownMessage());
		type(reg, R.register.loginNumber, "13800000002");
		type(reg, R.register.email, "wang@example.cn");
		// Spinner positions map to server ids: machine position 0 is stored as machine_id "1", and
		// industry position 1 under it as industry_id "5", as the assertions below show.
		choose((UIFormSpinner) reg.findViewById(R.register.machineId), 0);
		choose((UIFormSpinner) reg.findViewById(R.register.industryId), 1);
		choose((UIFormSpinner) reg.findViewById(R.register.workObjectId), 0);
		type(reg, R.register.passWord, "pw1");
		click(reg, R.register.registerBtn);
		awaitMessage("注册成功");
		// A successful registration finishes the screen with RESULT_OK; the wait allows up to 5 s
		// for that.
		AppHarness.idleUntil("the register screen to close", 5000, reg::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reg).getResultCode());

		Map<String, String> m = MemberRecords.find(h.server, "Bbs_Member_Self", "username", "13800000002");
		assertEquals("wang@example.cn", m.get("email"));
		assertEquals("1", m.get("machine_id"));
		assertEquals("5", m.get("industry_id"));
		assertEquals("pw1", m.get("password"));
		// Exactly one member is kept locally, and it carries the server's id. Its user info is no
		// longer the temporary one a signed-out app holds.
		assertEquals(1, storedMembers().size());
		assertEquals(Integer.parseInt(m.get("id")), storedMembers().get(0).getId());
		assertFalse(UserContants.getUserInfo(reg).getIsTemp());
		assertEquals("13800000002", header());
	}

	/**
	 * Clicks and returns the same activity, so a click can be written inline where follow needs
	 * that activity.
	 */
	private static Activity clickThen(Activity a, int id) {
		click(a, id);
		return a;
	}

	@Test
	public void registerChecksTheFormAndTheServerRefusesATakenName() throws Exception {
		// Seeds the name the form ends up submitting, so the last submit gets past every local
		// check and reaches the server's refusal.
		MemberRecords.addMember(h.server, "13800000003", "x");
		Activity reg = AppHarness.start(new Intent(AppHarness.context(), RegisterActivity.class));
		// Each submit reports only the first failing check, in this order: phone format, empty
		// email, email format, machine type, work object, password.
		type(reg, R.register.loginNumber, "12345");
		click(reg, R.register.registerBtn);
		assertEquals("手机号码格式错误", shownMessage());
		type(reg, R.register.loginNumber, "13800000003");
		click(reg, R.register.registerBtn);
		assertEquals("请填写个人邮箱", shownMessage());
		type(reg, R.register.email, "wang@");
		click(reg, R.register.registerBtn);
		assertEquals("填写个人邮箱格式有误", shownMessage());
		type(reg, R.register.email, "wang@example.cn");
		click(reg, R.register.registerBtn);
		assertEquals("请选择拥有设备类型", shownMessage());
		// Another machine type lists its own industries.
		choose((UIFormSpinner) reg.findViewById(R.register.machineId), 0);
		// Choosing machine type 1 after type 0 reloads the industry list, so industry position 0
		// now reads "市政工程".
		choose((UIFormSpinner) reg.findViewById(R.register.machineId), 1);
		choose((UIFormSpinner) reg.findViewById(R.register.industryId), 0);
		assertEquals("市政工程", ((UIFormSpinner) reg.findViewById(R.register.industryId)).getText().toString());
		click(reg, R.register.registerBtn);
		assertEquals("请选择作业对象", shownMessage());
		choose((UIFormSpinner) reg.findViewById(R.register.workObjectId), 0);
		click(reg, R.register.registerBtn);
		assertEquals("密码不能为空", shownMessage());
		type(reg, R.register.passWord, "pw");
		click(reg, R.register.registerBtn);
		// The server refuses the taken name and the register screen stays open.
		awaitMessage("该用户名已被注册");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void loginStoresTheMemberAndFollowsThePublicAccount() throws Exception {
		// addMember returns the new member's server id, which the local and current-user records
		// must match.
		int id = MemberRecords.addMember(h.server, "13800000001", "secret");
		Activity a = login();
		type(a, R.login.loginNumber, "13800000001");
		type(a, R.login.passWord, "secret");
		click(a, R.login.loginBtn);
		AppHarness.idleUntil("the login screen to close", 10000, a::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
		assertEquals(1, storedMembers().size());
		assertEquals(id, storedMembers().get(0).getId());
		assertEquals(id, UserContants.getUserInfo(a).getId());
		assertEquals("13800000001", header());
		// Following the public account happens asynchronously after the login screen closes, so
		// the test polls up to 5 s for the Bbs_Public_Attention row before reading
		// public_account_id.
		AppHarness.idleUntil("the attention", 5000,
				() -> MemberRecords.find(h.server, "Bbs_Public_Attention", "member_id", "" + id) != null);
		assertEquals("21", MemberRecords.find(h.server, "Bbs_Public_Attention", "member_id", "" + id).get("public_account_id"));
	}

	@Test
	public void loginChecksTheFormAndShowsTheServersRefusal() throws Exception {
		MemberRecords.addMember(h.server, "13800000001", "secret");
		Activity a = login();
		click(a, R.login.loginBtn);
		// Local checks run in order: account first, then password. Only a filled form reaches the
		// server.
		assertEquals("请输入账号", shownMessage());
		type(a, R.login.loginNumber, "13800000001");
		click(a, R.login.loginBtn);
		assertEquals("请输入密码", shownMessage());
		type(a, R.login.passWord, "wrong");
		click(a, R.login.loginBtn);
		awaitMessage("密码错误");
		// A refused password keeps the screen open, and the user info stays the temporary one.
		assertFalse(a.isFinishing());
		assertTrue(UserContants.getUserInfo(a).getIsTemp());
	}

	@Test
	public void forgetPasswordSendsItOrOffersTheHotLine() throws Exception {
		MemberRecords.addMember(h.server, "13800000001", "secret");
		Activity f = AppHarness.follow(clickThen(login(), R.id.forgetPassBtn), 2000);
		assertTrue(f instanceof ForgetPassActivity);
		// "1380" fails the local format check. A well-formed number the server does not know gets
		// the hotline prompt, and a known number gets the password sent.
		type(f, R.login.loginNumber, "1380");
		click(f, R.id.submitBtn);
		assertEquals("手机号码格式错误", shownMessage());
		type(f, R.login.loginNumber, "13900000000");
		click(f, R.id.submitBtn);
		awaitMessage("您的个人信息填写不完整，请拨打客服电话000-0000000找回密码");
		// Confirming the hotline prompt starts an ACTION_CALL intent with a tel: URI of that
		// number.
		AppHarness.clickInDialog(R.id.confirmBtn);
		Intent dial = next(f);
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:000-0000000", dial.getDataString());
		type(f, R.login.loginNumber, "13800000001");
		click(f, R.id.submitBtn);
		awaitMessage("密码已发送至 13800000001，请注意查收");
	}

	@Test
	public void logOutFromSettingsMarksTheMemberQuitAndClosesTheScreens() throws Exception {
		signIn("13800000001", "secret");
		Activity s = settings(home);
		assertTrue(s instanceof UserCenterSettingActivity);
		click(s, R.member.exitBtn);
		// Tapping exit first shows this confirmation. Logging out only happens on confirm.
		assertEquals("退出后不会删除任何数据，下次登录依然可以使用本帐号", shownMessage());
		// While the confirm click runs, any System.exit reached from it raises a SecurityException
		// instead of ending the test JVM. checkPermission is left empty so every other check
		// passes, and finally restores the previous manager.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission p) {
			}
		});
		try {
			AppHarness.clickInDialog(R.id.confirmBtn);
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(s.isFinishing());
		// Logging out keeps the local member record and only flags it as quit.
		assertTrue(storedMembers().get(0).isQuit());
	}

	@Test
	public void theLoginGateOpensLoginOrRegister() throws Exception {
		// Feedback is reached through settings while signed out. Its right menu button shows the
		// login gate instead of acting.
		Activity fb = AppHarness.follow(clickThen(settings(home), R.member.yjfkBtn), 2000);
		assertTrue(fb instanceof FeedbackActivity);
		click(fb, R.id.menuRightBtn);
		assertEquals("欢迎使用示例设备应用，请先登录或注册账号再进行操作", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		// The gate's confirm button starts LoginActivity and its other button starts
		// RegisterActivity. Neither choice finishes the feedback screen.
		assertEquals(LoginActivity.class.getName(), next(fb).getComponent().getClassName());
		click(fb, R.id.menuRightBtn);
		AppHarness.clickInDialog(R.id.otherBtn);
		assertEquals(RegisterActivity.class.getName(), next(fb).getComponent().getClassName());
		assertFalse(fb.isFinishing());
	}
}

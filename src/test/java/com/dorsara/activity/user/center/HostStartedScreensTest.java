/*
 * Drives member-centre, machine, app-centre and ads screens under Robolectric by starting each
 * activity directly with the extras its code reads. The tests then check views, alert dialogs and
 * what the stub server or the local database kept. Each test gets a fresh AppHarness in setUp and
 * stops it in tearDown, and the signed-in member held statically by UserContants is cleared both
 * before and after each test. The static helpers at the end build fixtures and drive the UI:
 * member registers and signs in a user, login reads the stored record back, machine and county
 * build a device and an area chain, and waitAlert, text, clickText, hours and rows read or work
 * the screens.
 */
package com.dorsara.activity.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dorsara.common.entity.BbsAds;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.ads.activity.AdsListActivity;
import com.dorsara.home.page.ads.service.AdsControlService;
import com.dorsara.home.page.app.AppHtmlWebViewAcitvity;
import com.dorsara.home.page.app.NewAppDetailsActivity;
import com.dorsara.home.page.app.downloadTools.UpdateService;
import com.dorsara.home.page.chat.MessageWebViewActivity;
import com.dorsara.home.page.near.ownmachine.page.NearByOwnMachineDetailActivity;
import com.dorsara.home.page.near.ownmachine.page.NearByOwnMachineMonitorDetailActivity;
import java.sql.Timestamp;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.dorsara.home.page.near.ownmachine.page.NearByOwnMachineListActivity;
import com.dorsara.home.page.near.ownmachine.page.NearByOwnMachineMaintainListActivity;
import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.platform.ui.UIAreaGroup;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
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

	/**
	 * Created anew in setUp and stopped in tearDown; its server field is the stub whose stored
	 * rows some tests query.
	 */
	private AppHarness h;
	/**
	 * Taken once per instance from AppHarness and used for every intent and system-service lookup
	 * below.
	 */
	private final Context ctx = AppHarness.context();

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
		// Starts signed out; tests that need a member call member(), which sets the user info
		// again.
		UserContants.setUserInfo(null);
		// Android answers true here since 4.0; Robolectric's device starts with false.
		shadowOf((android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
	}

	@After
	public void tearDown() {
		// Cleared before the harness stops so the static user info set by this test does not reach
		// the next one.
		UserContants.setUserInfo(null);
		h.stop();
	}

	@Test
	public void dailySignIn() throws Exception {
		// A member is needed here; signInChecks shows that without one the submit stops at the
		// login alert.
		member("signer");
		Activity a = AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		// clickText finds the mood button by its visible label; the chosen label then appears in
		// signText.
		clickText(a, "开心");
		assertEquals("开心", text(a, R.id.signText));
		// menuRightBtn submits the sign-in; after the success alert the screen finishes itself,
		// which the next wait polls for.
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("签到成功，积分+10");
		AppHarness.idleUntil("the screen closes", 5000, a::isFinishing);
		// The signed-in user info now carries a last registration date.
		assertTrue(UserContants.getUserInfo(ctx).getLastRegistrationDate() != null);
		// A second sign-in on a new screen instance the same day gets the already-signed alert
		// instead of points.
		Activity again = AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		again.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("今天已经签到过了");
	}

	@Test
	public void signInChecks() throws Exception {
		UserSignInDetailActivity a = (UserSignInDetailActivity) AppHarness.start(new Intent(ctx, UserSignInDetailActivity.class));
		// With no member set, submitting gives the login alert.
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
		// moreBtn starts an activity of another app; Robolectric records the intent instead of
		// launching it, so only its target package is checked.
		a.findViewById(R.id.moreBtn).performClick();
		Intent wechat = shadowOf(a).getNextStartedActivity();
		assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
	}

	@Test
	public void identityAuthentication() throws Exception {
		member("ident");
		// Opened with no extras; the screen works on the member set by member().
		Activity a = AppHarness.start(new Intent(ctx, NewUserCenterIdentityActivity.class));
		assertEquals("身份认证", text(a, R.id.menuBtn));
		((EditText) a.findViewById(R.auth.name)).setText("张三");
		((EditText) a.findViewById(R.auth.tel)).setText("13800000000");
		((EditText) a.findViewById(R.auth.birth)).setText("1990-05-01");
		// Tapping the face picture opens a picker dialog offering the camera.
		a.findViewById(R.auth.userFace).performClick();
		assertTrue(AppHarness.dialog().findViewById(R.id.cameraBtn).isShown());
		// the picture editor (started after the camera or the gallery) hands back the picture it kept
		File shot = File.createTempFile("face", ".png");
		// Writes the image decoded from the PNG constant into a temp file so the screen receives a
		// real picture file.
		Files.write(shot.toPath(), Base64.getDecoder().decode(PNG));
		((NewUserCenterIdentityActivity) a).onActivityResult(178, Activity.RESULT_OK, new Intent().putExtra("imagePath", shot));
		a.findViewById(R.id.menuRightBtn).performClick();
		// Submitting first asks for confirmation; the confirm button of that dialog sends the
		// form.
		AppHarness.clickInDialog(R.id.confirmBtn);
		waitAlert("认证资料已提交");
		// Logs in again to read what the server stored rather than the local copy.
		BbsMemberSelf stored = login("ident");
		assertEquals("张三", stored.getRealName());
		assertEquals("13800000000", stored.getPhone());
		// One photo row reached the stub server's identity-photo table.
		assertEquals(1, h.server.values("Stub_Identity_Photo", "path").size());
	}

	@Test
	public void identityChecks() throws Exception {
		member("ident2");
		Activity a = AppHarness.start(new Intent(ctx, NewUserCenterIdentityActivity.class));
		((EditText) a.findViewById(R.auth.tel)).setText("12");
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("您填写手机号码有误");
		((EditText) a.findViewById(R.auth.tel)).setText("13800000000");
		((EditText) a.findViewById(R.auth.birth)).setText("2999-01-01");
		a.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("您填写的生日超过当前时间");
	}

	@Test
	public void basicInfo() throws Exception {
		BbsMemberSelf me = member("basic");
		// The info screen takes the member under memberInfo; a fresh member has no birthday, shown
		// as 未填写.
		Activity info = AppHarness.start(new Intent(ctx, UserCenterBasicInfoActivity.class).putExtra("memberInfo", me));
		assertEquals("未填写", text(info, R.member.birthday));
		info.findViewById(R.id.menuRightBtn).performClick();
		// menuRightBtn opens the edit screen; follow waits up to 2000 ms for it to start.
		Activity edit = AppHarness.follow(info, 2000);
		((EditText) edit.findViewById(R.member.nickname)).setText("老张");
		((EditText) edit.findViewById(R.member.birthday)).setText("1980-02-03");
		((UIAreaGroup) edit.findViewById(R.member.areaId)).setAreaId(county());
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("修改成功");
		// The nickname is checked on the server through login and in the signed-in copy the edit
		// updates.
		assertEquals("老张", login("basic").getNickname());
		assertEquals("老张", UserContants.getUserInfo(ctx).getNickname());
	}

	@Test
	public void basicEditChecks() throws Exception {
		member("basic2");
		Activity edit = AppHarness.start(new Intent(ctx, UserCenterBasicEditActivity.class));
		EditText nick = edit.findViewById(R.member.nickname), birth = edit.findViewById(R.member.birthday);
		// Each submit below fixes the previous complaint and trips the next check, so the expected
		// order is: birthday empty, nickname empty, nickname too long, birthday in the future,
		// area missing.
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("请填写您的生日");
		birth.setText("1980-02-03");
		nick.setText("");
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("昵称必填");
		// Ten characters are rejected as too long.
		nick.setText("一二三四五六七八九十");
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("昵称太长了");
		nick.setText("老张");
		birth.setText("2999-01-01");
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("您填写的生日超过当前时间");
		birth.setText("1980-02-03");
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("所在地不能为空");
	}

	@Test
	public void myMachines() throws Exception {
		// Sets a card id on the same object UserContants now holds, before the list screen opens.
		member("owner").setCardId("450205199001011234");
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineListActivity.class));
		assertEquals("认证设备", text(a, R.id.menuBtn));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		// The stub answers with two machines for this member; the wait allows up to 8000 ms for
		// the pull-to-refresh list to fill.
		AppHarness.idleUntil("the machine list", 8000, () -> list.getAdapter().getCount() == 2);
		// Builds the first row through the adapter to read its name and work hours.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("柳工CLG856H", ((TextView) row.findViewById(R.id.machinename)).getText().toString());
		assertEquals("1200", ((TextView) row.findViewById(R.id.workhouse)).getText().toString());
		// Tapping the second row starts the identity screen, as the component of the recorded
		// intent shows.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals(NewUserCenterIdentityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void machineWorkHours() throws Exception {
		member("owner2");
		BbsPublicUserMachine m = machine();
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineMaintainListActivity.class).putExtra("bbs", m));
		assertEquals("柳工CLG856H", text(a, R.id.machineName));
		// hours() taps changewhBtn, types 1500 into the dialog and confirms.
		hours(a, R.id.changewhBtn, "1500");
		// The screen label changes at once; the server copy is polled because it arrives later.
		assertEquals("工作1500小时", text(a, R.id.machineWorkHouse));
		AppHarness.idleUntil("the server keeps the hours", 5000, () -> h.server.values("Bbs_Member_Machine", "work_hour").contains("1500"));
	}

	@Test
	public void machineDetail() throws Exception {
		// With flag 1 the detail shows the state row; the padded labels are part of the expected
		// text.
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineDetailActivity.class).putExtra("bbs", machine()).putExtra("flag", 1));
		assertEquals("设备", text(a, R.id.menuBtn));
		assertEquals("品           牌：柳工", text(a, R.near.machine_item1));
		assertEquals("机           号：CLG856H-0007", text(a, R.near.machine_item3));
		assertEquals("工 作 时 间：100小时", text(a, R.near.machine_item5));
		assertEquals("设 备 状 态：正常", text(a, R.near.machine_item6));
		// Without the flag extra the next-upkeep row is filled from nextCheckItem and the state
		// row is hidden.
		Activity upkeep = AppHarness.start(new Intent(ctx, NearByOwnMachineDetailActivity.class).putExtra("bbs", machine()));
		assertEquals("下 次 保 养：500小时保养", text(upkeep, R.near.machine_item2));
		assertFalse(upkeep.findViewById(R.near.machine_item6).isShown());
	}

	@Test
	public void machineMonitor() throws Exception {
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineMonitorDetailActivity.class).putExtra("bbs", machine()));
		assertEquals("设备", text(a, R.id.menuBtn));
		// The 4312 hours shown differ from the 100 set by machine(), so this screen does not take
		// them from the passed object.
		assertEquals("运 转 模 式：P(能量高油耗)模式", text(a, R.near.machine_item3));
		assertEquals("工 作 时 间：4312小时(本月230小时)", text(a, R.near.machine_item5));
	}

	@Test
	public void maintenanceReminders() throws Exception {
		member("owner3");
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineMaintainListActivity.class).putExtra("bbs", machine()));
		// hande is tapped first; it shows lineartop before the add and delete buttons are used.
		a.findViewById(R.id.hande).performClick();
		assertTrue(a.findViewById(R.id.lineartop).isShown());
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		hours(a, R.id.addOne, "500");
		// rows() turns each row into its name plus its done state, so the list compares as plain
		// strings.
		AppHarness.idleUntil("the reminder", 5000, () -> rows(list).equals(List.of("500小时保养 未保养")));
		// Tapping the reminder opens a dialog titled 设备保养情况; confirming it marks the reminder
		// done.
		list.performItemClick(null, 0, 0);
		assertEquals("设备保养情况", ((TextView) AppHarness.dialog().findViewById(R.popmenu.title)).getText().toString());
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("marked done", 5000, () -> rows(list).equals(List.of("500小时保养 已保养")));
		// delOne with the same hours removes that reminder.
		hours(a, R.id.delOne, "500");
		AppHarness.idleUntil("deleted", 5000, () -> rows(list).isEmpty());
		hours(a, R.id.addOne, "50"); // below the machine's 100 hours: done already
		AppHarness.idleUntil("a past reminder", 5000, () -> rows(list).equals(List.of("50小时保养 已保养")));
	}

	@Test
	public void appCentre() throws Exception {
		member("apps");
		// External storage is mounted so the download has somewhere to write the apk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BbsMobileSoft soft = new BbsMobileSoft();
		soft.setId(21);
		soft.setSoftName("柳工");
		soft.setSoftCurrentDownloadAddress("/upload/21/apk/liugong.apk");
		// The object under the soft extra supplies the name and download path; the description and
		// screenshots load from the stub afterwards.
		Activity a = AppHarness.start(new Intent(ctx, NewAppDetailsActivity.class).putExtra("soft", soft));
		assertEquals("应用中心", text(a, R.id.menuBtn));
		assertEquals("柳工", text(a, R.id.title));
		AppHarness.idleUntil("the description", 8000, () -> text(a, R.id.app_disctrion).startsWith("柳工机械官方应用"));
		AppHarness.idleUntil("the screenshots", 8000, () -> ((ViewGroup) a.findViewById(R.id.pic_wall)).getChildCount() == 1);
		// Downloading asks to confirm, then closes the screen and starts UpdateService.
		a.findViewById(R.id.download).performClick();
		AppHarness.clickInDialog(R.id.confirmBtn);
		assertTrue(a.isFinishing());
		// Robolectric records the service start without running it, so the service is built from
		// that intent and given one start command.
		Robolectric.buildService(UpdateService.class, shadowOf(a).getNextStartedService()).create().startCommand(0, 1);
		// The apk is named after softName inside tbbbsDload.
		File apk = new File(Environment.getExternalStorageDirectory(), "tbbbsDload/柳工.apk");
		Application app = (Application) ctx.getApplicationContext();
		// The installer is started from the application context, so it is read from the
		// application's shadow.
		AppHarness.idleUntil("the installer", 8000, () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
		// The downloaded size and the description were stored locally under id 21.
		BbsMobileSoft kept = (BbsMobileSoft) JEREHDBService.load(ctx, BbsMobileSoft.class, 21);
		assertTrue(apk.length() > 0);
		assertEquals(apk.length(), kept.getTotalCount());
		assertTrue(kept.getRemark().startsWith("柳工机械官方应用"));
	}

	@Test
	public void appPage() throws Exception {
		// A path under messageURL is loaded as a file URL.
		Activity a = AppHarness.start(new Intent(ctx, AppHtmlWebViewAcitvity.class).putExtra("messageURL", "/sdcard/app/help.html"));
		assertEquals("file:///sdcard/app/help.html", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		// Without the extra the screen loads its fixed portal address.
		Activity portal = AppHarness.start(new Intent(ctx, AppHtmlWebViewAcitvity.class));
		assertEquals("http://www.portal.example", shadowOf((WebView) portal.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void adsList() throws Exception {
		// With nothing stored the empty-state panel tempImgPanel appears.
		Activity empty = AppHarness.start(new Intent(ctx, AdsListActivity.class));
		AppHarness.idleUntil("the empty list", 5000, () -> empty.findViewById(R.id.tempImgPanel).isShown());
		AdsControlService ads = new AdsControlService();
		// The service's own single-item and multi-item sample messages serve as test data.
		BbsAds one = ads.getSingleMessage(), six = ads.getMoreMessage();
		// Distinct send dates fix the order of the two rows: the earlier single message is row 0.
		one.setSendDate(Timestamp.valueOf("2014-01-01 08:00:00"));
		six.setSendDate(Timestamp.valueOf("2014-01-02 08:00:00"));
		JEREHDBService.saveOrUpdate(ctx, one);
		JEREHDBService.saveOrUpdate(ctx, six);
		Activity a = AppHarness.start(new Intent(ctx, AdsListActivity.class));
		assertEquals("消息", text(a, R.id.menuBtn));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		AppHarness.idleUntil("the messages", 5000, () -> list.getAdapter().getCount() == 2);
		View single = list.getAdapter().getView(0, null, list), more = list.getAdapter().getView(1, null, list);
		assertEquals("32岁杨惠妍成中国女首富", ((TextView) single.findViewById(R.id.singleTitle)).getText().toString());
		// The multi-item row hides the single-message panel.
		assertEquals(View.GONE, more.findViewById(R.id.singleMessagePanel).getVisibility());
		assertEquals("男子群发短信“请将钱汇卡上” 一下收到175万", ((TextView) more.findViewById(R.id.moreTitle6)).getText().toString());
		// Tapping the second panel starts MessageWebViewActivity with that item's link under
		// messageURL.
		more.findViewById(R.id.moreMessagePanel2).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(MessageWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://news.qq.com/a/20130917/016969.htm", web.getStringExtra("messageURL"));
	}

	/**
	 * Device id 7 with 100 work hours and a 500-hour upkeep next; maintenanceReminders relies on
	 * the 100 hours for its 50-hour reminder to show as done.
	 */
	static BbsPublicUserMachine machine() {
		BbsPublicUserMachine m = new BbsPublicUserMachine();
		m.setId(7);
		m.setProductName("柳工");
		m.setModelName("CLG856H");
		m.setDeviceNumber("CLG856H-0007");
		m.setWorkHour(100);
		m.setMachineState("正常");
		m.setNextCheckItem("500小时保养");
		return m;
	}

	/** Types hours into the dialog that a button of the maintenance screen opens, and confirms. */
	static void hours(Activity a, int button, String value) {
		a.findViewById(button).performClick();
		((EditText) AppHarness.dialog().findViewById(R.popmenu.message)).setText(value);
		// The value is typed into the message field of the dialog AppHarness.dialog() returns,
		// then confirmed.
		AppHarness.clickInDialog(R.id.confirmBtn);
	}

	/**
	 * Builds each row fresh through the adapter and joins maintainName and isDone with a space,
	 * e.g. "500小时保养 未保养"; an empty adapter gives an empty list.
	 */
	static List<String> rows(ListView list) {
		List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.maintainName)).getText() + " " + ((TextView) row.findViewById(R.id.isDone)).getText());
		}
		return out;
	}

	/**
	 * Base64 image that identityAuthentication writes to a temp file as the identity photo.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/**
	 * Logs in with the password member() registers with and returns the first record of the result
	 * list.
	 */
	static BbsMemberSelf login(String name) {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(name);
		m.setPassword("123456");
		DataControlResult r = new UserLoginorRegisterService().userLogin(AppHarness.context(), m);
		return (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
	}

	/** Puts a county with its city and province in the local area table (R.raw.tbbsdbbk ships empty); returns its id. */
	static int county() {
		// Each triple is id, parent id and level: 45 at level 1, 4502 under it, and 450205 under
		// that.
		long[][] rows = { { 45, 0, 1 }, { 4502, 45, 2 }, { 450205, 4502, 3 } };
		for (long[] r : rows) {
			BbsCommonArea a = new BbsCommonArea();
			a.setId((int) r[0]);
			a.setAreaId(r[0]);
			a.setParentAreaId(r[1]);
			a.setLevelId((int) r[2]);
			// Names are built from the id, e.g. 区域45.
			a.setAreaName("区域" + r[0]);
			JEREHDBService.saveOrUpdate(AppHarness.context(), a);
		}
		return 450205;
	}

	/**
	 * Registers through the login service, keeps the returned member in the local table and in
	 * UserContants, and returns that same object so callers can change it.
	 */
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

	/**
	 * Searches the window by visible text and clicks the first match that is a Button; a label
	 * found only on other views fails the test.
	 */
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

	/**
	 * Casts the view with that id to TextView and returns its text as a String.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Polls for up to 8000 ms until the current dialog's R.alert.message text equals the message
	 * exactly; a missing dialog or view counts as not yet shown.
	 */
	static void waitAlert(String message) {
		AppHarness.idleUntil("the alert " + message, 8000, () -> {
			Dialog d = AppHarness.dialog();
			View m = d == null ? null : d.findViewById(R.alert.message);
			return m != null && message.equals(((TextView) m).getText().toString());
		});
	}
}

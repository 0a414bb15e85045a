package com.dorsara.activity.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

	@Test
	public void identityAuthentication() throws Exception {
		member("ident");
		Activity a = AppHarness.start(new Intent(ctx, NewUserCenterIdentityActivity.class));
		assertEquals("身份认证", text(a, R.id.menuBtn));
		((EditText) a.findViewById(R.auth.name)).setText("张三");
		((EditText) a.findViewById(R.auth.tel)).setText("13800000000");
		((EditText) a.findViewById(R.auth.birth)).setText("1990-05-01");
		a.findViewById(R.auth.userFace).performClick();
		assertTrue(AppHarness.dialog().findViewById(R.id.cameraBtn).isShown());
		// the picture editor (started after the camera or the gallery) hands back the picture it kept
		File shot = File.createTempFile("face", ".png");
		Files.write(shot.toPath(), Base64.getDecoder().decode(PNG));
		((NewUserCenterIdentityActivity) a).onActivityResult(178, Activity.RESULT_OK, new Intent().putExtra("imagePath", shot));
		a.findViewById(R.id.menuRightBtn).performClick();
		AppHarness.clickInDialog(R.id.confirmBtn);
		waitAlert("认证资料已提交");
		BbsMemberSelf stored = login("ident");
		assertEquals("张三", stored.getRealName());
		assertEquals("13800000000", stored.getPhone());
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
		Activity info = AppHarness.start(new Intent(ctx, UserCenterBasicInfoActivity.class).putExtra("memberInfo", me));
		assertEquals("未填写", text(info, R.member.birthday));
		info.findViewById(R.id.menuRightBtn).performClick();
		Activity edit = AppHarness.follow(info, 2000);
		((EditText) edit.findViewById(R.member.nickname)).setText("老张");
		((EditText) edit.findViewById(R.member.birthday)).setText("1980-02-03");
		((UIAreaGroup) edit.findViewById(R.member.areaId)).setAreaId(county());
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("修改成功");
		assertEquals("老张", login("basic").getNickname());
		assertEquals("老张", UserContants.getUserInfo(ctx).getNickname());
	}

	@Test
	public void basicEditChecks() throws Exception {
		member("basic2");
		Activity edit = AppHarness.start(new Intent(ctx, UserCenterBasicEditActivity.class));
		EditText nick = edit.findViewById(R.member.nickname), birth = edit.findViewById(R.member.birthday);
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("请填写您的生日");
		birth.setText("1980-02-03");
		nick.setText("");
		edit.findViewById(R.id.menuRightBtn).performClick();
		waitAlert("昵称必填");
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
		member("owner").setCardId("450205199001011234");
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineListActivity.class));
		assertEquals("认证设备", text(a, R.id.menuBtn));
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		AppHarness.idleUntil("the machine list", 8000, () -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("柳工CLG856H", ((TextView) row.findViewById(R.id.machinename)).getText().toString());
		assertEquals("1200", ((TextView) row.findViewById(R.id.workhouse)).getText().toString());
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals(NewUserCenterIdentityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void machineWorkHours() throws Exception {
		member("owner2");
		BbsPublicUserMachine m = new BbsPublicUserMachine();
		m.setId(7);
		m.setProductName("柳工");
		m.setModelName("CLG856H");
		m.setWorkHour(100);
		Activity a = AppHarness.start(new Intent(ctx, NearByOwnMachineMaintainListActivity.class).putExtra("bbs", m));
		assertEquals("柳工CLG856H", text(a, R.id.machineName));
		a.findViewById(R.id.changewhBtn).performClick();
		((EditText) AppHarness.dialog().findViewById(R.popmenu.message)).setText("1500");
		AppHarness.clickInDialog(R.id.confirmBtn);
		assertEquals("工作1500小时", text(a, R.id.machineWorkHouse));
		AppHarness.idleUntil("the server keeps the hours", 5000, () -> h.server.values("Bbs_Public_User_Machine", "work_hour").contains("1500"));
	}

	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	static BbsMemberSelf login(String name) {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(name);
		m.setPassword("123456");
		DataControlResult r = new UserLoginorRegisterService().userLogin(AppHarness.context(), m);
		return (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
	}

	/** Puts a county with its city and province in the local area table (R.raw.tbbsdbbk ships empty); returns its id. */
	static int county() {
		long[][] rows = { { 45, 0, 1 }, { 4502, 45, 2 }, { 450205, 4502, 3 } };
		for (long[] r : rows) {
			BbsCommonArea a = new BbsCommonArea();
			a.setId((int) r[0]);
			a.setAreaId(r[0]);
			a.setParentAreaId(r[1]);
			a.setLevelId((int) r[2]);
			a.setAreaName("区域" + r[0]);
			JEREHDBService.saveOrUpdate(AppHarness.context(), a);
		}
		return 450205;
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

/*
 * Tests the member centre with a fresh harness and a signed-in member for each test. It covers
 * profile and avatar edits, the mailing address form and its area picker, the recommendation code
 * screen, clearing the cache and sending feedback. Each form is driven by typing and pressing the
 * right menu button, and the message shown is read after every press. Saves are checked in the
 * server's tables through MemberRecords.find, using the member id kept in setUp, and sometimes in
 * the phone's store as well.
 */
package com.dorsara.member;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.center.FeedbackActivity;
import com.dorsara.activity.user.center.UserCenterInfoActivity;
import com.dorsara.activity.user.center.UserCenterPostInfoActivity;
import com.dorsara.activity.user.center.UserCenterSettingActivity;
import com.dorsara.activity.user.center.UserCenterShareActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsGift;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIFormSpinner;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Member centre: profile and avatar, mailing address, recommendation code, clearing the cache, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

	private AppHarness h;
	private Activity home;
	private int id;

	@Before
	public void setUp() throws Exception {
		Constans.clearObj();
		h = new AppHarness();
		home = home();
		// The id is kept so that server rows can be found by member id.
		id = signIn("13800000001", "secret").getId();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	/** Member centre → the header of a signed-in member → my info. */
	private Activity info() throws Exception {
		Activity a = entry(home, R.id.userInfo);
		assertTrue(a instanceof UserCenterInfoActivity);
		return a;
	}

	@Test
	public void editTheProfileAndAvatar() throws Exception {
		Activity info = info();
		type(info, R.member.realName, "王师傅");
		// A four-digit phone number is refused on submit; a valid one is typed next.
		type(info, R.member.phone, "1380");
		click(info, R.id.menuRightBtn);
		assertEquals("您填写手机号码有误", shownMessage());
		type(info, R.member.phone, "13900000009");
		// The avatar: tap it, take the album, and the picture editor returns the edited file.
		click(info, R.member.userFace);
		// Choosing the album starts an activity for result with request code 188; that activity is
		// never run, only its request is checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.ablumBtn).performClick();
		assertEquals(188, org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().requestCode);
		File pic = File.createTempFile("face", ".png");
		FileOutputStream out = new FileOutputStream(pic);
		// A 160 by 160 image is compressed to PNG and handed to onActivityResult as the edited
		// file under request 178.
		Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		((UserCenterInfoActivity) info).onActivityResult(178, Activity.RESULT_OK, new Intent().putExtra("imagePath", pic));
		// The avatar view now holds a bitmap loaded from that file.
		assertTrue(((ImageView) info.findViewById(R.member.userFace)).getDrawable() instanceof BitmapDrawable);
		click(info, R.id.menuRightBtn);
		assertEquals("确认提交吗?", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("修改成功");

		Map<String, String> m = MemberRecords.find(h.server, "Bbs_Member_Self", "id", "" + id);
		assertEquals("王师傅", m.get("real_name"));
		assertEquals("13900000009", m.get("phone"));
		// The stored face path ends in .jpg even though a .png was supplied.
		assertTrue(m.get("user_face"), m.get("user_face").endsWith(".jpg"));
		// The locally kept user info carries the same face path as the server row.
		assertEquals(m.get("user_face"), UserContants.getUserInfo(info).getUserFace());
		// The phone's member table also holds the new name.
		assertEquals("王师傅", storedMembers().get(0).getRealName());
		AppHarness.idleUntil("the screen to close", 5000, info::isFinishing);
	}

	@Test
	public void theMailingAddressIsCheckedStoredAndShownAgain() throws Exception {
		Activity info = info();
		click(info, R.id.postInfo);
		Activity post = AppHarness.follow(info, 2000);
		assertTrue(post instanceof UserCenterPostInfoActivity);
		click(post, R.id.menuRightBtn);
		// Each press shows only the first check that fails, so the messages below follow the
		// form's order of checks.
		assertEquals("收货人不能为空", shownMessage());
		type(post, R.post.receiverName, "王师傅");
		click(post, R.id.menuRightBtn);
		// Polled for up to 2 s, unlike the other messages, which are read at once.
		AppHarness.idleUntil("the area message", 2000, () -> "请填写区域信息".equals(shownMessage()));
		UIAreaGroup areaGroup = (UIAreaGroup) post.findViewById(R.post.areaId);
		areaGroup.performClick();
		android.app.Dialog areaDialog = ShadowDialog.getLatestDialog();
		// Province index 1, city 0 and county 0 join into the area text checked below.
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_provice), 1); // after 北京市
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_city), 0);
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_county), 0);
		areaDialog.findViewById(R.id.confirmBtn).performClick();
		assertEquals("广西壮族自治区柳州市柳北区", areaGroup.getText().toString());
		click(post, R.id.menuRightBtn);
		assertEquals("详细地址不能为空", shownMessage());
		type(post, R.post.address, "柳太路1号");
		type(post, R.post.postCode, "5450");
		click(post, R.id.menuRightBtn);
		// A four-digit post code is refused; the six-digit one passes.
		assertEquals("邮政编码不正确", shownMessage());
		type(post, R.post.postCode, "545007");
		type(post, R.post.linkTel, "0772");
		click(post, R.id.menuRightBtn);
		// "0772" fails the phone format check.
		assertEquals("手机格式不正确", shownMessage());
		type(post, R.post.linkTel, "13900000009");
		click(post, R.id.menuRightBtn);
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("修改成功");
		Map<String, String> p = MemberRecords.find(h.server, "Bbs_Member_Post_Info", "member_id", "" + id);
		assertEquals("柳太路1号", p.get("address"));
		// The area is stored as the chosen county's code, 450205.
		assertEquals("450205", p.get("area_id"));
		assertEquals("545007", p.get("post_code"));

		// A new start of the address screen reloads the saved values and shows the area as joined
		// names again.
		Activity again = AppHarness.start(new Intent(AppHarness.context(), UserCenterPostInfoActivity.class));
		assertEquals("王师傅", ((TextView) again.findViewById(R.post.receiverName)).getText().toString());
		assertEquals("13900000009", ((TextView) again.findViewById(R.post.linkTel)).getText().toString());
		assertEquals("广西壮族自治区柳州市柳北区", ((TextView) again.findViewById(R.post.areaId)).getText().toString());
	}

	@Test
	public void aMunicipalityChosenAfterAProvinceKeepsNoCityOfThatProvince() throws Exception {
		Activity info = info();
		click(info, R.id.postInfo);
		Activity post = AppHarness.follow(info, 2000);
		UIAreaGroup areaGroup = (UIAreaGroup) post.findViewById(R.post.areaId);
		areaGroup.performClick();
		android.app.Dialog areaDialog = ShadowDialog.getLatestDialog();
		UIFormSpinner province = (UIFormSpinner) areaDialog.findViewById(R.id.area_provice);
		// After a province and its city are picked, switching the province to 北京市 must drop that
		// city, so the text joins only 北京市 and its first county, 朝阳区.
		choose(province, 1); // after 北京市
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_city), 0); // 柳州市
		choose(province, 0); // 北京市
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_county), 0);
		areaDialog.findViewById(R.id.confirmBtn).performClick();
		assertEquals("北京市朝阳区", areaGroup.getText().toString());
	}

	@Test
	public void recommendShowsTheCodePicture() throws Exception {
		Activity share = entry(home, R.id.ewmtg);
		assertTrue(share instanceof UserCenterShareActivity);
		assertEquals("二维码扫描", ((TextView) share.findViewById(R.id.menuBtn)).getText().toString());
		// Only checks that a picture is set, not what it shows.
		assertNotNull(((ImageView) share.findViewById(R.id.ewmImg)).getDrawable());
	}

	@Test
	public void clearingTheCacheEmptiesTheCacheTables() throws Exception {
		BbsGift gift = new BbsGift();
		gift.setId(7);
		// A gift row is put into the local table so that clearing has something to remove.
		JEREHDBService.saveOrUpdate(AppHarness.context(), gift);
		Activity s = settings(home);
		assertTrue(s instanceof UserCenterSettingActivity);
		click(s, R.member.clearBtn);
		assertEquals("清空缓存将删除存储在您手机上的所有数据，清空后您需要重新下载才能进行阅读或查看，可能会给您带来额外的流量费用，请慎用", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("缓存已清空");
		// After clearing, the gift table is empty while the signed-in member's single local record
		// remains.
		assertEquals(0, JEREHDBService.list(AppHarness.context(), BbsGift.class).size());
		assertEquals(1, storedMembers().size());
	}

	@Test
	public void feedbackIsCheckedAndSent() throws Exception {
		Activity s = settings(home);
		assertTrue(s instanceof UserCenterSettingActivity);
		click(s, R.member.yjfkBtn);
		Activity fb = AppHarness.follow(s, 2000);
		assertTrue(fb instanceof FeedbackActivity);
		// Each row holds a view id as text, the value to type, and the message shown while that
		// field is still empty.
		String[][] fields = { { "" + R.id.name, "王师傅", "请填写您的姓名" }, { "" + R.id.phone, "13900000009", "请填写联系电话" },
				{ "" + R.id.email, "wang@example.cn", "请填写邮箱" }, { "" + R.id.qq, "12345", "请填写QQ" },
				{ "" + R.id.content, "希望增加夜间模式", "请填写反馈内容" } };
		// Each press shows the message for the first empty field, which is then filled, so the
		// rows must keep the form's order of checks.
		for (String[] f : fields) {
			click(fb, R.id.menuRightBtn);
			assertEquals(f[2], shownMessage());
			type(fb, Integer.parseInt(f[0]), f[1]);
		}
		click(fb, R.id.menuRightBtn);
		awaitMessage("感谢您的反馈");
		// The feedback row is found by its creator's id, and the content is stored in
		// text_message.
		Map<String, String> stored = MemberRecords.find(h.server, "Bbs_Opinion_Feedback", "create_user_id", "" + id);
		assertEquals("希望增加夜间模式", stored.get("text_message"));
		assertEquals("12345", stored.get("qq"));
		AppHarness.idleUntil("the screen to close", 5000, fb::isFinishing);
	}

	@Test
	public void feedbackSentOfflineShowsAFailure() throws Exception {
		Activity s = settings(home);
		click(s, R.member.yjfkBtn);
		Activity fb = AppHarness.follow(s, 2000);
		type(fb, R.id.name, "王师傅");
		type(fb, R.id.phone, "13900000009");
		type(fb, R.id.email, "wang@example.cn");
		type(fb, R.id.qq, "12345");
		type(fb, R.id.content, "希望增加夜间模式");
		// With background data turned off, submitting is expected to fail.
		shadowOf((ConnectivityManager) fb.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(false);
		click(fb, R.id.menuRightBtn);
		assertEquals("提交失败，请稍后重试", shownMessage());
		// The screen stays open after the failure.
		assertFalse(fb.isFinishing());
	}
}

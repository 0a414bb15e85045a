/*
 * Tests the gift shop opened from a home tile. The tests run in paused looper mode, so posted work
 * runs only when the waits idle the looper. up opens the shop and waits for the first tab's gift.
 * open taps a gift by its text and follows to its detail. redeem presses the redeem button and
 * returns the message of the dialog that appears. The tests browse tabs and share, then redeem as
 * a temporary member, as a member with no address, and as a member whose points cover one gift but
 * not a second.
 */
package com.dorsara.gift;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.user.center.UserCenterPostInfoActivity;
import com.dorsara.common.entity.BbsMemberPostInfo;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.near.activity.NearbyNewsActivity;
import com.dorsara.home.page.near.detail.activity.NearByGiftDetailActivity;
import com.dorsara.home.page.near.gift.activity.NewNearByGiftActivity1;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The brand shop: gifts by tab, a gift's detail, and redeeming it with points. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftTest {
	AppHarness app;
	Activity shop;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		shop = tile(home(), R.id.giftCenter);
		assertTrue(shop instanceof NewNearByGiftActivity1);
		// Tabs load asynchronously; the first tab's gift must appear before any test acts.
		until("the first tab's gifts", () -> find(shop, "柳工纪念帽") != null);
	}

	@After
	public void down() {
		app.stop();
	}

	Activity open(String gift) throws Exception {
		click(shop, gift);
		Activity detail = AppHarness.follow(shop, 5000);
		assertTrue(detail instanceof NearByGiftDetailActivity);
		return detail;
	}

	/** Presses the detail's redeem button; returns the text of the dialog it leads to. */
	static String redeem(Activity detail) {
		detail.findViewById(R.id.convertBtn).performClick();
		// Whichever dialog shows first is read, so the redeem path taken decides the returned
		// text.
		AppHarness.idleUntil("a dialog", 5000, () -> AppHarness.dialog() != null);
		return ((TextView) AppHarness.dialog().findViewById(R.popmenu.message)).getText().toString();
	}

	@Test
	public void browseShopAndShareGift() throws Exception {
		// The second tab's gift is absent until its tab is chosen, which shows that tabs filter
		// the gifts.
		assertNull("another tab's gift", find(shop, "装载机模型"));
		click(shop, "机械模型");
		until("the second tab's gifts", () -> find(shop, "装载机模型") != null);
		click(shop, "柳工纪念帽");
		Activity detail = AppHarness.follow(shop, 5000);
		// The detail counts as loaded once either of its texts appears.
		until("the detail", () -> find(detail, "每人限兑一顶") != null || find(detail, "棉质遮阳帽") != null);
		assertEquals("柳工纪念帽", ((TextView) detail.findViewById(R.id.menuBtn)).getText().toString());
		detail.findViewById(R.id.menuRightBtn).performClick();
		PopupWindow share = shadowOf(detail.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
	}

	@Test
	public void redeemAsTemporaryMemberAsksToSignIn() throws Exception {
		Activity detail = open("柳工纪念帽");
		// Without a sign-in, the dialog asks the member to sign in, and its button starts the
		// login screen.
		assertTrue(redeem(detail).contains("登录"));
		press("立即登录");
		assertEquals(LoginActivity.class.getName(), nextName(detail));
	}

	@Test
	public void redeemWithoutAddressAsksForIt() throws Exception {
		signIn("jifen", "123456");
		Activity detail = open("柳工纪念帽");
		assertTrue(redeem(detail).contains("收货地址"));
		press("立即完善");
		assertEquals(UserCenterPostInfoActivity.class.getName(), nextName(detail));
	}

	@Test
	public void redeemSpendsPointsAndRefusesTooFew() throws Exception {
		// signIn returns the member, and the address is saved under that member's id.
		BbsMemberSelf me = signIn("jifen", "123456");
		// the address as the address screen keeps it after saving
		BbsMemberPostInfo post = new BbsMemberPostInfo();
		post.setId(1);
		post.setMemberId(me.getId());
		post.setReceiverName("张三");
		post.setAddress("柳南区航银路1号");
		// With this local record, redeeming asks to spend points instead of asking for an address.
		JEREHDBService.saveOrUpdate(AppHarness.context(), post);
		Activity detail = open("柳工纪念帽");
		assertTrue(redeem(detail).contains("花费您50积分"));
		press("确认");
		until("the success", () -> AppHarness.dialog() != null && find(AppHarness.dialog().getWindow().getDecorView(), "分享给好友") != null);
		// Signing in again reads the score afresh: 50 left after spending 50, so the member
		// started with 100.
		assertEquals(50, signIn("jifen", "123456").getScore());
		detail.finish();
		Activity cup = open("保温杯");
		redeem(cup);
		press("确认");
		until("the refusal", () -> AppHarness.dialog() != null && find(AppHarness.dialog().getWindow().getDecorView(), "阅读积分指南") != null);
		// The cup costs 80 and only 50 remain, so it is refused with both numbers in the message.
		assertEquals("积分不足，兑换需要80积分，您当前有50积分", ((TextView) AppHarness.dialog().findViewById(R.popmenu.message)).getText().toString());
		press("阅读积分指南");
		assertEquals(NearbyNewsActivity.class.getName(), nextName(cup));
	}
}

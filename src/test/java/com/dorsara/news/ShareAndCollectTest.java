package com.dorsara.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import com.dorsara.AppHarness;
import com.dorsara.home.page.near.activity.NearbyCollectActivity;
import com.dorsara.stub.NewsRecords;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing and collecting a news item from its detail's menu, and the member's collection. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCollectTest {

	AppHarness h;

	@Before
	public void up() throws Exception {
		h = new AppHarness();
		NewsTest.online();
	}

	@After
	public void down() {
		NewsTest.closeDialogs();
		h.stop();
	}

	/** Opens the detail's more menu and taps an entry of it. */
	static void menu(Activity detail, int entry) {
		detail.findViewById(R.id.menuRightBtn).performClick();
		PopupWindow w = org.robolectric.Shadows.shadowOf((android.app.Application) AppHarness.context()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		w.getContentView().findViewById(entry).performClick();
		assertTrue(!w.isShowing());
	}

	static Activity collection() throws Exception {
		// As the member centre's 收藏 entry (NewUserCenterPage code 10) starts it.
		return AppHarness.start(new Intent(AppHarness.context(), NearbyCollectActivity.class)
				.putExtra("ForumId", "").putExtra("SecondFourmId", "0").putExtra("Title", "我的收藏"));
	}

	@Test
	public void shareThenCollectThenSeeTheCollection() throws Exception {
		Activity detail = CommentTest.hotNews();
		int user = CommentTest.signIn("reader");
		menu(detail, R.id.weixin);
		AppHarness.idleUntil("the share log", 10000, () -> NewsRecords.ops(h.server, "SHARE").size() == 1);
		assertEquals(user + ":101:NEWS_DETAIL:Wechat", NewsRecords.ops(h.server, "SHARE").get(0));

		menu(detail, R.id.col);
		AppHarness.idleUntil("collected", 10000, () -> CommentTest.dialogText().contains("收藏成功"));
		assertEquals("[" + user + ":101:NEWS_DETAIL:]", NewsRecords.ops(h.server, "FAVORITE").toString());

		Activity mine = collection();
		assertEquals("我的收藏", NewsTest.text(mine, R.id.menuBtn).replace("|", ""));
		AppHarness.idleUntil("the collection", 10000, () -> NewsTest.text(mine, R.news.title).equals("柳工新一代装载机发布|"));
	}

	@Test
	public void collectingAgainIsRefusedAndTheDeviceAccountMustSignIn() throws Exception {
		Activity detail = CommentTest.hotNews();
		menu(detail, R.id.col);
		assertTrue(CommentTest.dialogText().contains("请先登录或注册账号"));
		AppHarness.clickInDialog(R.id.cancelBtn);
		assertEquals(0, NewsRecords.ops(h.server, "FAVORITE").size());
		// The collection asks the device account to sign in too.
		collection();
		assertTrue(CommentTest.dialogText().contains("请先登录或注册账号"));

		CommentTest.signIn("reader");
		menu(detail, R.id.col);
		AppHarness.idleUntil("collected", 10000, () -> CommentTest.dialogText().contains("收藏成功"));
		NewsTest.closeDialogs();
		menu(detail, R.id.col);
		AppHarness.idleUntil("refused", 10000, () -> CommentTest.dialogText().contains("您已收藏过了"));
		assertEquals(1, NewsRecords.ops(h.server, "FAVORITE").size());
	}
}

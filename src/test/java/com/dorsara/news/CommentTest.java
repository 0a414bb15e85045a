package com.dorsara.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.JEREHGallery;
import com.dorsara.stub.NewsRecords;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commenting on a news item from its detail and the comment list. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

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

	/** Registers a member and keeps it as signed in, the way LoginActivity stores a successful login. */
	@SuppressWarnings("unchecked")
	static int signIn(String name) {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(name);
		m.setPassword("123456");
		BbsMemberSelf member = ((List<BbsMemberSelf>) new UserLoginorRegisterService().userRegister(AppHarness.context(), m).getResultObject()).get(0);
		member.setIsTemp(false);
		JEREHDBService.deleteAll(AppHarness.context(), BbsMemberSelf.class);
		JEREHDBService.saveOrUpdate(AppHarness.context(), member);
		UserContants.setUserInfo(member);
		return (int) member.getId();
	}

	/** The first hot news of the home gallery, opened. */
	static Activity hotNews() throws Exception {
		Activity home = AppHarness.launchToHome(R.id.cancelBtn);
		JEREHGallery g = home.findViewById(R.id.gallery);
		AppHarness.idleUntil("the hot news", 10000, () -> g.getAdapter().getCount() > 0);
		g.performItemClick(null, 0, 0);
		Activity detail = AppHarness.follow(home, 5000);
		NewsTest.webText(detail);
		return detail;
	}

	/** The texts of the dialogs shown now. */
	static String dialogText() {
		StringBuilder sb = new StringBuilder();
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			if (d.isShowing()) AppHarness.dump(d.getWindow().getDecorView(), "", sb);
		return sb.toString();
	}

	static void reply(Activity a, String text) {
		((TextView) a.findViewById(R.id.replyContent)).setText(text);
		a.findViewById(R.id.replyBtn).performClick();
	}

	@Test
	public void commentFromTheDetailAppearsInTheCommentList() throws Exception {
		Activity detail = hotNews();
		int user = signIn("reader");
		reply(detail, "好消息");
		AppHarness.idleUntil("the reply", 10000, () -> dialogText().contains("发表成功"));
		assertEquals("[" + user + ":101:NEWS_DETAIL:好消息]", NewsRecords.ops(h.server, "REPLY").toString());
		assertEquals("", ((TextView) detail.findViewById(R.id.replyContent)).getText().toString());

		detail.findViewById(R.id.menuOpBtn).performClick();
		Activity list = AppHarness.follow(detail, 5000);
		assertTrue(list instanceof TopicReplyListActivity);
		AppHarness.idleUntil("the comment", 10000, () -> NewsTest.text(list, R.oplogs.opContent).contains("好消息"));
		reply(list, "再顶一下");
		AppHarness.idleUntil("the second comment", 10000, () -> NewsTest.text(list, R.oplogs.opContent).contains("再顶一下"));
		assertEquals(2, NewsRecords.ops(h.server, "REPLY").size());

		// The detail, opened again, counts them.
		Activity again = AppHarness.start(new Intent(detail.getIntent()));
		AppHarness.idleUntil("the count", 10000, () -> "2评论".contentEquals(((TextView) again.findViewById(R.id.menuOpBtn)).getText()));
	}

	@Test
	public void emptyCommentSendsNothingAndTheDeviceAccountMustSignIn() throws Exception {
		Activity detail = hotNews();
		reply(detail, "好消息");
		assertNotNull("login gate", AppHarness.dialog());
		assertTrue(dialogText().contains("请先登录或注册账号"));
		AppHarness.clickInDialog(R.id.cancelBtn);
		assertEquals("好消息", ((TextView) detail.findViewById(R.id.replyContent)).getText().toString());

		signIn("reader");
		reply(detail, "");
		Thread.sleep(500);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, NewsRecords.ops(h.server, "REPLY").size());
	}
}

/*
 * Checks a member's own club posts and messages. The helper has poster write a post and reader
 * reply to it, then signs poster back in and opens the club, which leaves poster one unread
 * message. The first test follows the unread badge through the more menu to my posts and then to
 * my messages. Opening my messages must mark the message read at the server. Back in the club, the
 * badge must hide once the messages screen's result is delivered. The second test stops the
 * backend before a post is opened from a message and expects no screen to start.
 */
package com.dorsara.club;

import static com.dorsara.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.ClubActivity;
import com.dorsara.home.page.club.activity.ClubDetailActivity;
import com.dorsara.home.page.club.activity.ClubMessageActivity;
import com.dorsara.home.page.club.activity.ClubOwenActivity;
import com.dorsara.home.page.op.service.OPControlService;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My club posts and my club messages, the unread count and marking messages read. */
@RunWith(RobolectricTestRunner.class)
public class ClubMineTest {

	private AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Counts the signed-in member's unread MEMBER_ZATAN oplogs by calling the service directly, so
	 * the test sees the server's state rather than the badge.
	 */
	private static int unreadAtServer() {
		return ((List<?>) new OPControlService(AppHarness.context())
				.getMyOplogsUnReadList("MEMBER_ZATAN", 1, 1, 20, 0).getResultObject()).size();
	}

	@Test
	public void myPostsAndMessages() throws Exception {
		signIn("reader", "secret");
		// reader's own post comes before the helper's; it must not show among poster's posts or
		// add to poster's unread count.
		ClubTestSupport.post("别人的帖子", false);
		Activity club = clubWithAReplyToMyPost();
		TextView badge = (TextView) club.findViewById(R.id.clubCountTextView);
		AppHarness.idleUntil("the unread badge", 10000, () -> badge.getVisibility() == View.VISIBLE);
		// One reply to poster's post gives a badge of exactly 1.
		assertEquals("1", badge.getText().toString());

		// more -> my posts
		club.findViewById(R.id.moreBtn).performClick();
		// The more menu repeats the unread count in its message entry.
		assertTrue(dialogText().contains("我的消息（1）"));
		AppHarness.clickInDialog(R.id.owenZatan);
		Activity own = AppHarness.follow(club, 5000);
		assertTrue(own instanceof ClubOwenActivity);
		// A single row holding poster's post shows that other members' posts are left out.
		AppHarness.idleUntil("my post only", 10000, () -> rows(own).size() == 1
				&& text(rows(own).get(0)).contains("我的帖子"));

		// more -> my messages, which marks them read
		club.findViewById(R.id.moreBtn).performClick();
		AppHarness.clickInDialog(R.id.owenMessage);
		Activity messages = AppHarness.follow(club, 5000);
		assertTrue(messages instanceof ClubMessageActivity);
		assertEquals("我的消息", ((TextView) messages.findViewById(R.id.menuBtn)).getText().toString());
		AppHarness.idleUntil("the reply to my post", 10000, () -> rows(messages).size() == 1
				&& text(rows(messages).get(0)).contains("说得好"));
		// The read state is cleared by an asynchronous call from the messages screen, so the
		// server is polled rather than assumed.
		AppHarness.idleUntil("the messages read at the server", 10000, () -> unreadAtServer() == 0);

		rows(messages).get(0).findViewById(R.id.clubDetail).performClick();
		Activity detail = AppHarness.follow(messages, 10000);
		assertTrue(detail instanceof ClubDetailActivity);
		assertEquals("我的帖子", ((TextView) detail.findViewById(R.id.summary)).getText().toString());

		messages.onBackPressed();
		// Robolectric does not hand a finished activity's result back to its caller, so the club
		// receives the messages screen's result code and intent by hand; the badge is expected to
		// hide only after this.
		shadowOf(club).receiveResult(new Intent(club, ClubMessageActivity.class), shadowOf(messages).getResultCode(),
				shadowOf(messages).getResultIntent());
		AppHarness.idleUntil("the badge to go", 10000, () -> badge.getVisibility() == View.GONE);
	}

	@Test
	public void aPostThatFailsToLoadOpensNothing() throws Exception {
		Activity club = clubWithAReplyToMyPost();
		club.findViewById(R.id.moreBtn).performClick();
		AppHarness.clickInDialog(R.id.owenMessage);
		Activity messages = AppHarness.follow(club, 5000);
		AppHarness.idleUntil("the reply to my post", 10000, () -> rows(messages).size() == 1);
		AppHarness.idleUntil("the messages read at the server", 10000, () -> unreadAtServer() == 0);

		app.stop(); // the backend can't be reached: the post does not load
		rows(messages).get(0).findViewById(R.id.clubDetail).performClick();
		// On a failed load the loading dialog must still close, and afterwards no activity is
		// queued to start.
		AppHarness.idleUntil("the loading dialog to close", 10000, () -> AppHarness.dialog() == null);
		assertNull(shadowOf(messages).getNextStartedActivity());
	}

	/** poster's 我的帖子 with reader's reply 说得好; poster signed in, in the club (its first-visit tip closed). */
	private static Activity clubWithAReplyToMyPost() throws Exception {
		signIn("poster", "secret");
		BbsMemberZatan mine = ClubTestSupport.post("我的帖子", false);
		signIn("reader", "secret");
		ClubTestSupport.reply(mine, "说得好");
		signIn("poster", "secret");
		Activity club = entry(home(), R.id.jlb);
		// Dismissed so that later dialog lookups find the more menu and not the tip.
		AppHarness.dialog().dismiss(); // the first-visit tip
		return club;
	}
}

/*
 * Covers reactions to a club post through the list and detail screens, checking both the server
 * and the phone's store through the services. The main test replies from the list, answers that
 * reply in the detail, likes in the detail, sees a second like from the list refused, and shares
 * from the list. The other test sends the like twice through OPControlService and expects the
 * server to refuse the second. stored() reads the list's first post again on every call, so it
 * always reflects the current counts.
 */
package com.dorsara.club;

import static com.dorsara.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.ClubActivity;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reply to a post and to a reply, like (once) and share a club post. */
@RunWith(RobolectricTestRunner.class)
public class ClubReactTest {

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
	 * Throws if the first page is empty, so it is called only after a post exists.
	 */
	private static BbsMemberZatan stored() {
		DataControlResult r = new ClubControlService(AppHarness.context()).getList(AppHarness.context(), 1, 20, 0);
		return (BbsMemberZatan) ((List<?>) r.getResultObject()).get(0);
	}

	/**
	 * A reply dialog must already be showing; its text field is filled and then confirmed.
	 */
	private static void typeAndSend(String text) {
		((EditText) AppHarness.dialog().findViewById(R.id.zatanContent)).setText(text);
		AppHarness.clickInDialog(R.id.confirmBtn);
	}

	@Test
	public void replyLikeAndShare() throws Exception {
		signIn("poster", "secret");
		ClubTestSupport.post("求推荐轮胎", false);
		signIn("reader", "secret");
		Activity club = entry(home(), R.id.jlb);
		AppHarness.idleUntil("the post", 10000, () -> rows(club).size() == 1);
		AppHarness.dialog().dismiss(); // the first-visit tip

		// reply from the list
		rows(club).get(0).findViewById(R.id.replyBtn).performClick();
		typeAndSend("米其林不错");
		AppHarness.idleUntil("the reply under the post", 10000,
				() -> text(rows(club).get(0)).contains("米其林不错"));

		// answer that reply in the detail
		rows(club).get(0).findViewById(R.id.detailInfo).performClick();
		Activity detail = followParcelled(club);
		ViewGroup replies = (ViewGroup) detail.findViewById(R.id.moreReplyContent);
		AppHarness.idleUntil("the reply in the detail", 10000, () -> replies.getChildCount() == 1);
		replies.getChildAt(0).performClick();
		// Tapping a reply opens the dialog with a hint naming the member being answered.
		assertEquals("回复reader：", ((EditText) AppHarness.dialog().findViewById(R.id.zatanContent)).getHint().toString());
		typeAndSend("还有普利司通");
		AppHarness.idleUntil("the answer", 10000, () -> replies.getChildCount() == 2);
		// Non-breaking spaces are turned into plain ones before the comparison, so the layout's
		// spacing does not break the match.
		assertTrue(text(replies).replace('\u00a0', ' ').startsWith("reader 回复了 reader : 还有普利司通"));

		// like in the detail; a second like from the list is refused
		detail.findViewById(R.id.zanBtn).performClick();
		// The like count updates on the click itself, before the server answers.
		assertEquals("1", ((TextView) detail.findViewById(R.id.zanText)).getText().toString());
		// Polls until OPControlCenter reports the like as kept for this post; only then is the
		// list's second like expected to be refused.
		AppHarness.idleUntil("the like kept on the phone", 10000,
				() -> new OPControlCenter(detail, null).getIsLike(stored().getId(), "MEMBER_ZATAN"));
		rows(club).get(0).findViewById(R.id.zanBtn).performClick();
		awaitDialog("您已喜欢过了");
		// After the refusal the stored count is still one, and the post is marked liked.
		assertEquals(1, stored().getLikeCount());
		assertTrue(stored().isLike());

		// share from the list
		rows(club).get(0).findViewById(R.id.shareBtn).performClick();
		// The share menu is a popup window, found as the latest popup on the application's shadow.
		View share = shadowOf((android.app.Application) AppHarness.context()).getLatestPopupWindow().getContentView();
		share.findViewById(R.id.weixin).performClick();
		AppHarness.idleUntil("the share stored", 10000, () -> shares(club) == 1);
		// Two replies are counted, the one from the list and the answer in the detail; the share
		// adds none.
		assertEquals(2, stored().getReplyCount());
	}

	private static int shares(Activity a) {
		// Counts the post's oplogs of kind 3, first page of 20, which goes from zero to one after
		// a single share.
		DataControlResult r = new OPControlService(a).getOplogsList(stored().getId(), "MEMBER_ZATAN", 3, 1, 20);
		return ((List<?>) r.getResultObject()).size();
	}

	@Test
	public void theServerRefusesASecondLike() throws Exception {
		signIn("poster", "secret");
		BbsMemberZatan z = ClubTestSupport.post("新车提车", false);
		OPControlService ops = new OPControlService(AppHarness.context());
		// A kind-4 oplog for the post is built for the signed-in member; the first insert returns
		// "1".
		BbsMemberOpLogs like = ops.getBbsMemberOpLogs(AppHarness.context(), z.getId(), "MEMBER_ZATAN", 4);
		assertEquals("1", ops.operatingInsert(like).getResultCode());
		DataControlResult again = ops.operatingInsert(ops.getBbsMemberOpLogs(AppHarness.context(), z.getId(), "MEMBER_ZATAN", 4));
		// The same insert again returns "0" with the refusal message, and the stored like count
		// stays at one.
		assertEquals("0", again.getResultCode());
		assertEquals("您已喜欢过了", again.getResultMessage());
		assertEquals(1, stored().getLikeCount());
	}
}

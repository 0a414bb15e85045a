/*
 * Drives the club from home through to a picture. One member posts with a photo and another
 * replies; the reader then opens the club, finds the post with its author and reply in the list,
 * follows it to the detail with its one reply, and taps its only picture. Every test builds a
 * fresh AppHarness in setUp, and tearDown stops it.
 */
package com.dorsara.club;

import static com.dorsara.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.dialog.UIAlertTipDialog;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.ClubActivity;
import com.dorsara.home.page.club.activity.ClubDetailActivity;
import com.dorsara.home.page.pic.PicShowActivity;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse the member club and open a post and its picture. */
@RunWith(RobolectricTestRunner.class)
public class ClubBrowseTest {

	private AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void browseOpenPostAndPicture() throws Exception {
		// Signing in as poster for the post and as reader for the reply makes them come from two
		// members; reader stays signed in for the rest of the test.
		signIn("poster", "secret");
		BbsMemberZatan z = ClubTestSupport.post("挖掘机保养心得", true);
		signIn("reader", "secret");
		ClubTestSupport.reply(z, "学习了");

		Activity club = entry(home(), R.id.jlb);
		assertTrue(club instanceof ClubActivity);
		// The tip shows on entering the club and is left open; the list is checked while it shows.
		assertTrue("first-visit tip", AppHarness.dialog() instanceof UIAlertTipDialog);
		// The list fills asynchronously, so this polls for up to 10 s until there is exactly one
		// row and the count label starts with "1".
		AppHarness.idleUntil("the post in the list", 10000, () -> rows(club).size() == 1
				&& ((TextView) club.findViewById(R.id.newsCount)).getText().toString().startsWith("1"));
		assertEquals("会员俱乐部", ((TextView) club.findViewById(R.id.menuBtn)).getText().toString());
		View row = rows(club).get(0);
		String shown = text(row);
		// The row's text must hold the content, the author's name and the reply text, so the reply
		// is expected inline in the list.
		assertTrue(shown, shown.contains("挖掘机保养心得") && shown.contains("poster") && shown.contains("学习了"));

		row.findViewById(R.id.detailInfo).performClick();
		// follow waits up to 5 s for the activity that the click started.
		Activity detail = AppHarness.follow(club, 5000);
		assertTrue(detail instanceof ClubDetailActivity);
		ViewGroup replies = (ViewGroup) detail.findViewById(R.id.moreReplyContent);
		AppHarness.idleUntil("the replies", 10000, () -> replies.getChildCount() == 1);
		assertTrue(text(replies).contains("reader"));

		ViewGroup pics = (ViewGroup) detail.findViewById(R.id.picContent);
		// The post was made with exactly one photo, so exactly one picture view is expected.
		assertEquals(1, pics.getChildCount());
		pics.getChildAt(0).performClick();
		Activity pic = AppHarness.follow(detail, 5000);
		assertTrue(pic instanceof PicShowActivity);
		// The counter shows position over total, here picture 1 of 1.
		assertEquals("1/1", ((TextView) pic.findViewById(R.id.num)).getText().toString());
	}
}

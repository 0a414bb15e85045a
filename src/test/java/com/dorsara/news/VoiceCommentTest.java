/*
 * Starts the comment post screens directly, with the extras their callers would pass and the
 * member signed in first, then drives recording and picture attachment by hand. hold sends a touch
 * down, sleeps for the given real time and sends the matching up event, so the recorder sees a
 * real duration. picture writes a small JPEG to the cache directory and delivers it through
 * onActivityResult. The tests check the length label, the confirm and validation dialogs, and the
 * voice and reply records the harness server keeps.
 */
package com.dorsara.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.Screens;
import com.dorsara.home.page.near.reply.page.TopicReplyPostActivity;
import com.dorsara.stub.NewsRecords;
import com.fenlarix.liugong.main.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comment with a recorded voice and a picture (screens no other screen starts; started as the host would). */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommentTest {

	AppHarness h;

	@Before
	public void up() throws Exception {
		h = new AppHarness();
	}

	@After
	public void down() {
		Screens.closeDialogs();
		h.stop();
	}

	static void hold(View v, long millis) throws Exception {
		// Both events share down time t. The up event's time is t plus millis, and the sleep lets
		// that much real time pass between the two dispatches.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Thread.sleep(millis);
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** A picture as the picture editor hands it back (request 178, the file under imagePath). */
	static void picture(Activity a) throws Exception {
		File f = new File(a.getCacheDir(), "pic.jpg");
		FileOutputStream out = new FileOutputStream(f);
		// An 8 by 8 ARGB bitmap compressed at quality 90 gives a valid JPEG file to attach.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		((TopicReplyPostActivity) a).onActivityResult(178, Activity.RESULT_OK, new Intent().putExtra("imagePath", f));
	}

	/** A signed-in member's reply screen, started as a comment row starts it: the comment's author, news item, catalog and id. */
	static Activity replyToAComment() throws Exception {
		Screens.home();
		Screens.signIn("reader", "123456");
		// The extras are all strings, ids included; parentId 101 and catalogNo NEWS_DETAIL end up
		// in the recorded reply.
		return AppHarness.start(new Intent(AppHarness.context(), com.dorsara.home.page.near.reply.page.CommonReply4TopicReplyActivity.class)
				.putExtra("userName", "张三").putExtra("parentId", "101").putExtra("catalogNo", "NEWS_DETAIL").putExtra("oplogsId", "7").putExtra("position", "0"));
	}

	@Test
	public void voiceAndPictureCommentIsSent() throws Exception {
		Screens.home();
		Screens.signIn("reader", "123456");
		Activity post = AppHarness.start(new Intent(AppHarness.context(), TopicReplyPostActivity.class).putExtra("topicId", "101"));
		// 1300 ms is over one second, so the recording is kept.
		hold(post.findViewById(R.topic.vioceLuYinBtn), 1300);
		// Held over a second: the length is counted in whole seconds, rounded up (the clock's, so at least 2).
		String shown = ((TextView) post.findViewById(R.topic.recordTimeLength)).getText().toString();
		assertTrue(shown, shown.matches("\\d+'s") && !shown.equals("1's"));
		picture(post);
		// Once a picture arrives, the upload hint is hidden.
		assertEquals(View.GONE, post.findViewById(R.id.uploadTextView).getVisibility());
		post.findViewById(R.id.menuRightBtn).performClick();
		// Send asks for confirmation first; nothing is recorded until confirmBtn is tapped.
		assertTrue(CommentTest.dialogText().contains("确认提交吗"));
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the comment", 10000, () -> NewsRecords.voices(h.server, "REPLY").size() == 1);
		String sent = NewsRecords.voices(h.server, "REPLY").get(0);
		// The voice record must end with :seconds:1, with the seconds taken from the label, so a
		// 2's label needs a record ending in :2:1. Its first field must not be empty.
		assertTrue(sent, sent.endsWith(":" + shown.replace("'s", "") + ":1") && !sent.startsWith(":"));
	}

	@Test
	public void aCommentNeedsTextAVoiceOrAPicture() throws Exception {
		Screens.home();
		Screens.signIn("reader", "123456");
		Activity post = AppHarness.start(new Intent(AppHarness.context(), TopicReplyPostActivity.class).putExtra("topicId", "101"));
		// With no text, voice or picture, send shows the prompt instead of the confirmation.
		post.findViewById(R.id.menuRightBtn).performClick();
		assertTrue(CommentTest.dialogText().contains("请填写评论或录音"));
		Screens.closeDialogs();
		// a press shorter than a second records nothing
		hold(post.findViewById(R.topic.vioceLuYinBtn), 300);
		assertTrue(CommentTest.dialogText().contains("录音太短"));
		// A discarded short recording leaves the length label empty.
		assertEquals("", ((TextView) post.findViewById(R.topic.recordTimeLength)).getText().toString());
		assertEquals(0, NewsRecords.voices(h.server, "REPLY").size());
	}

	@Test
	public void anEmptyReplyToACommentIsNotSent() throws Exception {
		Activity post = replyToAComment();
		post.findViewById(R.id.menuRightBtn).performClick();
		assertTrue(CommentTest.dialogText().contains("请填写评论或录音"));
		// The check fails before any confirmation, so no record reaches the server.
		assertEquals(0, NewsRecords.ops(h.server, "REPLY").size());
	}

	@Test
	public void replyToACommentIsSentAddressedAndTheScreenCloses() throws Exception {
		Activity post = replyToAComment();
		// The hint names the addressed author, and the sent text is that hint followed by what was
		// typed.
		assertEquals("回复张三：", ((TextView) post.findViewById(R.topic.replyMessage)).getHint().toString());
		((TextView) post.findViewById(R.topic.replyMessage)).setText("同意");
		post.findViewById(R.id.menuRightBtn).performClick();
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the reply", 10000, () -> NewsRecords.ops(h.server, "REPLY").size() == 1);
		assertTrue(NewsRecords.ops(h.server, "REPLY").get(0).endsWith(":101:NEWS_DETAIL:回复张三：同意"));
		// A successful reply finishes the screen with RESULT_OK for the activity that started it.
		AppHarness.idleUntil("the screen closes", 10000, post::isFinishing);
		assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(post).getResultCode());
	}
}

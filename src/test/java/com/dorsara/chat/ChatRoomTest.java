/*
 * Drives the service-centre chat room under Robolectric with a paused main looper. Each test
 * reaches the room through ChatSupport, acts on its views, then waits with AppHarness.idleUntil
 * until the harness server's stored fields (read through ChatStore) and the room's message list
 * reach the expected state. The harness and home screen built in setUp are shared by every step,
 * and tearDown backs out of each opened screen and stops the harness. Camera, editor and map
 * results are handed back by hand with receiveResult, because Robolectric starts no real activity
 * for a result.
 */
package com.dorsara.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.stub.ChatStore;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Chat with the service centre, from the member centre's 客服 tile. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatRoomTest {

	/**
	 * A new harness per test; its server records every message the room uploads, and tearDown
	 * stops it.
	 */
	AppHarness app;
	android.app.Activity home;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
		// Home must exist before openRoom, since the room is only reached through home's member
		// centre.
		home = ChatSupport.home();
	}

	@After
	public void tearDown() {
		ChatSupport.leave(app);
	}

	ChatRoomActivity openRoom() throws Exception {
		return ChatSupport.openRoom(home);
	}

	/**
	 * Joins one view's text across all adapter rows, with invisible views counted as empty and
	 * each row closed by '|'. One sent message "a" gives "a|" for the right-hand id, and a row
	 * with no visible right bubble gives just "|". Passing null as convertView inflates every row
	 * afresh, so the result follows the adapter's data even for rows that are not on screen.
	 */
	static String rowText(ListView list, int id) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView t = row.findViewById(id);
			sb.append(t.getVisibility() == View.VISIBLE ? t.getText() : "").append('|');
		}
		return sb.toString();
	}

	@Test
	public void textMessageIsSentStoredAndListed() throws Exception {
		ChatRoomActivity room = openRoom();
		assertEquals("示例服务中心", ((TextView) room.findViewById(R.id.menuBtn)).getText().toString());
		// Text of spaces only must create nothing; the size check below proves no message entered
		// the list.
		room.viewControl.messageEdit.setText("  ");
		room.findViewById(R.chat.sendBtn).performClick(); // blank text is not sent
		assertEquals(0, room.viewControl.list.size());
		room.viewControl.messageEdit.setText("你好，我的挖掘机不启动");
		assertEquals(View.VISIBLE, room.findViewById(R.chat.sendBtn).getVisibility());
		room.findViewById(R.chat.sendBtn).performClick();
		// The upload is asynchronous, so the test waits on the server's copy rather than the
		// screen; each field list holds one entry per stored message.
		AppHarness.idleUntil("the server to keep it", 10000, () -> ChatStore.field(app.server, "text_message").size() == 1);
		assertEquals("你好，我的挖掘机不启动", ChatStore.field(app.server, "text_message").get(0));
		// The sent message carries 21 as member_id, the same id that appears as create_user_id on
		// messages from the centre in the other tests.
		assertEquals("21", ChatStore.field(app.server, "member_id").get(0));
		// Flag 1 is the sent state that the room sets after the server answers; the failure test
		// waits for -1 instead.
		AppHarness.idleUntil("sent mark", 5000, () -> room.viewControl.list.get(0).getFlag() == 1);
		// One row whose right-hand bubble shows the text, so rowText yields the text followed by a
		// single '|'.
		assertEquals("你好，我的挖掘机不启动|", rowText(room.viewControl.listView, R.chat.rightMessage));
		assertEquals("", room.viewControl.messageEdit.getValue());
		// Besides the screen and the server, the message is kept once in the local database.
		List<?> kept = JEREHDBService.list(room, BbsMemberNewMessage.class);
		assertEquals(1, kept.size());
	}

	@Test
	public void facePictureAndPlaceGoOut() throws Exception {
		// The store is installed before the room opens. Its first recorded item is taken below as
		// the file that the room handed to the camera.
		DeviceMediaStore store = DeviceMediaStore.install();
		ChatRoomActivity room = openRoom();
		// a face
		room.findViewById(R.chat.addFaceBtn).performClick();
		android.widget.GridView faces = AppHarness.dialog().findViewById(R.id.grid);
		// A click on the first grid cell puts a face into the edit box; only its presence is
		// checked, not its value.
		faces.performItemClick(null, 0, 0);
		String face = room.viewControl.messageEdit.getValue();
		assertTrue(face, face.length() > 0);
		room.findViewById(R.chat.sendBtn).performClick();
		// a picture from the camera, through the editor (rotate, confirm)
		room.findViewById(R.chat.changeMoreBtn).performClick();
		room.findViewById(R.id.chatCameraBtn).performClick();
		Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		assertNotNull(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
		// No camera runs, so the test writes a 40×20 PNG into the EXTRA_OUTPUT file before
		// reporting RESULT_OK.
		writePng(new java.io.File(store.items.get(0)[0]), 40, 20); // the camera fills the file it was given
		shadowOf(room).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
		// The room opens the picture editor after the camera result; follow waits up to 2000 ms
		// for it.
		android.app.Activity editor = AppHarness.follow(room, 2000);
		editor.findViewById(R.id.rotationBtn).performClick();
		editor.findViewById(R.id.confirmBtn).performClick();
		assertTrue(editor.isFinishing());
		// receiveResult finds the request code through the intent the room started. If the editor
		// was not recorded as started for a result, an empty intent is passed instead.
		org.robolectric.shadows.ShadowActivity.IntentForResult toEditor = shadowOf(room).getNextStartedActivityForResult();
		shadowOf(room).receiveResult(toEditor == null ? new Intent() : toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// my place from the map
		room.findViewById(R.id.chatLocationBtn).performClick();
		android.app.Activity map = AppHarness.follow(room, 2000);
		map.findViewById(R.id.menuRightBtn).performClick();
		// The map's result is matched through an intent aimed at MyLBSActivity, the screen the
		// room opened for the place.
		shadowOf(room).receiveResult(new Intent(room, com.dorsara.home.page.near.activity.MyLBSActivity.class),
				shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		AppHarness.idleUntil("three messages kept", 10000, () -> ChatStore.field(app.server, "id").size() == 3);
		// Type ids arrive in sending order: face text 1, picture 3, place 5.
		assertEquals(java.util.Arrays.asList("1", "3", "5"), ChatStore.field(app.server, "message_type_id"));
		// The picture's address starts with /upload/, so the file went up and the server's path
		// was stored in its place.
		assertTrue(ChatStore.field(app.server, "file_address").get(1).startsWith("/upload/"));
		// A non-zero latitude shows that a position was filled in; on failure, the message prints
		// the raw value.
		assertTrue(ChatStore.field(app.server, "latitude").get(2), Double.parseDouble(ChatStore.field(app.server, "latitude").get(2)) != 0);
		AppHarness.idleUntil("shown", 5000, () -> room.viewControl.list.size() == 3);
	}

	@Test
	public void galleryPictureAndVideosGoOutAndMyVideoPlays() throws Exception {
		DeviceMediaStore store = DeviceMediaStore.install();
		ChatRoomActivity room = openRoom();
		room.findViewById(R.chat.changeMoreBtn).performClick();
		// a picture from the gallery, through the editor
		java.io.File pic = new java.io.File(room.getCacheDir(), "g.png");
		writePng(pic, 20, 20);
		room.findViewById(R.chat.addpicBtn).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
		// The gallery pick uses request code 188; the two video sources below expect 199 and 200.
		assertEquals(188, pick.requestCode);
		// store.add's second argument is the duration the store reports for the item. It returns
		// in file_time_length: 0 here for the picture.
		shadowOf(room).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(store.add(pic.getPath(), 0)));
		android.app.Activity editor = AppHarness.follow(room, 2000);
		editor.findViewById(R.id.confirmBtn).performClick();
		shadowOf(room).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// a video from the camera, then one from the video library
		java.io.File clip = new java.io.File(room.getCacheDir(), "v.3gp");
		java.nio.file.Files.write(clip.toPath(), new byte[] { 1, 2, 3 });
		int[] requests = { 199, 200 };
		int i = 0;
		for (String source : new String[] { "拍摄视频", "从视频库选择" }) {
			room.findViewById(R.chat.addVoiceBtn).performClick();
			com.dorsara.Screens.find(AppHarness.dialog().getWindow().getDecorView(), source).performClick();
			pick = shadowOf(room).getNextStartedActivityForResult();
			// i is incremented inside this assertion before receiveResult runs, so the durations
			// are 3000 × 1 = 3000 and 3000 × 2 = 6000.
			assertEquals(requests[i++], pick.requestCode);
			shadowOf(room).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(store.add(clip.getPath(), 3000 * i)));
		}
		AppHarness.idleUntil("three messages kept", 10000, () -> ChatStore.field(app.server, "id").size() == 3);
		// The picture is type 3 and both videos are type 4, in sending order.
		assertEquals(java.util.Arrays.asList("3", "4", "4"), ChatStore.field(app.server, "message_type_id"));
		assertEquals(java.util.Arrays.asList("0", "3000", "6000"), ChatStore.field(app.server, "file_time_length"));
		assertTrue(ChatStore.field(app.server, "file_address").get(2).startsWith("/upload/"));
		// my own video opens in the player
		AppHarness.idleUntil("shown", 5000, () -> room.viewControl.list.size() == 3);
		ListView list = room.viewControl.listView;
		// Earlier picker and editor starts are cleared, so the next started activity is the
		// player's.
		shadowOf(room).clearNextStartedActivities();
		// Row 2 is the library video, the member's own, so its content sits in the right-hand
		// panel.
		list.getAdapter().getView(2, null, list).findViewById(R.chat.rightMessageContentPanel).performClick();
		Intent play = shadowOf(room).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		// The player gets the local file that was sent, with no download, so its path equals the
		// clip's.
		assertEquals(clip.getPath(), play.getData().getPath());
	}

	@Test
	public void longPressResendsAFailedMessageAndDeletesOne() throws Exception {
		ChatRoomActivity room = openRoom();
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) room.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With background data off the room treats the phone as offline. The place button shows
		// the network alert and the text send ends with flag -1.
		shadowOf(cm).setBackgroundDataSetting(false); // no network: the message fails
		room.findViewById(R.id.chatLocationBtn).performClick();
		assertEquals("请连接网络", ((TextView) AppHarness.dialog().findViewById(R.alert.message)).getText().toString());
		room.viewControl.messageEdit.setText("在吗");
		room.findViewById(R.chat.sendBtn).performClick();
		AppHarness.idleUntil("the failure mark", 5000, () -> room.viewControl.list.get(0).getFlag() == -1);
		ListView list = room.viewControl.listView;
		list.getAdapter().getView(0, null, list).findViewById(R.chat.rightMessageContentPanel).performLongClick();
		android.app.Dialog op = AppHarness.dialog();
		// The resend button shows for a failed message; after the resend succeeds, the same dialog
		// hides it.
		assertEquals(View.VISIBLE, op.findViewById(R.id.reSendMsgBtn).getVisibility());
		// The network comes back before the resend, or the retry would fail again.
		shadowOf(cm).setBackgroundDataSetting(true);
		com.dorsara.Screens.find(op.getWindow().getDecorView(), "重新发送").performClick();
		AppHarness.idleUntil("the server to keep it", 10000, () -> ChatStore.field(app.server, "text_message").size() == 1);
		AppHarness.idleUntil("sent mark", 5000, () -> room.viewControl.list.get(0).getFlag() == 1);
		// The second long press is checked on op, the dialog captured earlier, so the test relies
		// on the room reusing that dialog object.
		list.getAdapter().getView(0, null, list).findViewById(R.chat.rightMessageContentPanel).performLongClick();
		assertEquals(View.GONE, op.findViewById(R.id.reSendMsgBtn).getVisibility());
		com.dorsara.Screens.find(op.getWindow().getDecorView(), "删除").performClick();
		AppHarness.idleUntil("gone", 5000, () -> room.viewControl.list.isEmpty());
		// Delete removes the message from the local database as well as from the list.
		assertEquals(0, JEREHDBService.list(room, BbsMemberNewMessage.class).size());
	}

	@Test
	public void aVoiceAndAVideoFromTheCentreAreDownloadedAndPlayed() throws Exception {
		// The harness server answers these paths with these bytes when the room downloads the
		// files.
		ChatStore.serve(app.server, "/upload/21/chat/v1.wav", new byte[] { 1, 2, 3, 4 });
		ChatStore.serve(app.server, "/upload/21/chat/c1.3gp", new byte[] { 5, 6, 7 });
		// Every media source reports a 1000 ms duration with no preparation delay, so playback
		// ends after one second of looper time.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		// The message is built as coming from the centre (user 21) into the member's chat with
		// flag 1. It is saved before the room opens so that it loads as history.
		BbsMemberNewMessage m = new com.dorsara.home.page.chat.col.CreateBbsChatObject().getBbsChatMessage(home, 2, 21, "示例服务中心", "");
		m.setChatId(ChatSupport.me().getId() + "");
		m.setCreateUserId(21);
		m.setFileAddress("/upload/21/chat/v1.wav");
		m.setFileTimeLength(1);
		m.setFlag(1);
		JEREHDBService.saveOrUpdate(home, m);
		ChatRoomActivity room = openRoom();
		AppHarness.idleUntil("history", 5000, () -> room.viewControl.list.size() == 1);
		ListView list = room.viewControl.listView;
		list.getAdapter().getView(0, null, list).findViewById(R.chat.leftMessageContentPanel).performClick();
		AppHarness.idleUntil("playing", 10000, () -> room.viewControl.play.playerControl != null
				&& room.viewControl.play.playerControl.mPlayer != null && room.viewControl.play.playerControl.mPlayer.isPlaying());
		// Advancing 1500 ms passes the 1000 ms duration, so completion fires and the room releases
		// the player, leaving mPlayer null.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
		assertNull(room.viewControl.play.playerControl.mPlayer); // ended and released
		// a video: downloaded first, then handed to the player
		m.setId("c1");
		m.setMessageTypeId(4);
		m.setFileAddress("/upload/21/chat/c1.3gp");
		room.viewControl.adapterFlush(m);
		shadowOf(room).clearNextStartedActivities();
		list.getAdapter().getView(1, null, list).findViewById(R.chat.leftMessageContentPanel).performClick();
		// A video is downloaded before the player starts, so the wait is for the started activity;
		// the finished-download alert is then checked.
		AppHarness.idleUntil("the player", 10000, () -> shadowOf(room).peekNextStartedActivity() != null);
		assertEquals("下载完成", ((TextView) AppHarness.dialog().findViewById(R.alert.message)).getText().toString());
		Intent play = shadowOf(room).getNextStartedActivity();
		assertEquals("video/*", play.getType());
		// The player's file holds exactly the bytes the server served, so it plays the downloaded
		// copy.
		assertArrayEquals(new byte[] { 5, 6, 7 }, java.nio.file.Files.readAllBytes(new java.io.File(play.getData().getPath()).toPath()));
	}

	/**
	 * Writes a blank w×h ARGB bitmap as a PNG; callers use the size to tell pictures apart, for
	 * example 30×10 to detect rotation.
	 */
	static void writePng(java.io.File f, int w, int h) throws Exception {
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.FileOutputStream o = new java.io.FileOutputStream(f);
		b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		o.close();
	}

	static void touch(View v, int action) {
		// Builds one event at (1,1) with times 0 and hands it straight to dispatchTouchEvent, so
		// the button's touch handling sees a press or release without a gesture.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void voiceIsRecordedWhileHeldAndTooShortIsRefused() throws Exception {
		ChatRoomActivity room = openRoom();
		// Switches the input to voice, which shows the hold-to-record button checked below.
		room.findViewById(R.chat.changeMessageTypeBtn).performClick();
		View hold = room.findViewById(R.chat.vioceLuYinBtn);
		assertEquals(View.VISIBLE, hold.getVisibility());
		touch(hold, android.view.MotionEvent.ACTION_DOWN);
		// The wait uses the real clock while the looper idles. The assertions expect a hold of a
		// little over 1.5 s to be stored and shown as 2.
		long end = System.currentTimeMillis() + 1500;
		AppHarness.idleUntil("a second and a half", 3000, () -> System.currentTimeMillis() > end);
		touch(hold, android.view.MotionEvent.ACTION_UP);
		AppHarness.idleUntil("the voice kept", 10000, () -> ChatStore.field(app.server, "id").size() == 1);
		assertEquals("2", ChatStore.field(app.server, "message_type_id").get(0));
		assertEquals("2", ChatStore.field(app.server, "file_time_length").get(0));
		assertEquals("2\"|", rowText(room.viewControl.listView, R.chat.rightMessage));
		// a tap: released at once
		touch(hold, android.view.MotionEvent.ACTION_DOWN);
		touch(hold, android.view.MotionEvent.ACTION_UP);
		// A press released at once brings up the too-short alert and adds no message, so the list
		// stays at one.
		assertEquals("录音太短", ((TextView) AppHarness.dialog().findViewById(R.alert.message)).getText().toString());
		assertEquals(1, room.viewControl.list.size());
		// The alert dismisses itself; no test step closes it.
		AppHarness.idleUntil("the alert to close itself", 10000, () -> AppHarness.dialog() == null);
	}

	@Test
	public void messagePushedToTheMemberAppearsInTheRoom() throws Exception {
		ChatRoomActivity room = openRoom();
		// The push payload wraps one message row whose element names match the server's field
		// names.
		String xml = "<root><Bbs_Member_New_Message><id>srv-1</id><create_user_id>21</create_user_id><create_user_name>示例服务中心</create_user_name>"
				+ "<message_type_id>1</message_type_id><text_message>您好，请问机器型号？</text_message><create_date>2020-01-02 10:00:00</create_date>"
				+ "<last_modify_date>2020-01-02 10:00:00</last_modify_date></Bbs_Member_New_Message></root>";
		// what the push client (NotificationService) hands on for each notification
		room.sendBroadcast(new Intent("com.dorsara.liugong.push.client.SHOW_NOTIFICATION").setPackage(room.getPackageName())
				.putExtra("NOTIFICATION_ID", "1").putExtra("NOTIFICATION_TITLE", "示例服务中心").putExtra("NOTIFICATION_MESSAGE", "您好")
				.putExtra("NOTIFICATION_URI", xml));
		// The broadcast above is handled by the open room, which parses the payload and adds the
		// message to its list.
		AppHarness.idleUntil("the pushed message", 5000, () -> room.viewControl.list.size() == 1);
		assertEquals("您好，请问机器型号？|", rowText(room.viewControl.listView, R.chat.leftMessage));
		// Status 1 marks the message as read.
		assertEquals(1, room.viewControl.list.get(0).getStatus()); // read at once: the room is open
		// The shown time keeps the date and drops the seconds of create_date.
		assertEquals("2020-01-02 10:00|", rowText(room.viewControl.listView, R.chat.sendTime)); // another day: the date
	}
}

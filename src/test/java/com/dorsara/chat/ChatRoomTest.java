package com.dorsara.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.chat.col.BbsChatInfo;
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

/** J27: chat with the service centre, from the member centre's 客服 tile. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatRoomTest {

	AppHarness app;
	BbsMemberSelf me;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
		me = ChatSupport.signIn("chatter");
	}

	@After
	public void tearDown() {
		// leave as the user does (back), so the screens stop listening for messages
		for (android.app.Activity a : ChatSupport.opened)
			((com.dorsara.platform.activity.JEREHBaseActivity) a).jumpToActivity();
		ChatSupport.opened.clear();
		app.stop();
	}

	/** The intent the member centre's 客服 tile builds (NewUserCenterPage, case 2). */
	ChatRoomActivity openRoom() throws Exception {
		BbsChatInfo chat = new BbsChatInfo();
		chat.setChatId(me.getId() + "");
		chat.setSendUserName("示例服务中心");
		chat.setSendUserId(21L);
		Intent i = new Intent(AppHarness.context(), ChatRoomActivity.class).putExtra("chat", chat);
		ChatRoomActivity room = (ChatRoomActivity) AppHarness.start(i);
		ChatSupport.opened.add(room);
		AppHarness.idleUntil("history loaded", 5000, () -> room.viewControl.listView.getAdapter() != null);
		return room;
	}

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
		room.viewControl.messageEdit.setText("你好，我的挖掘机不启动");
		assertEquals(View.VISIBLE, room.findViewById(R.chat.sendBtn).getVisibility());
		room.findViewById(R.chat.sendBtn).performClick();
		AppHarness.idleUntil("the server to keep it", 10000, () -> ChatStore.field(app.server, "text_message").size() == 1);
		assertEquals("你好，我的挖掘机不启动", ChatStore.field(app.server, "text_message").get(0));
		assertEquals("21", ChatStore.field(app.server, "member_id").get(0));
		AppHarness.idleUntil("sent mark", 5000, () -> room.viewControl.list.get(0).getFlag() == 1);
		assertEquals("你好，我的挖掘机不启动|", rowText(room.viewControl.listView, R.chat.rightMessage));
		assertEquals("", room.viewControl.messageEdit.getValue());
		List<?> kept = JEREHDBService.list(room, BbsMemberNewMessage.class);
		assertEquals(1, kept.size());
	}

	@Test
	public void facePictureAndPlaceGoOut() throws Exception {
		DeviceMediaStore store = DeviceMediaStore.install();
		ChatSupport.locate();
		ChatRoomActivity room = openRoom();
		// a face
		room.findViewById(R.chat.addFaceBtn).performClick();
		android.widget.GridView faces = AppHarness.dialog().findViewById(R.id.grid);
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
		writePng(new java.io.File(store.items.get(0)[0]), 40, 20); // the camera fills the file it was given
		shadowOf(room).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
		android.app.Activity editor = AppHarness.follow(room, 2000);
		editor.findViewById(R.id.rotationBtn).performClick();
		editor.findViewById(R.id.confirmBtn).performClick();
		assertTrue(editor.isFinishing());
		org.robolectric.shadows.ShadowActivity.IntentForResult toEditor = shadowOf(room).getNextStartedActivityForResult();
		shadowOf(room).receiveResult(toEditor == null ? new Intent() : toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// my place from the map
		room.findViewById(R.id.chatLocationBtn).performClick();
		android.app.Activity map = AppHarness.follow(room, 2000);
		map.findViewById(R.id.menuRightBtn).performClick();
		shadowOf(room).receiveResult(new Intent(room, com.dorsara.home.page.near.activity.MyLBSActivity.class),
				shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		AppHarness.idleUntil("three messages kept", 10000, () -> ChatStore.field(app.server, "id").size() == 3);
		assertEquals(java.util.Arrays.asList("1", "3", "5"), ChatStore.field(app.server, "message_type_id"));
		assertTrue(ChatStore.field(app.server, "file_address").get(1).startsWith("/upload/"));
		assertTrue(ChatStore.field(app.server, "latitude").get(2), Double.parseDouble(ChatStore.field(app.server, "latitude").get(2)) != 0);
		AppHarness.idleUntil("shown", 5000, () -> room.viewControl.list.size() == 3);
	}

	static void writePng(java.io.File f, int w, int h) throws Exception {
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.FileOutputStream o = new java.io.FileOutputStream(f);
		b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		o.close();
	}

	static void touch(View v, int action) {
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void voiceIsRecordedWhileHeldAndTooShortIsRefused() throws Exception {
		// the microphone: silence, delivered at its pace (8 kHz, 16 bit, stereo = 32 bytes a millisecond)
		org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(Math.max(1, size / 32));
				} catch (InterruptedException e) {
					return 0;
				}
				return size;
			}
		});
		ChatRoomActivity room = openRoom();
		room.findViewById(R.chat.changeMessageTypeBtn).performClick();
		View hold = room.findViewById(R.chat.vioceLuYinBtn);
		assertEquals(View.VISIBLE, hold.getVisibility());
		touch(hold, android.view.MotionEvent.ACTION_DOWN);
		long end = System.currentTimeMillis() + 1500;
		AppHarness.idleUntil("a second and a half", 3000, () -> System.currentTimeMillis() > end);
		touch(hold, android.view.MotionEvent.ACTION_UP);
		AppHarness.idleUntil("the voice kept", 10000, () -> ChatStore.field(app.server, "id").size() == 1);
		assertEquals("2", ChatStore.field(app.server, "message_type_id").get(0));
		assertEquals("2", ChatStore.field(app.server, "file_time_length").get(0));
		assertEquals("2\"|", rowText(room.viewControl.listView, R.chat.rightMessage));
		// a tap: released at once (the recorder is warm now, so well within a second)
		touch(hold, android.view.MotionEvent.ACTION_DOWN);
		touch(hold, android.view.MotionEvent.ACTION_UP);
		assertEquals("录音太短", ((TextView) AppHarness.dialog().findViewById(R.alert.message)).getText().toString());
		assertEquals(1, room.viewControl.list.size());
		AppHarness.idleUntil("the alert to close itself", 10000, () -> AppHarness.dialog() == null);
	}

	@Test
	public void messagePushedToTheMemberAppearsInTheRoom() throws Exception {
		ChatRoomActivity room = openRoom();
		String xml = "<root><Bbs_Member_New_Message><id>srv-1</id><create_user_id>21</create_user_id><create_user_name>示例服务中心</create_user_name>"
				+ "<message_type_id>1</message_type_id><text_message>您好，请问机器型号？</text_message><create_date>2020-01-02 10:00:00</create_date>"
				+ "<last_modify_date>2020-01-02 10:00:00</last_modify_date></Bbs_Member_New_Message></root>";
		// what the push client (NotificationService) hands on for each notification
		room.sendBroadcast(new Intent("com.dorsara.liugong.push.client.SHOW_NOTIFICATION").setPackage(room.getPackageName())
				.putExtra("NOTIFICATION_ID", "1").putExtra("NOTIFICATION_TITLE", "示例服务中心").putExtra("NOTIFICATION_MESSAGE", "您好")
				.putExtra("NOTIFICATION_URI", xml));
		AppHarness.idleUntil("the pushed message", 5000, () -> room.viewControl.list.size() == 1);
		assertEquals("您好，请问机器型号？|", rowText(room.viewControl.listView, R.chat.leftMessage));
		assertEquals(1, room.viewControl.list.get(0).getStatus()); // read at once: the room is open
		assertEquals("2020-01-02 10:00|", rowText(room.viewControl.listView, R.chat.sendTime)); // another day: the date
	}
}

/*
 * Covers opening a message's picture and link from the chat room, saving a server picture from the
 * viewer, the club picture pager's counter, and the message-centre notification that leads into a
 * conversation. The test runs in paused looper mode, so background work advances only inside
 * AppHarness.idleUntil and follow. Tests that need a member call start() to get the home screen
 * and signed-in member from ChatSupport. stored() builds messages for that member, and they are
 * saved locally before the room opens so they show as history; tearDown hands the harness to
 * ChatSupport.leave.
 */
package com.dorsara.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.chat.ChatMainActivity;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.chat.MessageWebViewActivity;
import com.dorsara.push.client.Notifier;
import com.dorsara.home.page.pic.PicShowActivity;
import com.dorsara.pic.tools.activity.PicViewActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Looking at what a message holds (picture, link) and the message centre. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatViewersTest {

	AppHarness app;
	/**
	 * Set by start(); a test that skips start leaves home and me null.
	 */
	Activity home;
	BbsMemberSelf me;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
	}

	void start() throws Exception {
		home = ChatSupport.home();
		me = ChatSupport.me();
	}

	@After
	public void tearDown() {
		ChatSupport.leave(app);
	}

	/**
	 * Builds a message whose chat id is the member's id and whose sender is from, with the same
	 * creation and modify time; me must be set, so start() comes first.
	 */
	BbsMemberNewMessage stored(String id, int type, int from) {
		BbsMemberNewMessage m = new BbsMemberNewMessage();
		m.setId(id);
		m.setChatId(me.getId() + "");
		m.setCreateUserId(from);
		m.setCreateUserName("示例服务中心");
		m.setMessageTypeId(type);
		m.setFlag(1);
		m.setCreateDate(new Timestamp(System.currentTimeMillis()));
		m.setLastModifyDate(m.getCreateDate());
		return m;
	}

	@Test
	public void pictureAndLinkOfAMessageOpen() throws Exception {
		start();
		java.io.File pic = new java.io.File(AppHarness.context().getCacheDir(), "p.png");
		ChatRoomTest.writePng(pic, 30, 10);
		// Type 3 sent by the member: a picture row, tapped on its right-side panel below.
		BbsMemberNewMessage p = stored("m1", 3, me.getId());
		p.setFileAddress(pic.getAbsolutePath());
		// Type 7 from user 21 with one item: a card with a title and a link.
		BbsMemberNewMessage card = stored("m2", 7, 21);
		card.setMessageCount(1);
		card.setTitle("新品发布");
		card.setContentUrl("http://portal.example/news.jsp?id=3");
		JEREHDBService.saveOrUpdate(AppHarness.context(), p);
		JEREHDBService.saveOrUpdate(AppHarness.context(), card);
		ChatRoomActivity room = ChatSupport.openRoom(home);
		AppHarness.idleUntil("history", 5000, () -> room.viewControl.list.size() == 2);
		ListView list = room.viewControl.listView;
		// Row order is not fixed, so the picture row is found by its type.
		int picRow = room.viewControl.list.get(0).getMessageTypeId() == 3 ? 0 : 1;
		android.view.View row = list.getAdapter().getView(picRow, null, list);
		row.findViewById(R.chat.rightMessageContentPanel).performClick();
		Activity viewer = AppHarness.follow(room, 2000);
		assertTrue(viewer instanceof PicViewActivity);
		// The picture, written 30 wide and 10 high, is 10 wide after one rotation.
		viewer.findViewById(R.id.rotationBtn).performClick();
		android.graphics.drawable.BitmapDrawable d = (android.graphics.drawable.BitmapDrawable)
				((android.widget.ImageView) viewer.findViewById(R.id.viewImg)).getDrawable();
		assertEquals(10, d.getBitmap().getWidth());
		viewer.findViewById(R.id.goback).performClick();
		assertTrue(viewer.isFinishing());

		// The other row is the card.
		row = list.getAdapter().getView(1 - picRow, null, list);
		row.findViewById(R.id.singleMessagePanel).performClick();
		Activity web = AppHarness.follow(room, 2000);
		assertTrue(web instanceof MessageWebViewActivity);
		assertEquals("新品发布", ((TextView) web.findViewById(R.id.menuBtn)).getText().toString());
		// The web screen appends userId with the member's id to the card's link.
		assertEquals("http://portal.example/news.jsp?id=3&userId=" + me.getId(),
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aPictureFromTheCentreIsSavedOnThePhone() throws Exception {
		start();
		BbsMemberNewMessage p = stored("m4", 3, 21);
		p.setFileAddress("/upload/21/image/news101.png"); // a picture the server holds
		JEREHDBService.saveOrUpdate(AppHarness.context(), p);
		ChatRoomActivity room = ChatSupport.openRoom(home);
		AppHarness.idleUntil("history", 5000, () -> room.viewControl.list.size() == 1);
		ListView list = room.viewControl.listView;
		// A message from another user is tapped on its left-side panel.
		list.getAdapter().getView(0, null, list).findViewById(R.chat.leftMessageContentPanel).performClick();
		Activity viewer = AppHarness.follow(room, 2000);
		// The viewer's URL joins the media host with the stored path.
		String url = "http://media-host.example/upload/21/image/news101.png";
		AppHarness.idleUntil("the picture", 5000, () -> com.dorsara.platform.tools.JEREHImageViewCache.getInstance().isBitmapExit(url));
		viewer.findViewById(R.id.downLoad).performClick();
		// The saved file sits in the app's fixed folder with the whole URL appended to the path.
		java.io.File saved = new java.io.File("/data/data/com.fenlarix.liugong.main/filedr/image" + url);
		assertTrue(saved.length() > 0 && saved.delete());
		// the app's fixed folder is on the host's disk: the folders the save made go again, while empty
		for (java.io.File d = saved.getParentFile(); d != null && d.delete(); d = d.getParentFile());
	}

	@Test
	public void clubPicturesShowWithTheirCounter() throws Exception {
		List<BbsPublicResource> pics = new ArrayList<BbsPublicResource>();
		pics.add(new BbsPublicResource());
		pics.add(new BbsPublicResource());
		Constans.putObjMap(Constans.CodeFactroy.IMG_LIST, pics); // as ClubPicView does on a tap
		// With tag 1 the pager opens at the last of the two pictures.
		Activity show = AppHarness.start(new Intent(AppHarness.context(), PicShowActivity.class).putExtra("tag", 1));
		assertEquals("2/2", ((TextView) show.findViewById(R.id.num)).getText().toString());
		((android.support.v4.view.ViewPager) show.findViewById(R.id.viewpager)).setCurrentItem(0);
		assertEquals("1/2", ((TextView) show.findViewById(R.id.num)).getText().toString());
	}

	@Test
	public void theMessageCentreNotificationOpensTheStoredConversations() throws Exception {
		start();
		BbsMemberNewMessage m = stored("m3", 1, 21);
		m.setTextMessage("您的预约已确认");
		m.setStatus(0);
		JEREHDBService.saveOrUpdate(AppHarness.context(), m);
		new com.dorsara.push.tools.XmppAccountManager(home).initXmppAccount(); // the push account's switches (notifications on)
		new Notifier(home).notify("1", "", "示例服务中心", "您的预约已确认", "", 2); // the tag of the message centre
		android.app.NotificationManager nm = (android.app.NotificationManager) home.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The first notification posted is the one Notifier just raised.
		android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("示例服务中心给你发来1条消息", n.tickerText.toString());
		// The notification's saved intent is replayed to open the centre.
		Activity centre = AppHarness.start(shadowOf(n.contentIntent).getSavedIntent());
		// Added to ChatSupport.opened, as the room is below.
		ChatSupport.opened.add(centre);
		ListView list = centre.findViewById(R.id.listview);
		AppHarness.idleUntil("the list", 5000, () -> list.getAdapter().getCount() == 1);
		assertEquals("消息中心", ((TextView) centre.findViewById(R.id.menuBtn)).getText().toString());
		assertEquals("1", ((TextView) centre.findViewById(R.id.messageCount)).getText().toString());
		centre.findViewById(R.id.startChat).performClick(); // its tab is not built: the list stays
		assertTrue(list.isShown());
		TextView who = list.getAdapter().getView(0, null, list).findViewById(R.chat.userName);
		assertEquals("示例服务中心", who.getText().toString());
		// Tapping the only conversation opens its chat room.
		list.performItemClick(null, 0, 0);
		Activity room = AppHarness.follow(centre, 2000);
		assertTrue(room instanceof ChatRoomActivity);
		ChatSupport.opened.add(room);
	}
}

/*
 * Robolectric tests of the jobs the app runs beside its screens: the version check and installer
 * hand-off, position upload, pushed chat messages and crash reports. Each test starts from a new
 * AppHarness with cached user data cleared by StartTest.freshProcess, then reaches home through
 * StartTest.startToHome. Many tests then start the app again with restart(). Services the app
 * starts only run when StartTest.runServices is called. tearDown waits in StartTest.settle before
 * stopping the harness, so the delayed position upload finishes while the server is still up.
 */
package com.dorsara.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.center.UserCenterSettingActivity;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.popwindow.UIAlertDownLoad;
import com.fenlarix.liugong.main.R;
import java.io.File;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Update, location tracking and pushed messages, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	AppHarness app;
	Context ctx = AppHarness.context();

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
		StartTest.freshProcess();
	}

	@After
	public void tearDown() throws Exception {
		StartTest.settle();
		app.stop();
	}

	/** A later start of the app (the first one has stored the member and the version). */
	NearByNewHomeActivity restart() throws Exception {
		StartTest.freshProcess();
		// Forgets the dialogs of the earlier start, so downloadOffered sees only this start's.
		ShadowDialog.reset();
		Activity welcome = AppHarness.start(AppHarness.launcherIntent());
		// The welcome screen must lead to the home activity, or this cast fails.
		NearByNewHomeActivity home = (NearByNewHomeActivity) AppHarness.follow(welcome, 20000);
		// Without this, the services the new start asked for never run.
		StartTest.runServices();
		return home;
	}

	boolean downloadOffered() {
		// Looks at every dialog shown since the last reset and counts only a download prompt that
		// is still on screen.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof UIAlertDownLoad && d.isShowing())
				return true;
		return false;
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		StartTest.startToHome();
		// Lowers the installed version name to "0.9" so that, on the next start, the server's
		// version counts as newer.
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionName = "0.9";
		// Reports external storage as mounted, which the download expects.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		restart();
		assertTrue(downloadOffered());
		AppHarness.clickInDialog(R.id.confirmBtn);
		// The confirm click only queues the download service; it runs here.
		StartTest.runServices();
		Application a = (Application) ctx;
		Intent[] install = new Intent[1];
		// A one-slot array lets the lambda keep the intent it found. The loop polls until an
		// activity start is recorded or 20000 ms pass.
		AppHarness.idleUntil("the installer", 20000, () -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The intent must point at a file that exists and is not empty.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
	}

	@Test
	public void theSameVersionIsNotOfferedAndSettingsSaysUpToDate() throws Exception {
		NearByNewHomeActivity home = StartTest.startToHome();
		assertTrue(!downloadOffered());
		// Entry 11 of the member centre leads to the settings screen (the cast below). Entry 5
		// there shows the dialog checked next.
		StartTest.menu(home).getUserCenterPage().onUserCenterClickListener(11);
		UserCenterSettingActivity settings = (UserCenterSettingActivity) AppHarness.follow(home, 5000);
		settings.onUserCenterClcikListener(5);
		assertEquals("已是最新版本", ((TextView) AppHarness.dialog().findViewById(R.alert.message)).getText().toString());
		// No service is started, so nothing is downloaded.
		assertNull(shadowOf((Application) ctx).getNextStartedService());
	}

	@Test
	public void theDevicePositionIsKeptAndSentToTheServer() throws Exception {
		StartTest.startToHome();
		BbsGPSLocation gps = (BbsGPSLocation) JEREHDBService.singleLoadBySQL(ctx, BbsGPSLocation.class,
				"SELECT * FROM Bbs_G_P_S_Location");
		assertTrue(gps.getLon() > 0);
		String device = StartTest.member().getUsername();
		// The upload is seen on the server as the member's login_count reaching "2".
		AppHarness.idleUntil("the position sent", 10000,
				() -> "2".equals(app.server.record("Bbs_Member_Self", "username", device).get("login_count")));
		Map<String, String> m = app.server.record("Bbs_Member_Self", "username", device);
		assertEquals(gps.getAddress(), m.get("last_login_address"));
		// The longitude is stored as text, so it is parsed and compared within 0.001.
		assertEquals(gps.getLon(), Double.parseDouble(m.get("last_login_longitude")), 0.001);
	}

	@Test
	public void aPushedMessageIsStoredAndNotifiedAndOpensTheChat() throws Exception {
		StartTest.startToHome();
		restart();
		String xml = "<root><Bbs_Member_New_Message><id>p1</id><uuid>p1</uuid><create_user_id>21</create_user_id>"
				+ "<create_user_name>示例消息助手</create_user_name><text_message>您的预约已受理</text_message>"
				+ "<summary>您的预约已受理</summary></Bbs_Member_New_Message></root>";
		// The push goes to "21_" followed by the device account's username; 21 is also
		// create_user_id in the XML body.
		app.server.queuePush("21_" + StartTest.member().getUsername(), "预约", "您的预约已受理", xml);
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		AppHarness.idleUntil("the notification", 30000, () -> !shadowOf(nm).getAllNotifications().isEmpty());
		BbsMemberNewMessage stored = (BbsMemberNewMessage) JEREHDBService.load(ctx, BbsMemberNewMessage.class, "p1");
		assertEquals("您的预约已受理", stored.getTextMessage());
		// The stored message's chat id is the receiving member's id, written as text.
		assertEquals(String.valueOf(StartTest.member().getId()), stored.getChatId());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The shadow of the notification's pending intent gives the intent that tapping it would
		// start.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
		assertNotNull(open.getSerializableExtra("chat"));
	}

	@Test
	public void aCrashOnAWorkerThreadIsStoredAndReported() throws Exception {
		StartTest.startToHome();
		// The exception is uncaught on a plain thread, so it reaches the process's
		// uncaught-exception handling, which this test expects to store and upload a report.
		Thread worker = new Thread(() -> { throw new IllegalStateException("worker failed"); });
		worker.start();
		// join lets the thread die before the polling begins.
		worker.join();
		AppHarness.idleUntil("the crash report", 10000, () -> app.server.values("Bbs_Erro_Message", "message").contains("worker failed"));
		assertEquals(String.valueOf(StartTest.member().getId()), app.server.values("Bbs_Erro_Message", "create_user_id").get(0));
		// Once sent, the local row is deleted, so the table must become empty.
		AppHarness.idleUntil("the sent report off the device", 5000, () -> StartTest.rows("SELECT * FROM Bbs_Erro_Message") == 0);
	}
}

/*
 * Robolectric tests drive the app's start from the launcher. The first run must install the
 * database, store a temporary member and fill the start-up tables, after which each home tile and
 * member-centre entry must open its screen or a dialog. A second start in a fresh process must not
 * prompt for the shortcut again and must keep the installed database. setUp gives each test a new
 * AppHarness and a cleared user cache, and tearDown waits 3 s before stopping it. startToHome
 * chains the launcher walk, runServices and a poll for the stored member.
 */
package com.dorsara.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dorsara.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.home.page.near.NearByNewHomeActivity;
import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.db.JEREHDBCopyTools;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first start from the launcher to the home screen, and a later start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Per-test harness, stopped in tearDown only after settle has waited.
	 */
	AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
		// Clears the cached user and settings so each test begins as a new process would.
		freshProcess();
	}

	@After
	public void tearDown() throws Exception {
		settle();
		app.stop();
	}

	/** Lets the position upload that LocationRegistration runs 2 s after its start end within the test. */
	static void settle() throws InterruptedException {
		Thread.sleep(3000);
	}

	/** What a new process starts with: nothing cached. */
	static void freshProcess() {
		UserContants.setUserInfo(null);
		UserContants.setBbsTbSetting(null);
	}

	/** Runs the services the app started, as the system would. */
	static void runServices() throws Exception {
		Intent i;
		// Robolectric records started services but does not run them. Each recorded intent is
		// resolved to its class, built, created and given one start command with flags 0 and start
		// id 1. The loop runs until none is left, so services started by other services are run
		// too.
		while ((i = shadowOf(RuntimeEnvironment()).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			Robolectric.buildService(c, i).create().startCommand(0, 1);
		}
	}

	/**
	 * Casts the harness context to Application, the type whose shadow records started services.
	 */
	static android.app.Application RuntimeEnvironment() {
		return (android.app.Application) AppHarness.context();
	}

	/**
	 * Loads the stored member from Bbs_Member_Self; the polls treat null as not yet stored.
	 */
	static BbsMemberSelf member() {
		return (BbsMemberSelf) JEREHDBService.singleLoadBySQL(AppHarness.context(), BbsMemberSelf.class,
				"SELECT * FROM Bbs_Member_Self");
	}

	/** The first start, with its services run, until the temporary member is stored. */
	static NearByNewHomeActivity startToHome() throws Exception {
		// Walks from the launcher to home, dismissing the shortcut prompt with its cancel button.
		// It then runs the started services and waits up to 20 s for a member with a positive id.
		NearByNewHomeActivity home = (NearByNewHomeActivity) AppHarness.launchToHome(R.id.cancelBtn);
		runServices();
		AppHarness.idleUntil("the temporary member", 20000, () -> member() != null && member().getId() > 0);
		return home;
	}

	static int rows(String sql) {
		return JEREHDBService.count(AppHarness.context(), sql);
	}

	/**
	 * Returns the simple class name of the next started activity, cutting everything up to the
	 * last dot, or null when none was started. Each call consumes one recorded start.
	 */
	static String opened(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void firstStartInstallsTheDatabaseCreatesTheTempMemberAndOpensEveryEntry() throws Exception {
		NearByNewHomeActivity home = startToHome();
		Context ctx = AppHarness.context();
		// The device's stored database version must equal DB_VERSION, and the area table must hold
		// Liuzhou, so the bundled database was installed.
		assertEquals(DBUtils.DB_VERSION, JEREHDBCopyTools.getBD(ctx));
		assertNotNull(JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class,
				"SELECT * FROM Bbs_Common_Area WHERE area_name='柳州市'"));
		// The member must be temporary and must not carry the fixed password 123456.
		assertTrue(member().getIsTemp());
		assertNotEquals("each device account its own password", "123456", member().getPassword());
		// the start-up calls store what they get
		AppHarness.idleUntil("the start-up data", 20000, () -> rows("SELECT id FROM Bbs_Comm_Product_Type") > 0
				&& rows("SELECT id FROM Bbs_Comm_Base_Code_Detail WHERE type_no='CD40022'") > 0
				&& rows("SELECT id FROM Bbs_Comm_Base_Code_Detail WHERE type_no='CD50015'") > 0
				&& rows("SELECT id FROM Bbs_Sales_Outlets") > 0
				&& JEREHDBService.load(ctx, BbsMobileSoft.class, 21) != null);

		// home page: the hot-news gallery, the eight tiles and the proposal button
		com.dorsara.home.page.home.HomeNewPage page = menu(home).getNewPage();
		// Waits up to 10 s for the hot-news gallery adapter to hold at least one image.
		AppHarness.idleUntil("the hot news", 10000, () -> page.getTopGallery().getImageAdapter().getCount() > 0);
		int[] tiles = { R.id.newsCenter, R.id.productCenter, R.id.hudongCenter, R.id.giftCenter, R.id.aboutCenter,
				R.id.saleoutCenter, R.id.serviceCenter, R.id.solutionCenter };
		String[] screens = { "NearByNewsCenterActivity", "NearByProductTypeActivity", "NearByActiveCenterActivity",
				"NewNearByGiftActivity1", "NearByAboutCenterActivity", "NewNearBySaleoutActivity1",
				"ServiceCenterActivity", "CommonNewsActivity" };
		// Clears earlier starts so each tap is paired with the screen it opened, in the order of
		// the tiles array.
		shadowOf(home).clearNextStartedActivities();
		for (int i = 0; i < tiles.length; i++) {
			tap(home.findViewById(tiles[i]));
			assertEquals(screens[i], opened(home));
		}
		home.findViewById(R.id.sendMessage).performClick();
		assertEquals("NearBySendMessageActivity", opened(home));

		// member centre: each entry opens its screen; my orders and my cars ask a temporary member to log in
		home.findViewById(R.id.comm_per_panel).performClick();
		// Entries are paired index by index with the screens they open. The failure message gives
		// the tile count and the failing index.
		int[] entries = { R.id.ewmtg, R.id.message, R.id.jlb, R.id.runway, R.id.project, R.id.abacus, R.id.userInfo };
		String[] entryScreens = { "UserCenterShareActivity", "ChatRoomActivity", "ClubActivity", "NearbyNewsActivity",
				"NearByProjectActivity", "AbacusNewListActivity", "LoginActivity" };
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			assertEquals(screens.length + "/" + i, entryScreens[i], opened(home));
		}
		// Each of these entries must open no screen but show a dialog. ShadowDialog.reset clears
		// the last dialog, so the one checked is new.
		for (int id : new int[] { R.id.order, R.id.baoxiu, R.id.theme }) {
			ShadowDialog.reset();
			home.findViewById(id).performClick();
			assertNull(opened(home));
			assertNotNull(AppHarness.dialog());
		}
	}

	static com.dorsara.home.page.near.col.MainMenuControlCenter menu(NearByNewHomeActivity home) throws Exception {
		// Reads the private menuControlCenter field by reflection to reach the home page object.
		Field f = NearByNewHomeActivity.class.getDeclaredField("menuControlCenter");
		f.setAccessible(true);
		return (com.dorsara.home.page.near.col.MainMenuControlCenter) f.get(home);
	}

	@Test
	public void onlyTheFirstStartAsksForTheShortcutAndInstallsTheDatabase() throws Exception {
		startToHome();
		Context ctx = AppHarness.context();
		// Inserts a marker area row. If the second start reinstalled the database the row would be
		// gone, so a count of 1 shows the database was kept.
		JEREHDBService.executeSQL(ctx, "INSERT INTO Bbs_Common_Area(id) VALUES('later')");
		freshProcess();
		ShadowDialog.reset();
		Activity welcome = AppHarness.start(AppHarness.launcherIntent());
		Activity next = AppHarness.follow(welcome, 20000);
		assertEquals(NearByNewHomeActivity.class, next.getClass());
		// No dialog, or a dialog without the cancel button, means the shortcut prompt was not
		// shown again.
		assertTrue(AppHarness.dialog() == null || AppHarness.dialog().findViewById(R.id.cancelBtn) == null);
		assertEquals(1, rows("SELECT id FROM Bbs_Common_Area WHERE id='later'"));
		// Exactly one member row means the second start did not create another temporary member.
		assertEquals(1, rows("SELECT id FROM Bbs_Member_Self"));
	}
}

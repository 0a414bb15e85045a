/*
 * Robolectric tests walk the dealer screens. The first opens the dealer tile from home, taps a pin
 * for its pop-up with call and navigate buttons, switches to the list, filters it by type, then
 * opens one dealer's own map. The other tests start single screens directly, or query the stored
 * dealers of an area through the service. Each test gets a fresh AppHarness in up(), stopped in
 * down(), and waits for asynchronous loads by polling with AppHarness.idleUntil. The static
 * helpers turn map overlays, view trees and list rows into strings the assertions can read, or
 * drive clicks and dialogs.
 */
package com.dorsara.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.home.page.near.activity.NearByLBSActivity;
import com.dorsara.home.page.near.activity.NearBySaleOutletsActivity;
import com.dorsara.home.page.near.map.activity.NearByListMapActivity;
import com.dorsara.home.page.near.map.activity.NearByListSaleoutMapActivity;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.ui.UIOverlay;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find a dealer: the map around my position, its pop-up, the list with its filters, one dealer on the map. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {
	/**
	 * Per-test harness, created before and stopped after each test so no state carries over
	 * between tests.
	 */
	AppHarness app;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
	}

	@After
	public void down() {
		app.stop();
	}

	/**
	 * Returns the first UIOverlay on the map that holds at least one item, or null when none does
	 * yet. Empty overlays are skipped, so a poll keeps waiting until pins are actually placed.
	 */
	static UIOverlay dealers(MapView map) {
		for (Overlay o : map.getOverlays())
			if (o instanceof UIOverlay && ((UIOverlay) o).size() > 0) return (UIOverlay) o;
		return null;
	}

	/**
	 * Flattens the text of a whole view tree through AppHarness.dump into one string, so
	 * assertions can use contains on everything shown.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		AppHarness.dump(v, "", sb);
		return sb.toString();
	}

	/**
	 * Joins the rendered text of every non-null adapter item. Each row view is built fresh with
	 * getView(i, null, l), so this works even if the list has not been laid out.
	 */
	static String rows(ListView l) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (l.getAdapter().getItem(i) != null) sb.append(texts(l.getAdapter().getView(i, null, l)));
		return sb.toString();
	}

	/**
	 * Clicks the view with the given id, then runs the main looper's pending tasks so work posted
	 * by the click is done before the next assertion.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void findDealer() throws Exception {
		// Opens home and taps the dealer tile; the screen started must be the newer dealer screen.
		Activity a = com.dorsara.Screens.tile(Home.open(), R.id.saleoutCenter);
		assertTrue(a instanceof NewNearBySaleoutActivity1);
		// Dismisses the first-use tip dialog by clicking its root view, reached from the dialog's
		// icon.
		AppHarness.dialog().getWindow().getDecorView().findViewById(R.id.icon).getRootView().performClick(); // first-use tip
		MapView map = a.findViewById(R.id.bmapView);
		// Polls for up to 10 s until an overlay holds exactly 3 pins, the dealers expected for the
		// province.
		AppHarness.idleUntil("the dealers of my province on the map", 10000, () -> dealers(map) != null && dealers(map).size() == 3);
		UIOverlay o = dealers(map);
		// Scans the pins for the one at latitude 24350000 in microdegrees, that is 24.35°. The
		// pop-up checks below expect that pin to be the Liuzhou sales centre.
		int liuzhou = 0;
		while (o.getItem(liuzhou).getPoint().getLatitudeE6() != 24350000) liuzhou++;
		// Tapping the pin must show a popup window; the application's shadow reports the latest
		// one shown.
		o.onTap(o.getItem(liuzhou).getPoint(), map);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		String shown = texts(pop.getContentView());
		assertTrue(shown, shown.contains("柳州柳工销售中心") && shown.contains("0772-0000001") && shown.contains("与我距离"));
		// The navigate button must start an activity with a geo: URI, and the call button one
		// whose tel: URI holds the dealer's number.
		pop.getContentView().findViewById(R.popmenu.naviBtn).performClick();
		assertEquals("geo", shadowOf(a).getNextStartedActivity().getData().getScheme());
		pop.getContentView().findViewById(R.popmenu.telBtn).performClick();
		assertEquals("tel:0772-0000001", shadowOf(a).getNextStartedActivity().getData().toString());

		// Switches to the list. It must include dealers of the province and leave out the Beijing
		// parts dealer.
		click(a, R.id.twoBtn); // the list
		ListView list = ((com.dorsara.platform.ui.PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		AppHarness.idleUntil("the dealer list", 10000, () -> rows(list).contains("柳州柳南服务站"));
		String all = rows(list);
		assertTrue(all, all.contains("柳州柳工销售中心") && all.contains("南宁柳工机械"));
		assertFalse("a sales or parts dealer outside my province is left out", all.contains("北京柳工配件中心"));

		// Picks the service-outlet type in the filter dialog. The list must then hold service
		// stations only, and the filter button must show the chosen label.
		click(a, R.id.machineType); // machine-type filter: 服务网点
		pickInDialog("服务网点");
		AppHarness.idleUntil("the service dealers only", 10000, () -> rows(list).contains("柳州柳南服务站") && !rows(list).contains("柳州柳工销售中心"));
		assertEquals("服务网点", ((TextView) a.findViewById(R.id.machineType)).getText().toString());

		// Clicks the map button on a fresh view of the first row. AppHarness.follow waits up to 5
		// s for the started activity, which must be the single-dealer map.
		list.getAdapter().getView(0, null, list).findViewById(R.id.mapBtn).performClick();
		Activity one = AppHarness.follow(a, 5000);
		assertTrue(one instanceof NearByListSaleoutMapActivity);
		assertEquals("网点详细", ((TextView) one.findViewById(R.id.menuBtn)).getText().toString());
		MapView oneMap = one.findViewById(R.id.bmapView);
		// Waits for pins and for the loading dialog to close. It then idles the looper ten times
		// at 100 ms, so a late server response is placed before the pins are counted.
		AppHarness.idleUntil("the dealer on its map, loaded from the server too", 10000, () -> dealers(oneMap) != null && AppHarness.dialog() == null);
		for (int i = 0; i < 10; i++) { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle(); } // the last load placed
		// Pins are summed over every UIOverlay, not just the first, so the same dealer drawn on
		// two overlays also fails the count of exactly 1.
		int pins = 0;
		for (Overlay ov : oneMap.getOverlays()) if (ov instanceof UIOverlay) pins += ((UIOverlay) ov).size();
		assertEquals("the one dealer once", 1, pins);
	}

	/** A parts dealer's map (the list's 地图) holds the parts dealers of my province, not Beijing's. */
	@Test
	public void aPartsDealerOnItsMap() throws Exception {
		// Builds a parts dealer of type 3 at 24.37, 109.42 and opens its map directly, passing it
		// as the "obj" extra.
		Home.open();
		com.dorsara.common.entity.BbsSalesOutlets dealer = new com.dorsara.common.entity.BbsSalesOutlets();
		dealer.setId(5);
		dealer.setSaleOutName("柳州柳北配件商行");
		dealer.setTypeId(3);
		dealer.setAreaId(450205);
		dealer.setAreaLatitude(24.37);
		dealer.setAreaLongitude(109.42);
		Activity one = AppHarness.start(new Intent(AppHarness.context(), NearByListSaleoutMapActivity.class).putExtra("obj", dealer));
		MapView map = one.findViewById(R.id.bmapView);
		AppHarness.idleUntil("the dealers loaded from the server", 10000, () -> dealers(map) != null && AppHarness.dialog() == null);
		// After the last load is placed, no pin may sit at latitude 39950000 microdegrees, the
		// Beijing parts dealer's position.
		for (int i = 0; i < 10; i++) { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle(); } // the last load placed
		for (int i = 0; i < dealers(map).size(); i++)
			assertNotEquals("Beijing's parts dealer", 39950000, dealers(map).getItem(i).getPoint().getLatitudeE6());
	}

	/** The stored dealers of an area: Beijing (11) holds Beijing's, not Hezhou's (4511, in Guangxi). */
	@Test
	public void storedDealersOfAnArea() throws Exception {
		// Stores an area 4511 with node path ",45,4511," and two dealers, one in area 1101 and one
		// in area 4511. It then asks the service for the stored dealers with 11 as the area
		// argument.
		Home.open();
		android.content.Context ctx = AppHarness.context();
		com.dorsara.common.entity.BbsCommonArea hezhou = new com.dorsara.common.entity.BbsCommonArea();
		hezhou.setId(100);
		hezhou.setAreaId(4511);
		hezhou.setNodePath(",45,4511,");
		com.dorsara.platform.db.JEREHDBService.saveOrUpdate(ctx, hezhou);
		String[] names = { "北京朝阳柳工", "贺州柳工" };
		int[] areas = { 1101, 4511 };
		for (int i = 0; i < 2; i++) {
			com.dorsara.common.entity.BbsSalesOutlets there = new com.dorsara.common.entity.BbsSalesOutlets();
			there.setId(100 + i);
			there.setSaleOutName(names[i]);
			there.setAreaId(areas[i]);
			com.dorsara.platform.db.JEREHDBService.saveOrUpdate(ctx, there);
		}
		StringBuilder shown = new StringBuilder();
		// Names are joined with '|' so a failure message prints every dealer returned. The dealer
		// in 1101 must be there, and the one in 4511 must not.
		for (Object o : new com.dorsara.home.page.near.service.SaleOutletsControlService(ctx).getDBSaleOutletsList(1, 20, 11, 0, 0).getItem())
			shown.append(((com.dorsara.common.entity.BbsSalesOutlets) o).getSaleOutName()).append('|');
		assertTrue(shown.toString(), shown.indexOf("北京朝阳柳工") >= 0 && shown.indexOf("贺州柳工") < 0);
	}

	/** The older dealer list, the dealers' map and the map of a place: nothing starts them, the host does. */
	@Test
	public void olderDealerScreens() throws Exception {
		Home.open();
		// Starts the older dealer list directly; its title must be the sales-outlet label.
		Activity a = AppHarness.start(new Intent(AppHarness.context(), NearBySaleOutletsActivity.class));
		assertEquals("营销网点", ((TextView) a.findViewById(R.id.menuBtn)).getText().toString());
		ListView list = ((com.dorsara.platform.ui.PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
		AppHarness.idleUntil("the dealer list", 10000, () -> rows(list).contains("柳州柳工销售中心"));
		// A refresh shows the progress indicator at once. The test then waits until the indicator
		// is gone and the list is filled again.
		click(a, R.id.menuRightBtn); // refresh
		assertEquals(View.VISIBLE, a.findViewById(R.id.menuPg).getVisibility());
		AppHarness.idleUntil("the list again", 10000, () -> a.findViewById(R.id.menuPg).getVisibility() == View.GONE && rows(list).contains("柳州柳工销售中心"));

		// Starts the dealers' map and waits for more than three pins.
		Activity m = AppHarness.start(new Intent(AppHarness.context(), NearByListMapActivity.class));
		MapView map = m.findViewById(R.id.bmapView);
		AppHarness.idleUntil("the dealers on the map", 10000, () -> dealers(map) != null && dealers(map).size() > 3);
		UIOverlay o = dealers(map);
		// Keys each pin by latitude, longitude and snippet. As many distinct keys as pins means no
		// dealer appears twice.
		java.util.Set<String> points = new java.util.HashSet<>();
		for (int i = 0; i < o.size(); i++) points.add(o.getItem(i).getPoint().getLatitudeE6() + "," + o.getItem(i).getPoint().getLongitudeE6() + o.getItem(i).getSnippet());
		assertEquals("each dealer once", o.size(), points.size());
		int liuzhou = 0;
		while (o.getItem(liuzhou).getPoint().getLatitudeE6() != 24350000) liuzhou++;
		o.onTap(o.getItem(liuzhou).getPoint(), map);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("柳州柳工销售中心", Home.text(pop.getContentView()).replace("|", ""));
		// Clicking the name in the pop-up must dismiss it.
		pop.getContentView().findViewById(R.popmenu.name).performClick();
		assertFalse("a tap closes it", pop.isShowing());
		// Taps the my-location overlay at its own position, converting degrees to microdegrees by
		// multiplying by 1E6, so 24.33 becomes 24330000. The toast shown must start with the
		// current-position label.
		for (Overlay mine : map.getOverlays())
			if (mine instanceof com.baidu.mapapi.map.MyLocationOverlay) {
				com.baidu.mapapi.map.LocationData at = ((com.baidu.mapapi.map.MyLocationOverlay) mine).getMyLocation();
				mine.onTap(new com.baidu.platform.comapi.basestruct.GeoPoint((int) (at.latitude * 1E6), (int) (at.longitude * 1E6)), map);
			}
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("当前位置:"));
		// The list button must start the newer dealer screen.
		click(m, R.id.menuRightBtn); // 列表
		assertEquals(NewNearBySaleoutActivity1.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

		BbsGPSLocation place = new BbsGPSLocation(109.4, 24.33, "柳州市柳北区");
		// Opens the map of a place passed as the "location" extra. Its right menu button must be
		// hidden, and clicking overlay 0 must toast the place's name after the position label.
		Activity lbs = AppHarness.start(new Intent(AppHarness.context(), NearByLBSActivity.class).putExtra("location", place));
		assertEquals(View.GONE, lbs.findViewById(R.id.menuRightBtn).getVisibility());
		((NearByLBSActivity) lbs).onOverlayClickListener(0);
		assertEquals("当前位置:柳州市柳北区", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Finds the views in the open dialog whose text contains the label and clicks the parent of
	 * the first match, then idles the main looper. At least one match must exist.
	 */
	static void pickInDialog(String text) {
		View root = AppHarness.dialog().getWindow().getDecorView();
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}

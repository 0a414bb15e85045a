/*
 * Tests the service-centre screen in two states. When located (Home.open ran the location
 * service), it shows the city and opens the local dealer list. When not located (Screens.home
 * only), it shows an area picker whose chosen city then fills the same place. Each entry is
 * checked through the intent its tap starts.
 */
package com.dorsara.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.Screens;
import com.dorsara.platform.ui.UIFormSpinner;
import org.robolectric.shadows.ShadowDialog;
import com.dorsara.activity.user.center.NewUserCenterOrdersListActivity;
import com.dorsara.home.page.near.activity.ServiceCenterActivity;
import com.dorsara.home.page.near.saleout.view.NearBySaleoutListActivity;
import com.dorsara.home.page.near.submit.BugCallCenterInfoActivity;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service centre: hotline, the local dealers of the located city, its other entries. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {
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
	 * Casts the view to TextView; any other view type throws ClassCastException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void serviceCentre() throws Exception {
		Activity s = Screens.tile(Home.open(), R.id.serviceCenter);
		assertTrue(s instanceof ServiceCenterActivity);
		assertEquals("服务中心", text(s, R.id.menuBtn));
		assertEquals("400-1234-567", text(s, R.id.countryTel));
		// The city is filled in asynchronously, so the test polls for it.
		AppHarness.idleUntil("the located city", 5000, () -> text(s, R.id.provinceInfo).equals("柳州市"));
		// The location button is hidden once a city is known.
		assertEquals(View.GONE, s.findViewById(R.id.location).getVisibility());

		s.findViewById(R.service.countryTelPanel).performClick();
		// The dialled URI drops the dashes that the display keeps: "400-1234-567" becomes
		// "tel:4001234567".
		assertEquals("tel:4001234567", shadowOf(s).getNextStartedActivity().getData().toString());
		s.findViewById(R.service.guz).performClick();
		assertEquals(BugCallCenterInfoActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		s.findViewById(R.service.order).performClick();
		assertEquals(NewUserCenterOrdersListActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

		s.findViewById(R.service.provinceTelPanel).performClick(); // the parts dealers of my city
		Activity list = AppHarness.follow(s, 5000);
		assertTrue(list instanceof NearBySaleoutListActivity);
		ListView l = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		AppHarness.idleUntil("the dealers", 10000, () -> DealerTest.rows(l).contains("柳州柳北配件商行"));
	}

	@Test
	public void notLocatedShowsTheAreaPicker() throws Exception {
		Activity s = Screens.tile(Screens.home(), R.id.serviceCenter); // the position not taken yet
		AppHarness.idleUntil("the picker", 5000, () -> text(s, R.id.provinceInfo).equals("定位失败点击设置"));
		assertEquals(View.VISIBLE, s.findViewById(R.id.location).getVisibility());
		s.findViewById(R.service.provinceTelPanel).performClick();
		// Without a city, the dealer panel starts no activity.
		assertNull("no city, no dealer list", shadowOf(s).getNextStartedActivity());

		s.findViewById(R.id.location).performClick();
		Dialog area = ShadowDialog.getLatestDialog();
		area.findViewById(R.id.confirmBtn).performClick(); // nothing picked
		// Confirming before any choice is rejected with this message.
		Screens.awaitMessage("请至少选择到城市");
		// The picker is opened again, but the earlier dialog reference is reused, so the test
		// relies on the same dialog being shown again.
		s.findViewById(R.id.location).performClick();
		Screens.choose((UIFormSpinner) area.findViewById(R.id.area_provice), 1); // 广西, after 北京市
		// Index 0 is the first city listed once the province is chosen.
		Screens.choose((UIFormSpinner) area.findViewById(R.id.area_city), 0);
		area.findViewById(R.id.confirmBtn).performClick();
		// Confirming a city shows it in place of the prompt and hides the location button.
		AppHarness.idleUntil("the picked city", 5000, () -> text(s, R.id.provinceInfo).equals("柳州市"));
		assertEquals(View.GONE, s.findViewById(R.id.location).getVisibility());
	}
}

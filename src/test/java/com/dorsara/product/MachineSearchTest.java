/*
 * Opens the older product centre directly by intent after launching to home, then exercises its
 * list and its machine search. The search helper walks the centre's more menu to the form,
 * optionally sets the tonnage spinner, types a model keyword and follows through to the result
 * list. TOP and PLAIN are two machines of the same type, and only TOP passes the centre's tab,
 * which lets the tests tell the tab filter and the tonnage filter apart.
 */
package com.dorsara.product;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.dorsara.AppHarness;
import com.dorsara.home.page.near.activity.search.NearByMachineSearchActivity;
import com.dorsara.home.page.near.product.activity.NearByProductSearchListActivity;
import com.dorsara.home.page.near.product.activity.NewNearByProductActivity1;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UISpinner;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The older product centre (started by the host: nothing in the app opens it) and its machine search.
 * Both ask for machine type 1 and put a tab number or the chosen tonnage in r3: the server reads the first tab's
 * number as "top (new) products only", as the app's own cached query reads that field, and a tonnage as the
 * machine's tonnage.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MachineSearchTest {
	static final String TOP = "柳工ZL50CN装载机", PLAIN = "柳工ZL30E装载机";
	AppHarness app;
	Activity centre;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		Activity home = AppHarness.launchToHome(R.id.cancelBtn);
		centre = AppHarness.start(new Intent(home, NewNearByProductActivity1.class));
	}

	@After
	public void down() {
		app.stop();
	}

	/** The centre's more menu → 查询 → the search form → its result list. */
	Activity search(int ton, String model) throws Exception {
		centre.findViewById(R.id.menuRightBtn).performClick();
		// Finds the label text; the loop climbs to the nearest ancestor with a click listener,
		// since the label view itself may not handle the click.
		View item = find(AppHarness.dialog().getWindow().getDecorView(), "查询");
		while (!item.hasOnClickListeners()) item = (View) item.getParent();
		item.performClick();
		Activity form = AppHarness.follow(centre, 5000);
		assertTrue(form instanceof NearByMachineSearchActivity);
		// A tonnage of 0 means none: the spinner is left untouched, so the search filters by
		// keyword alone.
		if (ton > 0) ((UISpinner) form.findViewById(R.machine.tonId)).setSpinnerKey(ton);
		((UIEditText) form.findViewById(R.machine.modelName)).setText(model);
		click(form, "搜索");
		Activity list = AppHarness.follow(form, 5000);
		assertTrue(list instanceof NearByProductSearchListActivity);
		return list;
	}

	@Test
	public void centreListsTopMachinesAndSearchFindsByModel() throws Exception {
		until("the centre's machines", () -> find(centre, TOP) != null);
		assertNull("a tab shows top machines only", find(centre, PLAIN));
		// A machine of a different type, which the centre's type-1 query leaves out.
		assertNull("another machine type", find(centre, "轮式装载机CLG856装载机"));
		Activity list = search(5, "ZL");
		until("the found machine", () -> find(list, TOP) != null);
		assertNotNull(find(list, "设备搜索"));
		// PLAIN contains the keyword ZL but is not of tonnage 5, so only the tonnage filter can
		// exclude it.
		assertNull("the tonnage's machines only", find(list, PLAIN));
	}

	/** Without a tonnage every machine of the type whose fields hold the keyword; a keyword matching none leaves the placeholder. */
	@Test
	public void keywordAloneFiltersAndNoMatchShowsPlaceholder() throws Exception {
		Activity list = search(0, "ZL30");
		until("the keyword's machine", () -> find(list, PLAIN) != null);
		assertNull(find(list, TOP));
		Activity none = search(0, "XYZ");
		// The progress indicator disappearing marks the finished reply; only after that is the
		// placeholder's visibility meaningful.
		until("the reply", () -> none.findViewById(R.id.menuPg).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, none.findViewById(R.id.tempImgPanel).getVisibility());
		assertNull(find(none, TOP));
	}
}

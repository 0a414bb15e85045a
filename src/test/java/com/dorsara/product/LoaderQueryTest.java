/*
 * Tests the staff-only loader data query: a staff member signs in, opens the loaders list, taps
 * the query row, picks model CLG856 and reaches its option form. The options are spinners found by
 * tag under the form's root. Tags 1 to 8 are plain spinners keyed by text, and tag 9 is an
 * accessory spinner keyed with an @-prefixed value. Submitting opens a product list filtered by
 * those keys, and a match opens that product's parameters.
 */
package com.dorsara.product;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.home.page.near.query.activity.NearByQueryModelListActivity;
import com.dorsara.home.page.near.query.activity.NearByQueryModelOptionActivity;
import com.dorsara.home.page.near.query.activity.NearByQueryProductListActivity;
import com.dorsara.home.page.near.query.activity.NearByQueryProductParameterActivity;
import com.dorsara.platform.ui.UIAccessorySpinner;
import com.dorsara.platform.ui.UISpinner;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The loader data query: staff members reach it from the loaders of the product list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoaderQueryTest {
	AppHarness app;
	Activity home;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		home = home();
	}

	@After
	public void down() {
		app.stop();
	}

	/** A staff member's way to the query form of CLG856, once its options are shown. */
	Activity queryForm() throws Exception {
		// Sign-in must come before the loaders list is opened, because the query row is only
		// listed for a signed-in staff member.
		signIn("lgstaff", "123456");
		Activity list = loaders(home);
		click(list, "装载机数据查询系统");
		Activity models = AppHarness.follow(list, 5000);
		assertTrue(models instanceof NearByQueryModelListActivity);
		until("the models", () -> find(models, "CLG856") != null);
		click(models, "CLG856");
		Activity form = AppHarness.follow(models, 5000);
		assertTrue(form instanceof NearByQueryModelOptionActivity);
		// The send button turns visible only once the options have arrived, so its visibility is
		// the readiness signal before any spinner is set.
		until("the options", () -> form.findViewById(R.id.sendMessage).getVisibility() == View.VISIBLE);
		return form;
	}

	@Test
	public void queryLoaderByItsConfiguration() throws Exception {
		Activity form = queryForm();
		// nothing chosen: the check's message
		form.findViewById(R.id.sendMessage).performClick();
		// The check's message sits in a dialog, so the search runs in the dialog's decor view, not
		// in the activity.
		until("the check", () -> find(AppHarness.dialog().getWindow().getDecorView(), "请完整选择各查询项") != null);
		AppHarness.dialog().dismiss();
		View root = form.findViewById(R.id.rootQuery);
		// Index q-1 holds the key for the spinner tagged q, e.g. chosen[0] goes to tag 1 and
		// chosen[7] to tag 8; the nulls leave items 5 to 7 unchosen.
		String[] chosen = { "潍柴WD10", "ZF变速箱", "柳工驱动桥", "定量系统", null, null, null, "标准动臂" };
		for (int q = 1; q <= chosen.length; q++)
			if (chosen[q - 1] != null) ((UISpinner) root.findViewWithTag(q)).setSpinnerKey(chosen[q - 1]);
		((UIAccessorySpinner) root.findViewWithTag(9)).setSpinnerKey("@1");
		form.findViewById(R.id.sendMessage).performClick();
		Activity products = AppHarness.follow(form, 5000);
		assertTrue(products instanceof NearByQueryProductListActivity);
		until("the match", () -> find(products, "CLG856-A") != null);
		// Its absence shows the query filters by the chosen options, not just by model.
		assertNull("another engine", find(products, "CLG856-B"));
		click(products, "CLG856-A");
		Activity params = AppHarness.follow(products, 5000);
		assertTrue(params instanceof NearByQueryProductParameterActivity);
		assertEquals("CLG856-A", ((TextView) params.findViewById(R.id.menuBtn)).getText().toString());
		assertEquals("潍柴WD10", ((TextView) params.findViewById(R.id.fdjData)).getText().toString());
		// The parameter page shows the match's own values, here its engine and its rated power
		// text.
		assertEquals("162kW(hp)@rpm", ((TextView) params.findViewById(R.id.edglData)).getText().toString());
	}

	/** Back on the form, an optional item left empty again (long press) no longer filters by its earlier choice. */
	@Test
	public void clearedOptionalItemNoLongerFilters() throws Exception {
		Activity form = queryForm();
		View root = form.findViewById(R.id.rootQuery);
		// Same choices as the full query plus "有" for item 6, which CLG856-A lacks, so the first
		// submit finds nothing.
		String[] chosen = { "潍柴WD10", "ZF变速箱", "柳工驱动桥", "定量系统", null, "有", null, "标准动臂" };
		for (int q = 1; q <= chosen.length; q++)
			if (chosen[q - 1] != null) ((UISpinner) root.findViewWithTag(q)).setSpinnerKey(chosen[q - 1]);
		((UIAccessorySpinner) root.findViewWithTag(9)).setSpinnerKey("@1");
		form.findViewById(R.id.sendMessage).performClick();
		Activity none = AppHarness.follow(form, 5000);
		// An empty result shows the placeholder panel instead of rows, so its visibility marks
		// that the reply has been handled.
		until("the reply", () -> none.findViewById(R.id.tempImgPanel).getVisibility() == View.VISIBLE);
		assertNull("CLG856-A has no sound system", find(none, "CLG856-A"));
		// A long press clears item 6's choice; the form stays open beneath the result list, so the
		// same root and send button are reused.
		root.findViewWithTag(6).performLongClick();
		form.findViewById(R.id.sendMessage).performClick();
		Activity products = AppHarness.follow(form, 5000);
		// Waits for either outcome, so a wrong result fails on the assertion below instead of
		// timing out.
		until("the reply", () -> find(products, "CLG856-A") != null || products.findViewById(R.id.tempImgPanel).getVisibility() == View.VISIBLE);
		assertNotNull("the match without the sound system", find(products, "CLG856-A"));
	}

	/** Only a staff member who is signed in sees the query row among the loaders. */
	@Test
	public void queryRowOnlyForStaff() throws Exception {
		// With no sign-in, the app runs as the device's temporary member, and that member's
		// loaders list has no query row.
		assertNull("the device's temporary member", find(loaders(home), "装载机数据查询系统"));
	}
}

/*
 * Tests the local ledger (BbsAbacus) and its entries (BbsAbacusDetails) end to end. The UI tests
 * open the ledger list from the member centre with Screens.home and entry, click and long-click
 * rows and dialogs, and check both the screen and the local database; sumsPerLedgerDayAndMonth
 * calls AbacusControlService directly. The ledger and entry helpers write fixtures through that
 * same service. Each test gets a fresh AppHarness in setUp, which tearDown stops. Income goes into
 * totalMoney (type 1) and spending into zTotalMoney (any other type), and every expected sum
 * follows that split.
 */
package com.dorsara.abacus;

import static com.dorsara.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.abacus.activity.AbacusDetailsInfoActivity;
import com.dorsara.abacus.news.activity.AbacusDetailsNewActivity;
import com.dorsara.abacus.news.activity.AbacusDetailsNewCreateActivity;
import com.dorsara.abacus.news.activity.AbacusDetailsNewDayListActivity;
import com.dorsara.abacus.news.activity.AbacusDetailsNewListActivity;
import com.dorsara.abacus.news.activity.AbacusNewListActivity;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.ui.UISpinner;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local work log: ledgers and their entries, from the ledger list that the member and service centres open. */
@RunWith(RobolectricTestRunner.class)
public class AbacusTest {

	private AppHarness h;
	/**
	 * Read when the runner builds this test instance, so it is the application of the current
	 * test.
	 */
	private final Context ctx = AppHarness.context();
	private final AbacusControlService service = new AbacusControlService();

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	@Test
	public void createLedger() throws Exception {
		Activity list = openList();
		// The first confirm is pressed with the name left empty, so the required-name message is
		// checked before the valid attempt.
		list.findViewById(R.id.abacusAdd).performClick();
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("请填写名称");
		// The dialog's message view takes the name, so the name is written into it before
		// confirming.
		list.findViewById(R.id.abacusAdd).performClick();
		((TextView) AppHarness.dialog().findViewById(R.popmenu.message)).setText("装载机一号");
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("操作成功");
		// A successful create opens the new ledger's screen, whose title (menuBtn) shows the name.
		Activity ledger = AppHarness.follow(list, 5000);
		assertTrue(ledger instanceof AbacusDetailsNewListActivity);
		assertEquals("装载机一号", text(ledger, R.id.menuBtn));
		List<?> stored = JEREHDBService.list(ctx, BbsAbacus.class);
		assertEquals(1, stored.size());
		assertEquals("装载机一号", ((BbsAbacus) stored.get(0)).getName());
	}

	@Test
	public void renameAndDeleteLedger() throws Exception {
		BbsAbacus a = ledger("甲");
		BbsAbacus b = ledger("乙");
		// The entry under 乙 lets the later delete check that a ledger's entries are removed along
		// with it.
		entry(b, "运土", 1, 100, "2024年05月03日");
		Activity list = openList();
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		// The test expects 甲 at position 0 and 乙 at position 1, as the assertion on the popup's
		// name confirms.
		longClick(lv, 0);
		Dialog d = AppHarness.dialog();
		assertEquals("甲", ((TextView) d.findViewById(R.popmenu.message)).getText().toString());
		((TextView) d.findViewById(R.popmenu.message)).setText("甲改");
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitMessage("修改成功");
		assertEquals("甲改", ((BbsAbacus) JEREHDBService.load(ctx, BbsAbacus.class, a.getId())).getName());
		// The rename dialog has to be gone before the next long-click; otherwise the latest dialog
		// could still be the old one.
		AppHarness.idleUntil("the list reloads", 5000, () -> AppHarness.dialog() == null);
		longClick(lv, 1);
		// Deleting 乙 removes it together with its one entry, which leaves one ledger and no
		// entries.
		AppHarness.clickInDialog(R.id.deleteBtn);
		awaitMessage("删除成功");
		assertEquals(1, JEREHDBService.list(ctx, BbsAbacus.class).size());
		assertEquals(0, JEREHDBService.list(ctx, BbsAbacusDetails.class).size());
		AppHarness.idleUntil("the list reloads", 5000, () -> AppHarness.dialog() == null);
		// The adapter holds one row besides the ledgers, so one ledger left shows as a count of 2.
		assertEquals(1, lv.getAdapter().getCount() - 1);
	}

	@Test
	public void addEntryFromLedger() throws Exception {
		ledger("挖机");
		Activity list = openList();
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		// A null view at position 0 opens the only ledger, the same way a tap on its row would.
		lv.performItemClick(null, 0, 0);
		Activity ledger = AppHarness.follow(list, 5000);
		ledger.findViewById(R.id.menuRightBtn).performClick();
		Activity form = AppHarness.follow(ledger, 5000);
		assertTrue(form instanceof AbacusDetailsNewCreateActivity);
		// The form starts with today's date in the yyyy年MM月dd日 format, which is also the format of
		// the stored addDate.
		String today = JEREHCommonDateTools.getFormatDate("yyyy年MM月dd日", JEREHCommonDateTools.getCurrentTimestampDate());
		assertEquals(today, text(form, R.abacus.addDate));
		// Type "2" is spending, so the 300.5 lands in zTotalMoney and totalMoney stays 0.
		fill(form, "加油", "2", "300.5", "柴油");
		form.findViewById(R.id.menuRightBtn).performClick();
		awaitMessage("操作成功");
		AppHarness.idleUntil("the form closes", 5000, form::isFinishing);
		List<?> stored = JEREHDBService.list(ctx, BbsAbacusDetails.class);
		assertEquals(1, stored.size());
		BbsAbacusDetails e = (BbsAbacusDetails) stored.get(0);
		assertEquals("加油", e.getName());
		assertEquals(today, e.getAddDate());
		assertEquals(300.5, e.getzTotalMoney(), 0.001);
		assertEquals(0, e.getTotalMoney(), 0.001);
	}

	@Test
	public void entryFormChecks() throws Exception {
		BbsAbacus a = ledger("挖机");
		Activity form = AppHarness.start(new Intent(ctx, AbacusDetailsNewCreateActivity.class).putExtra("abacus", a));
		// Each case lists name, type, date, amount, remark and the expected message, with one
		// field wrong per case; the amounts 0 and -3 both give the not-below-zero message.
		String[][] cases = { { "", "1", "今天", "10", "x", "账单名称不能为空" }, { "n", "", "今天", "10", "x", "账单类型不能为空" },
				{ "n", "1", "", "10", "x", "账单时间不能为空" }, { "n", "1", "今天", "0", "x", "金额不能小于零" },
				{ "n", "1", "今天", "-3", "x", "金额不能小于零" }, { "n", "1", "今天", "10", "", "请填写账单备注" } };
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[3], c[4]);
			((TextView) form.findViewById(R.abacus.addDate)).setText(c[2]);
			form.findViewById(R.id.menuRightBtn).performClick();
			awaitMessage(c[5]);
		}
		// No case may save anything, so the table has to stay empty.
		assertEquals(0, JEREHDBService.list(ctx, BbsAbacusDetails.class).size());
	}

	@Test
	public void totalsAndDayEntries() throws Exception {
		BbsAbacus a = ledger("挖机");
		// Fixtures: on 05月03日, income 100 and spending 30 give 70; 05月09日 has only spending 200;
		// 06月01日 has only income 500.
		entry(a, "运土", 1, 100, "2024年05月03日");
		entry(a, "加油", 2, 30, "2024年05月03日");
		entry(a, "维修", 2, 200, "2024年05月09日");
		entry(a, "租金", 1, 500, "2024年06月01日");
		Activity list = openList();
		((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		Activity ledger = AppHarness.follow(list, 5000);
		ListView days = pageList(ledger, 0);
		// Every list here counts one row more than it has dates: 3 days give 4, 2 months give 3,
		// and May's 2 days give 3.
		AppHarness.idleUntil("day rows", 5000, () -> days.getAdapter().getCount() == 4);
		BbsAbacusDetails may3 = (BbsAbacusDetails) days.getAdapter().getItem(0);
		assertEquals("2024年05月03日", may3.getAddDate());
		// The day row carries both sums, and 100 income minus 30 spending gives 70.
		assertEquals(70, may3.getTotalMoney() - may3.getzTotalMoney(), 0.001);
		View may9 = days.getAdapter().getView(1, null, days);
		android.view.ViewGroup may9Entries = (android.view.ViewGroup) may9.findViewById(R.abacus.detailContent);
		AppHarness.idleUntil("the day row's entries", 5000, () -> may9Entries.getChildCount() == 1);
		assertTrue(text(may9Entries, R.abacus.remark).startsWith("维修 ，共支出200.0元"));
		// 05月09日 has only the spending of 200, which is shown as 200.00 with two decimals.
		assertEquals("200.00", text(may9, R.abacus.yingkui).trim());
		// twoFrame switches the pager to its second page, the month list.
		ledger.findViewById(R.id.twoFrame).performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) ledger.findViewById(R.id.viewPager)).getCurrentItem());
		ListView months = pageList(ledger, 1);
		AppHarness.idleUntil("month rows", 5000, () -> months.getAdapter().getCount() == 3);
		assertEquals("2024年05月", ((BbsAbacusDetails) months.getAdapter().getItem(0)).getAddDate());
		months.performItemClick(null, 0, 0);
		Activity month = AppHarness.follow(ledger, 5000);
		assertTrue(month instanceof AbacusDetailsNewDayListActivity);
		ListView monthDays = (ListView) month.findViewById(android.R.id.list);
		AppHarness.idleUntil("the month's days", 5000, () -> monthDays.getAdapter().getCount() == 3);
		// May's days may come in either order, so the position of 05月03日 is looked up first.
		int may3At = "2024年05月03日".equals(((BbsAbacusDetails) monthDays.getAdapter().getItem(0)).getAddDate()) ? 0 : 1;
		monthDays.performItemClick(null, may3At, 0);
		Activity monthDay = AppHarness.follow(month, 5000);
		assertEquals("账单信息", text(monthDay, R.id.menuBtn));
		assertEquals("2024年05月03日", text(monthDay, R.abacus.time));
		assertEquals("70.00", text(monthDay, R.abacus.yingkui).trim());

		days.performItemClick(null, 0, 0);
		Activity day = AppHarness.follow(ledger, 5000);
		assertTrue(day instanceof AbacusDetailsNewActivity);
		assertEquals("2024年05月03日", text(day, R.abacus.time));
		assertEquals("70.00", text(day, R.abacus.yingkui).trim());
		android.view.ViewGroup rows = (android.view.ViewGroup) day.findViewById(R.abacus.detailContent);
		AppHarness.idleUntil("the day's entries", 5000, () -> rows.getChildCount() == 2);
		String shown = text(rows.getChildAt(0), R.abacus.remark) + text(rows.getChildAt(1), R.abacus.remark);
		assertTrue(shown, shown.contains("共收入100.0元") && shown.contains("共支出30.0元"));
		// Picks the spending row (30) for deletion, whichever position it took.
		View row = rows.getChildAt(text(rows.getChildAt(0), R.abacus.remark).contains("共支出") ? 0 : 1);
		row.findViewById(R.abacus.delete).performClick();
		awaitMessage("删除成功");
		AppHarness.idleUntil("one entry left", 5000, () -> rows.getChildCount() == 1);
		// Four entries minus the one deleted leaves 3 in the table.
		assertEquals(3, JEREHDBService.list(ctx, BbsAbacusDetails.class).size());
	}

	@Test
	public void sumsPerLedgerDayAndMonth() {
		BbsAbacus a = ledger("挖机");
		BbsAbacus other = ledger("铲车");
		entry(a, "运土", 1, 100, "2024年05月03日");
		entry(a, "加油", 2, 30, "2024年05月03日");
		entry(a, "维修", 2, 200, "2024年05月09日");
		entry(a, "租金", 1, 500, "2024年06月01日");
		entry(other, "租金", 1, 9, "2024年05月03日");
		// The other ledger's 9 on the same day is expected not to count, so May's income stays
		// 100.
		List<?> months = service.getMonthAbacusDetailsList(ctx, a.getUuid()).getItem();
		assertEquals(2, months.size());
		// May has income 100 and spending 30 + 200 = 230; June has income 500 and no spending.
		assertSums(months.get(0), "2024年05月", 100, 230);
		assertSums(months.get(1), "2024年06月", 500, 0);
		List<?> may = service.getDayAbacusDetailsListByMonth(ctx, a.getUuid(), "2024年05月").getItem();
		assertEquals(2, may.size());
		assertSums(may.get(0), "2024年05月03日", 100, 30);
		assertSums(may.get(1), "2024年05月09日", 0, 200);
		// Item 0 is expected to be 挖机, with rMoney 100 + 500 = 600 and cMoney 230.
		BbsAbacus listed = (BbsAbacus) service.getAbacusList(ctx, 20, 1).getItem().get(0);
		assertEquals(600, listed.getrMoney(), 0.001);
		assertEquals(230, listed.getcMoney(), 0.001);
	}

	@Test
	public void singleEntryShownAndDeleted() throws Exception {
		BbsAbacus a = ledger("挖机");
		BbsAbacusDetails e = entry(a, "台班", 1, 800, "2024年05月03日");
		// Mode 2 with 8.5 hours at 100 per hour is shown below as 台班8小时 and 每小时100.0元, while the
		// total stays at the saved 800.
		e.setModeId(2);
		e.setHours(8.5);
		e.setMoney(100);
		JEREHDBService.saveOrUpdate(ctx, e);
		Activity info = AppHarness.start(new Intent(ctx, AbacusDetailsInfoActivity.class).putExtra("abacus", e));
		assertEquals("台班", text(info, R.abacus.name));
		assertEquals("收入", text(info, R.abacus.typeId));
		assertEquals("共计800.0元", text(info, R.abacus.totalMoney));
		assertEquals("台班8小时", text(info, R.abacus.hours));
		assertEquals("每小时100.0元", text(info, R.abacus.money));
		((com.dorsara.abacus.activity.AbacusDetailsInfoActivity) info).onSimpleDeleteClickListener(0);
		// The delete handler above is called directly with index 0 rather than through a dialog
		// click; this waits for its result.
		awaitMessage("删除成功");
		AppHarness.idleUntil("the screen closes", 5000, info::isFinishing);
		assertEquals(0, JEREHDBService.list(ctx, BbsAbacusDetails.class).size());
	}

	private Activity openList() throws Exception {
		// Starts from a freshly launched app and opens the member centre entry R.id.abacus, so
		// every UI test begins at the home screen.
		Activity list = com.dorsara.Screens.entry(home(), R.id.abacus);
		assertTrue(list instanceof AbacusNewListActivity);
		// Waits until no dialog shows, which the tests take to mean the ledgers have loaded.
		AppHarness.idleUntil("the ledgers load", 5000, () -> AppHarness.dialog() == null);
		return list;
	}

	private BbsAbacus ledger(String name) {
		BbsAbacus a = new BbsAbacus();
		a.setName(name);
		// nanoTime keeps uuids distinct even for two ledgers with the same name, and entries point
		// to their ledger by this uuid.
		a.setUuid(name + System.nanoTime());
		a.setAddDate(JEREHCommonDateTools.getCurrentTimestampDate());
		service.saveAbacus(ctx, a, false);
		return a;
	}

	private BbsAbacusDetails entry(BbsAbacus a, String name, int type, double money, String date) {
		BbsAbacusDetails e = new BbsAbacusDetails();
		e.setParentUuid(a.getUuid());
		e.setName(name);
		e.setRemark(name + "备注");
		e.setTypeId(type);
		e.setModeId(1);
		e.setAddDate(date);
		// Type 1 fills totalMoney and any other type fills zTotalMoney; every expected sum in
		// these tests relies on this split.
		if (type == 1) {
			e.setTotalMoney(money);
		} else {
			e.setzTotalMoney(money);
		}
		service.saveAbacus(ctx, e);
		return e;
	}

	/**
	 * setSpinnerKey picks the type by its key: "1" and "2" are the keys the tests use, and "" is
	 * the empty case that the form checks reject.
	 */
	private static void fill(Activity form, String name, String type, String money, String remark) {
		((TextView) form.findViewById(R.abacus.name)).setText(name);
		((UISpinner) form.findViewById(R.abacus.typeId)).setSpinnerKey(type);
		((TextView) form.findViewById(R.abacus.totalMoney)).setText(money);
		((TextView) form.findViewById(R.abacus.remark)).setText(remark);
	}

	private static void assertSums(Object row, String date, double in, double out) {
		BbsAbacusDetails d = (BbsAbacusDetails) row;
		assertEquals(date, d.getAddDate());
		assertEquals(in, d.getTotalMoney(), 0.001);
		assertEquals(out, d.getzTotalMoney(), 0.001);
	}

	private static ListView pageList(Activity ledger, int tab) {
		// Each tab of the pager page keeps its own view: index 0 is the day page and 1 is the
		// month page.
		View v = tab == 0 ? pagerPage(ledger).dayPageView.getView() : pagerPage(ledger).monthPageView.getView();
		return (ListView) v.findViewById(android.R.id.list);
	}

	private static com.dorsara.abacus.news.page.AbacusDetailsNewListPage pagerPage(Activity ledger) {
		try {
			// Reads the private field page by reflection, so renaming that field makes these tests
			// fail with an AssertionError.
			java.lang.reflect.Field f = AbacusDetailsNewListActivity.class.getDeclaredField("page");
			f.setAccessible(true);
			return (com.dorsara.abacus.news.page.AbacusDetailsNewListPage) f.get(ledger);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void longClick(ListView lv, int position) {
		// Calls the long-click listener directly with a null view, so only the listener's own
		// logic runs and the list's long-press handling is skipped.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}

/*
 * Checks the member centre's inquiry and repair-order screens. Each test stores an order through
 * the app's own submit services while signed in, then moves to the order list, opens the row and
 * reads the detail screen's text or the number its call button dials. inquiryDetail and
 * repairDetail do the navigation, and dialled reads the call outcome. Status and engineer or
 * salesperson fields are set on what is sent, because the stub keeps orders exactly as sent.
 */
package com.dorsara.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.center.NewUserCenterOrdersListActivity;
import com.dorsara.activity.user.center.UserCenterBaoxiuDetailActivity;
import com.dorsara.Screens;
import com.dorsara.activity.user.center.UserCenterProductOrdersDetailActivity;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.home.page.near.service.SubmitNearbyControlService;
import com.dorsara.home.page.baoxiu.service.BaoXiuControlService;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.fenlarix.liugong.main.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My repair orders: what I reported is listed and its detail shows what was sent. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	AppHarness app;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
	}

	@After
	public void down() {
		app.stop();
	}

	@Test
	public void myInquiries() throws Exception {
		Activity home = Screens.home();
		Screens.signIn("orders", "secret1");
		BbsResourcesMessage m = new BbsResourcesMessage();
		m.setParentName("CLG856");
		m.setParentId(1);
		m.setLinkName("张三");
		m.setTelNo("13800138000");
		// A result code of "1" marks a successful submission.
		assertEquals("1", new SubmitNearbyControlService(home).postMessageByNet(home, m).getResultCode());

		Activity orders = Screens.entry(home, R.id.order); // member centre → my inquiries tab
		Activity detail = inquiryDetail(orders, "CLG856询价");
		assertTrue(detail instanceof UserCenterProductOrdersDetailActivity);
		String shown = Home.text(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("我的询价单") && shown.contains("CLG856询价") && shown.contains("张三")
				&& shown.contains("13800138000") && shown.contains("提交成功，正在处理"));
	}

	@Test
	public void myRepairOrders() throws Exception {
		BbsBaoXiu b = new BbsBaoXiu();
		b.setModelName("CLG856H");
		b.setContent("发动机无法启动");
		b.setLinkMan("王师傅");
		b.setLinkPhone("13800000001");
		Activity detail = repairDetail(b);
		String shown = Home.text(detail.getWindow().getDecorView());
		// The detail's title is the model name followed by 报修.
		assertTrue(shown, shown.contains("我的报修单") && shown.contains("CLG856H报修") && shown.contains("王师傅") && shown.contains("13800000001"));
	}

	/** Once an engineer has taken the order, its call button dials the engineer, not my own number. */
	@Test
	public void repairOrderCallsTheEngineer() throws Exception {
		BbsBaoXiu b = new BbsBaoXiu();
		b.setModelName("CLG856H");
		b.setLinkMan("王师傅");
		b.setLinkPhone("13800000001");
		// the stub keeps the order as sent: as the back office has it once engineer 李工 took it
		b.setStatus(2);
		b.setEngineerMemberName("李工");
		b.setEngineerMemberPhone("13900000002");
		assertEquals("tel:13900000002", dialled(repairDetail(b)));
	}

	/** The inquiry's call button: the hotline while it waits, the salesperson once one follows it up. */
	@Test
	public void inquiryCallsTheHotlineThenTheSalesperson() throws Exception {
		Activity home = Screens.home();
		Screens.signIn("orders", "secret1");
		inquire(home, "CLG856", 1, null, null);
		inquire(home, "CLG862", 2, "李经理", "13900000003");
		Activity orders = Screens.entry(home, R.id.order);
		// Status 1 with no salesperson dials the hotline. Status 2 with a salesperson dials the
		// salesperson's phone.
		assertEquals("tel:400-0000-000", dialled(inquiryDetail(orders, "CLG856询价")));
		assertEquals("tel:13900000003", dialled(inquiryDetail(orders, "CLG862询价")));
	}

	private static void inquire(Activity home, String model, int status, String sales, String phone) {
		BbsResourcesMessage m = new BbsResourcesMessage();
		m.setParentName(model);
		m.setLinkName("张三");
		m.setTelNo("13800138000");
		// the stub keeps the inquiry as sent: its status and salesperson as the back office has them
		m.setStatus(status);
		m.setFollowMemberName(sales);
		m.setFollowMemberPhone(phone);
		assertEquals("1", new SubmitNearbyControlService(home).postMessageByNet(home, m).getResultCode());
	}

	/**
	 * Waits until a view showing the title exists, taps it, and follows the activity it started.
	 */
	private static Activity inquiryDetail(Activity orders, String title) throws Exception {
		Screens.until(title, () -> Screens.find(orders, title) != null);
		Screens.click(orders, title);
		return AppHarness.follow(orders, 5000);
	}

	/** My repair orders → the row of the order reported → its detail. */
	private static Activity repairDetail(BbsBaoXiu b) throws Exception {
		Activity home = Home.open();
		Screens.signIn("orders", "secret1");
		// The report is inserted with an empty resource list, so it carries no photos.
		assertEquals("1", new BaoXiuControlService(home).BaoXiuInsert(home, b, new ArrayList<>()).getResultCode());

		Activity orders = Screens.entry(home, R.id.baoxiu); // member centre → my repair orders
		assertTrue(orders instanceof NewUserCenterOrdersListActivity);
		android.support.v4.view.ViewPager pager = orders.findViewById(R.id.viewPager);
		// A one-slot array lets the lambda hand the matching ListView out, since a lambda cannot
		// assign a local variable.
		ListView[] l = new ListView[1];
		AppHarness.idleUntil("my repair order", 10000, () -> {
			// The order may sit on any page the pager has built, so every child page is scanned.
			for (int i = 0; i < pager.getChildCount(); i++) {
				l[0] = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.listview)).getRefreshableView();
				if (DealerTest.rows(l[0]).contains("CLG856H报修")) return true;
			}
			return false;
		});
		// Opens position 0, so the test relies on the order being the first row of the matching
		// list.
		l[0].performItemClick(l[0].getAdapter().getView(0, null, l[0]), 0, 0);
		Activity detail = AppHarness.follow(orders, 5000);
		assertTrue(detail instanceof UserCenterBaoxiuDetailActivity);
		return detail;
	}

	/** Taps the detail's call button: the number dialled, or null when nothing is dialled. */
	private static String dialled(Activity detail) {
		// The result is the intent's data string, for example "tel:13900000002".
		detail.findViewById(R.near.serviceCall).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		return call == null ? null : call.getDataString();
	}
}

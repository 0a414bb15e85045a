package com.dorsara.service;

import static org.junit.Assert.*;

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
		Screens.signIn("i13b", "secret1");
		BbsResourcesMessage m = new BbsResourcesMessage();
		m.setParentName("CLG856");
		m.setParentId(1);
		m.setLinkName("张三");
		m.setTelNo("13800138000");
		assertEquals("1", new SubmitNearbyControlService(home).postMessageByNet(home, m).getResultCode());

		Activity orders = Screens.entry(home, R.id.order); // member centre → my inquiries tab
		Screens.until("my inquiry", () -> Screens.find(orders, "CLG856询价") != null);
		Screens.click(orders, "CLG856询价");
		Activity detail = AppHarness.follow(orders, 5000);
		assertTrue(detail instanceof UserCenterProductOrdersDetailActivity);
		String shown = Home.text(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("我的询价单") && shown.contains("CLG856询价") && shown.contains("张三")
				&& shown.contains("13800138000") && shown.contains("提交成功，正在处理"));
	}

	@Test
	public void myRepairOrders() throws Exception {
		Activity home = Home.open();
		Screens.signIn("i13b", "secret1");
		BbsBaoXiu b = new BbsBaoXiu();
		b.setModelName("CLG856H");
		b.setContent("发动机无法启动");
		b.setLinkMan("王师傅");
		b.setLinkPhone("13800000001");
		assertEquals("1", new BaoXiuControlService(home).BaoXiuInsert(home, b, new ArrayList<>()).getResultCode());

		Activity orders = Screens.entry(home, R.id.baoxiu); // member centre → my repair orders
		assertTrue(orders instanceof NewUserCenterOrdersListActivity);
		android.support.v4.view.ViewPager pager = orders.findViewById(R.id.viewPager);
		ListView[] l = new ListView[1];
		AppHarness.idleUntil("my repair order", 10000, () -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				l[0] = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.listview)).getRefreshableView();
				if (DealerTest.rows(l[0]).contains("CLG856H报修")) return true;
			}
			return false;
		});
		l[0].performItemClick(l[0].getAdapter().getView(0, null, l[0]), 0, 0);
		Activity detail = AppHarness.follow(orders, 5000);
		assertTrue(detail instanceof UserCenterBaoxiuDetailActivity);
		String shown = Home.text(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("我的报修单") && shown.contains("CLG856H报修") && shown.contains("王师傅") && shown.contains("13800000001"));
	}
}

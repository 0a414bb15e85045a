/*
 * Tests projects reached from the member centre; setup opens the list and waits for a seeded
 * project. The browse test opens a detail, signs in to comment, checks the share and action
 * pop-ups and the intents their buttons start, then opens the map from a row and taps each pin.
 * Another test posts two projects at set distances north of the device through the app's own
 * submit service, pulls the list to refresh and checks the order by distance. The last posts
 * through the form, walking its checks, then verifies the stored row and the refreshed list.
 */
package com.dorsara.project;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.dorsara.AppHarness;
import com.dorsara.home.page.near.detail.activity.NearByProjectDetailActivity;
import com.dorsara.home.page.near.map.activity.NearByListProjectMapActivity;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.home.page.near.submit.ProjectInfoActivity;
import com.dorsara.home.page.near.ui.UIOverlay;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIFormSpinner;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.stub.MemberRecords;
import com.dorsara.stub.NewsRecords;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.near.service.SubmitNearbyControlService;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Projects (供需): the list from the member centre, a project's detail and its actions, posting one. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
	AppHarness app;
	Activity list;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		list = entry(home(), R.id.project);
		until("the projects", () -> find(list, "柳州北外环道路工程") != null);
	}

	@After
	public void down() {
		app.stop();
	}

	@Test
	public void browseAProjectAndItsActions() throws Exception {
		assertNotNull(find(list, "南宁厂房土方工程"));
		click(list, "柳州北外环道路工程");
		Activity detail = AppHarness.follow(list, 5000);
		assertTrue(detail instanceof NearByProjectDetailActivity);
		assertNotNull(find(detail, "需装载机三台，工期两个月"));
		assertNotNull(find(detail, "13807720001"));
		// Sign-in comes only now, after browsing as a visitor; the member's id becomes part of the
		// recorded reply.
		BbsMemberSelf me = signIn("gongcheng", "123456");
		click(detail, "评论");
		Activity replies = AppHarness.follow(detail, 5000);
		assertTrue(replies instanceof TopicReplyListActivity);
		((TextView) replies.findViewById(R.id.replyContent)).setText("有意向，请联系");
		replies.findViewById(R.id.replyBtn).performClick();
		until("the comment stored and listed", () -> !NewsRecords.ops(app.server, "REPLY").isEmpty()
				&& text(replies.findViewById(R.id.listView)).contains("有意向，请联系"));
		// The reply is recorded as one list entry joining, with colons, the member's id, 1,
		// PROJECT and the text.
		assertEquals("[" + me.getId() + ":1:PROJECT:有意向，请联系]", NewsRecords.ops(app.server, "REPLY").toString());
		click(detail, "分享");
		PopupWindow share = shadowOf(detail.getApplication()).getLatestPopupWindow();
		assertTrue("share", share.isShowing());
		share.dismiss();

		// The right title button opens the action pop-up; each of its buttons is then wired and
		// clicked by action().
		detail.findViewById(R.id.menuRightBtn).performClick();
		PopupWindow pop = shadowOf(detail.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// the pop-up's buttons (their handler and tag as the shared pop-up layout names them)
		Intent call = action(detail, pop, R.popmenu.telBtn, 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13807720001", call.getDataString());
		// The navigation intent is a geo: URI built from the project's latitude and longitude.
		assertEquals("geo:24.36,109.4", action(detail, pop, R.popmenu.naviBtn, 2).getDataString());
		// The intent is not checked; the page instead answers with a dialog offering to install
		// the taxi app.
		action(detail, pop, R.popmenu.didiBtn, 3);
		assertNotNull("offers the taxi app", find(AppHarness.dialog().getWindow().getDecorView(), "是否立即安装软件?"));

		// the row's distance opens the project on the map
		View row = (View) find(list, "柳州北外环道路工程").getParent();
		row.findViewById(R.near.distanceLayout).performClick();
		Activity map = AppHarness.follow(list, 5000);
		assertTrue(map instanceof NearByListProjectMapActivity);
		assertNotNull(find(map, "工程信息"));
		// each project's pin opens its own pop-up
		MapView m = map.findViewById(R.id.bmapView);
		// pins returns null until the overlay has been added, hence the null check before size.
		until("the projects' pins", () -> pins(m) != null && pins(m).size() == 2);
		UIOverlay pins = pins(m);
		for (int i = 0; i < 2; i++) {
			pins.onTap(pins.getItem(i).getPoint(), m);
			View shown = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
			// Pin order is not assumed: each pop-up's title is matched by the pin's latitude,
			// where 24360000 millionths of a degree is 24.36, the first project's latitude.
			assertEquals(pins.getItem(i).getPoint().getLatitudeE6() == 24360000 ? "柳州北外环道路工程" : "南宁厂房土方工程", text(shown, R.popmenu.title));
		}
	}

	/** Projects within a kilometre list nearest first: one 0.3 km away above a newer one 0.8 km away. */
	@Test
	public void nearProjectsListNearestFirst() throws Exception {
		// Runs the location service so the device has a position, which post() offsets from.
		Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
		until("the position", () -> LocationService.getBaiduLatitude(list) != 0);
		post("柳南仓库平整工程", 0.3);
		post("柳太路边坡工程", 0.8);
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listview);
		// Marks the list as dragged, then an ACTION_UP at y -200 releases the pull and triggers a
		// refresh.
		pull.isBeingDraggedToTrue(1);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -200, 0));
		// Four rows: the two seeded projects plus the two just posted.
		until("the posted projects listed", () -> rows(list).size() == 4);
		String shown = "";
		for (View row : rows(list)) shown += text(row);
		// Comparing first positions in the concatenated row text gives the display order.
		assertTrue(shown, shown.indexOf("柳南仓库平整工程") < shown.indexOf("柳太路边坡工程"));
	}

	/** Posts a project (through the service the project form uses) this many km north of the device. */
	void post(String name, double km) {
		BbsResourcesProject p = new BbsResourcesProject();
		p.setProjectName(name);
		p.setRemark("需装载机一台");
		p.setProjectManager("韦工");
		p.setProjectManagerTel("13907720002");
		p.setAreaId(450204);
		// One degree of latitude spans about 111.19 km, so km/111.19 converts distance to degrees;
		// e.g. 0.3 km adds about 0.0027 degrees north, with the longitude unchanged.
		p.setAreaLatitude(LocationService.getBaiduLatitude(list) + km / 111.19);
		p.setAreaLongitude(LocationService.getBaiduLongitude(list));
		// Fails at once unless the service returns result code 1, so the list test never waits on
		// a post that did not go through.
		assertEquals("1", new SubmitNearbyControlService(list).postProjByNet(list, p, null).getResultCode());
	}

	/**
	 * Returns the first overlay of type UIOverlay, or null while none is on the map.
	 */
	static UIOverlay pins(MapView m) {
		for (Overlay o : m.getOverlays())
			if (o instanceof UIOverlay) return (UIOverlay) o;
		return null;
	}

	/**
	 * Points the pop-up button at the onLocationClickListener handler with the given tag, clicks
	 * it, and returns the activity intent the click started, or null if none was started.
	 */
	static Intent action(Activity a, PopupWindow pop, int id, int tag) {
		UILinearLayout b = (UILinearLayout) pop.getContentView().findViewById(id);
		b.setOnclick("onLocationClickListener");
		b.setParam(tag);
		b.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void postAProjectWithItsChecks() throws Exception {
		click(list, "发布");
		Activity form = AppHarness.follow(list, 5000);
		assertTrue(form instanceof ProjectInfoActivity);
		type(form, R.pro.projectManager, "");
		// Five messages for four fields: the last one, about the position, is answered by the area
		// dialog below, so the loop types only while i is below fields.length.
		String[] fills = { "请填写工程名", "请填写工程描述", "请填写姓名", "请填写电话", "请定义所在位置" };
		int[] fields = { R.pro.projectName, R.pro.remark, R.pro.projectManager, R.pro.projectManagerTel };
		String[] values = { "柳南大桥引道工程", "需压路机一台", "韦工", "13907720002" };
		for (int i = 0; i < fills.length; i++) {
			click(form, R.id.menuRightBtn);
			assertEquals(fills[i], shownMessage());
			if (i < fields.length) type(form, fields[i], values[i]);
		}
		UIAreaGroup area = (UIAreaGroup) form.findViewById(R.pro.areaName);
		area.performClick();
		android.app.Dialog areaDialog = ShadowDialog.getLatestDialog();
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_provice), 1);
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_city), 0);
		choose((UIFormSpinner) areaDialog.findViewById(R.id.area_county), 0);
		areaDialog.findViewById(R.id.confirmBtn).performClick();
		click(form, R.id.menuRightBtn);
		assertEquals("确认提交吗?", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the form closes", 10000, form::isFinishing);
		Map<String, String> stored = MemberRecords.find(app.server, "Bbs_Resources_Project", "project_name", "柳南大桥引道工程");
		// The area field shows the dialog's choice as province, city and district names joined.
		assertEquals("广西壮族自治区柳州市柳北区", ((UIAreaGroup) form.findViewById(R.pro.areaName)).getText().toString());
		assertEquals("13907720002", stored.get("project_manager_tel"));
		assertEquals("450205", stored.get("area_id"));
		// pulled down, the list shows it
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listview);
		pull.isBeingDraggedToTrue(1);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -200, 0));
		until("the posted project in the list", () -> find(list, "柳南大桥引道工程") != null);
	}
}

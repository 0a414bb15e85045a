/*
 * Checks the news screens reached from the home page: the hot-news gallery, the news, activity and
 * about-us centres with their tabs, the solutions and service catalogues, the runway lists and
 * their paging. The helpers walk the view tree rather than adapters. rows collects title texts
 * from one pager page or from the whole window, find locates a row by its title, open taps it and
 * follows to the next screen, and webText waits for the detail's HTML. Each test starts a fresh
 * AppHarness, and down closes any dialogs before stopping it.
 */
package com.dorsara.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.Screens;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.JEREHGallery;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading news: the home gallery and the news, activity, company, service and runway lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Created in up and stopped in down; aListLoadsItsNextPageAtItsEnd adds records to its server.
	 */
	AppHarness h;

	@Before
	public void up() throws Exception {
		h = new AppHarness();
	}

	@After
	public void down() {
		Screens.closeDialogs();
		h.stop();
	}

	/** The titles the page of the pager with this (hidden) page title shows, once it shows some. */
	static String rows(Activity a, String page) {
		android.view.ViewGroup pager = a.findViewById(R.id.viewPager);
		StringBuilder sb = new StringBuilder();
		// Retries for up to 10000 ms, clearing sb on each pass so only the last pass is returned;
		// a null page reads the whole window.
		AppHarness.idleUntil("rows of " + page, 10000, () -> {
			sb.setLength(0);
			if (page == null) collect(a.getWindow().getDecorView(), sb);
			else for (int i = 0; i < pager.getChildCount(); i++) {
				View p = pager.getChildAt(i);
				// Pages are told apart by their hidden menuBtn text; an empty page name matches
				// pages whose menuBtn is empty.
				if (page.equals(((TextView) p.findViewById(R.id.menuBtn)).getText().toString())) collect(p, sb);
			}
			return sb.length() > 0;
		});
		return sb.toString();
	}

	static void collect(View v, StringBuilder sb) {
		// A title is a TextView with id title or news.title, each followed by "|", so a single
		// title reads "X|".
		if ((v.getId() == R.id.title || v.getId() == R.news.title) && v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
	}

	/** Taps the row of the list that shows this title. */
	static Activity open(Activity a, String title) throws Exception {
		View row = find(a.getWindow().getDecorView(), title);
		row.performClick();
		return AppHarness.follow(a, 5000);
	}

	static View find(View v, String title) {
		// A row is a contentView with its title under R.id.title, or a singleMessagePanel with it
		// under R.news.title; the first depth-first match wins, and null means none.
		if ((v.getId() == R.id.contentView || v.getId() == R.id.singleMessagePanel) && v instanceof android.view.ViewGroup) {
			TextView t = v.findViewById(v.getId() == R.id.contentView ? R.id.title : R.news.title);
			if (t != null && title.contentEquals(t.getText())) return v;
		}
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View f = find(((android.view.ViewGroup) v).getChildAt(i), title);
				if (f != null) return f;
			}
		return null;
	}

	/** The texts of the views with this id under the screen, joined. */
	static String text(Activity a, int id) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), id, sb);
		return sb.toString();
	}

	static void texts(View v, int id, StringBuilder sb) {
		// Same walk as collect, but for any single id passed in.
		if (v.getId() == id && v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), id, sb);
	}

	static String webText(Activity detail) {
		android.webkit.WebView w = detail.findViewById(R.id.content);
		// Waits until loadDataWithBaseURL has received markup containing "<div", not just any
		// earlier load.
		AppHarness.idleUntil("the detail text", 10000, () -> shadowOf(w).getLastLoadDataWithBaseURL() != null
				&& shadowOf(w).getLastLoadDataWithBaseURL().data.contains("<div"));
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void hotNewsGalleryOpensTheDetail() throws Exception {
		Activity home = Screens.home();
		JEREHGallery g = home.findViewById(R.id.gallery);
		// The gallery fills from the stub; tapping item 0 opens its detail.
		AppHarness.idleUntil("the hot news", 10000, () -> g.getAdapter().getCount() > 0);
		g.performItemClick(null, 0, 0);
		Activity detail = AppHarness.follow(home, 5000);
		assertTrue(detail instanceof NewsDetailActivity);
		assertEquals("柳工新一代装载机发布", ((TextView) detail.findViewById(R.id.tilte)).getText().toString());
		assertTrue(webText(detail).contains("油耗降低10%"));
		// The detail's text is also kept locally under id 101.
		BbsCommonNewsDetail kept = (BbsCommonNewsDetail) JEREHDBService.load(detail, BbsCommonNewsDetail.class, 101);
		assertTrue(kept.getRemark().contains("油耗降低10%"));
		// with no member stored the request comes back as a failure, not as an exception
		JEREHDBService.deleteAll(detail, com.dorsara.common.entity.BbsMemberSelf.class);
		com.dorsara.activity.user.col.UserContants.setUserInfo(null);
		// With no member, the service returns result code -1.
		assertEquals("-1", new com.dorsara.home.page.near.news.service.NewsControlService(detail).getCommonNewsDetailByNet(101).getResultCode());
	}

	@Test
	public void newsCentreListsItsTabsAndOpensAnItem() throws Exception {
		Activity centre = Screens.tile(Screens.home(), R.id.newsCenter);
		assertEquals("工程机械行业回暖|", rows(centre, "行业资讯"));
		// threeFrame moves the pager to index 2; twoFrame then switches back before a row is
		// opened.
		centre.findViewById(R.id.threeFrame).performClick();
		AppHarness.idleUntil("the third tab", 5000, () -> ((android.support.v4.view.ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem() == 2);
		centre.findViewById(R.id.twoFrame).performClick();
		Activity detail = open(centre, "工程机械行业回暖");
		assertTrue(webText(detail).contains("一季度工程机械销量回升"));
	}

	@Test
	public void activityCentreShowsTopAndServiceActivities() throws Exception {
		Activity centre = Screens.tile(Screens.home(), R.id.hudongCenter);
		assertEquals("春季服务万里行|", rows(centre, "最新活动"));
		centre.findViewById(R.id.threeFrame).performClick();
		assertEquals("春季服务万里行|", rows(centre, "服务活动"));
		assertTrue(webText(open(centre, "春季服务万里行")).contains("全国服务站免费检测设备"));
	}

	@Test
	public void aboutUsTabsAndTheirMenu() throws Exception {
		Activity about = Screens.tile(Screens.home(), R.id.aboutCenter);
		assertEquals("柳工简介|", rows(about, "示例集团介绍"));
		// threeFrame opens a menu dialog here; choosing menuFour renames the tab button and shows
		// its page.
		about.findViewById(R.id.threeFrame).performClick();
		AppHarness.clickInDialog(R.popmenu.menuFour);
		assertEquals("联系我们", ((TextView) about.findViewById(R.id.threeBtn)).getText().toString());
		assertEquals("联系柳工|", rows(about, "发展历程"));
		assertTrue(webText(open(about, "联系柳工")).contains("400-123-4567"));
	}

	@Test
	public void solutionsAndServiceCentreCatalogs() throws Exception {
		Activity home = Screens.home();
		Activity solutions = Screens.tile(home, R.id.solutionCenter);
		assertEquals("客户解决方案", ((TextView) solutions.findViewById(R.id.menuBtn)).getText().toString());
		// An empty page name reads the pager page whose hidden title is empty.
		assertEquals("矿山作业解决方案|", rows(solutions, ""));
		// 服务网络 → 卖货服务 (the service centre's list with its second tab).
		Activity service = serviceList(home, "卖货服务");
		assertEquals("保养常识：装载机日常检查|", rows(service, ""));
		assertTrue(webText(open(service, "保养常识：装载机日常检查")).contains("油位"));
	}

	/** Home → the 服务网络 tile → the entry showing this text, and the screen it opens. */
	static Activity serviceList(Activity home, String entry) throws Exception {
		Activity centre = Screens.tile(home, R.id.serviceCenter);
		Screens.click(centre, entry);
		return AppHarness.follow(centre, 5000);
	}

	@Test
	public void runwayListsOfTheMemberAndServiceCentres() throws Exception {
		Activity home = Screens.home();
		// Passing null collects titles from the whole window rather than from one pager page.
		assertEquals("设备经营：如何提高出勤率|", rows(Screens.entry(home, R.id.runway), null));
		assertEquals("驾驶指南：安全操作十条|", rows(serviceList(home, "驾驶指南"), null));
	}

	@Test
	public void aListLoadsItsNextPageAtItsEnd() throws Exception {
		// Adds records to the stub so the list needs two pages; the adapter counts one item more
		// than the news rows, hence each +1.
		com.dorsara.stub.NewsRecords.addNews(h.server, 24, "RUNWAY", 11);
		Activity list = Screens.entry(Screens.home(), R.id.runway);
		ListView lv = list.findViewById(android.R.id.list);
		AppHarness.idleUntil("the first page", 10000, () -> lv.getAdapter().getCount() == 20 + 1);
		// Refreshed by its button (from the network alone, so no local read races the page count in).
		list.findViewById(R.id.menuRightBtn).performClick();
		AppHarness.idleUntil("the refresh", 10000, () -> list.findViewById(R.id.menuPg).getVisibility() == View.GONE);
		// Selecting position 20 brings the last item into view, so the idle scroll event reaches
		// the end of the list.
		lv.setSelection(20);
		AppHarness.idleUntil("the end of the list", 5000, () -> lv.getLastVisiblePosition() == 20);
		// The idle scroll state is delivered directly to the list's scroll listener, which loads
		// the next page.
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHarness.idleUntil("the second page", 10000, () -> lv.getAdapter().getCount() == 25 + 1);
		java.util.Set<String> titles = new java.util.HashSet<>();
		for (int i = 0; i < 25; i++) titles.add(((com.dorsara.common.entity.BbsCommonNews) lv.getAdapter().getItem(i)).getTitle());
		// 25 distinct titles, among them 资讯0 and 资讯23, show that the second page was appended
		// rather than repeated.
		assertTrue(titles.contains("资讯0") && titles.contains("资讯23") && titles.size() == 25);
	}
}

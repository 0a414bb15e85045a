/*
 * Checks paging at two levels. The first is AbacusControlService's local pages, built from three
 * saved records at page size 2. The second is ClubOwenActivity's list, which must grow from 20 to
 * 21 rows when scrolled to its end. rows counts adapter entries minus header and footer views, so
 * it compares directly with the number of posts. scrollToEnd lays the list out tall enough that
 * every row is visible, then hands the idle scroll state to the list's own listener. In the second
 * test, the opening loads must settle and a pull refresh must finish before the end scroll is
 * sent.
 */
package com.dorsara.platform;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import com.dorsara.AppHarness;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.Screens;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.club.activity.ClubOwenActivity;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import java.sql.Timestamp;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Paging: pages are 1-based, the total comes with them, and a list asks for the next page only while isHaveNext. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

	private AppHarness h;

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	@Test
	public void localPagesFollowEachOther() {
		AbacusControlService s = new AbacusControlService();
		// The add dates are 1, 2 and 3 seconds ahead of now, so the order is fixed, and the
		// assertions show 账本3 alone on page 2.
		for (int i = 1; i <= 3; i++) {
			BbsAbacus a = new BbsAbacus();
			a.setName("账本" + i);
			a.setUuid("u" + i);
			a.setAddDate(new Timestamp(JEREHCommonDateTools.getCurrentTimestampDate().getTime() + i * 1000));
			s.saveAbacus(AppHarness.context(), a, false);
		}
		// Page size 2, page 1: 3 records give 2 rows on page 1 with isHaveNext true, and 1 row on
		// page 2 with it false.
		JEREHPageUtils first = s.getAbacusList(AppHarness.context(), 2, 1);
		assertEquals(3, first.getTotalCount());
		assertEquals(2, first.getItem().size());
		assertTrue(first.isHaveNext());
		JEREHPageUtils second = s.getAbacusList(AppHarness.context(), 2, 2);
		assertEquals(1, second.getItem().size());
		assertEquals("账本3", ((BbsAbacus) second.getItem().get(0)).getName());
		assertFalse(second.isHaveNext());
	}

	/** My club posts (21, page size 20): scrolled to the end the screen loads page 2, no row twice. */
	@Test
	public void aListLoadsTheNextPageUntilTheTotal() throws Exception {
		Screens.signIn("13800000009", "pw");
		ClubControlService club = new ClubControlService(AppHarness.context());
		// 21 posts against a page size of 20 leave exactly one row for page 2.
		for (int i = 1; i <= 21; i++) {
			BbsMemberZatan z = new BbsMemberZatan();
			z.setContent("帖子" + i);
			club.postZatan(AppHarness.context(), z, new ArrayList<BbsPublicResource>());
		}
		Activity own = AppHarness.start(new Intent(AppHarness.context(), ClubOwenActivity.class));
		PullToRefreshListView pull = (PullToRefreshListView) own.findViewById(R.id.listview);
		ListView list = pull.getRefreshableView();
		AppHarness.idleUntil("the first page", 10000, () -> rows(list) == 20);
		// The opening load reads the phone's copy and the server at once, and the later one sets the
		// total; a pull (as the page's own flushPageBtn makes it) reloads from the server alone.
		long t = System.currentTimeMillis() + 1000;
		// This wait runs a further second so both opening loads have landed before the pull.
		AppHarness.idleUntil("the opening loads", 3000, () -> System.currentTimeMillis() > t);
		// Marking a drag in progress makes the following ACTION_UP, at y -200, count as a released
		// pull that starts the refresh.
		pull.isBeingDraggedToTrue(1);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -200, 0));
		AppHarness.idleUntil("the refresh", 10000, () -> !pull.isRefreshing());
		scrollToEnd(list);
		AppHarness.idleUntil("the second page", 10000, () -> rows(list) == 21);
	}

	private static int rows(ListView l) {
		// A null adapter counts as 0 rows, so the wait can poll before the list is set up.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** What the user's fling to the bottom gives the list's scroll listener. */
	private static void scrollToEnd(ListView l) {
		// A 100000 px tall layout fits every row, so the last position is visible when the
		// listener checks.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 480, 100000);
		// The listener is read from ListView's private mOnScrollListener field by reflection and
		// called with the idle state, since no real fling happens.
		AbsListView.OnScrollListener s = ReflectionHelpers.getField(l, "mOnScrollListener");
		s.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}

/*
 * Drives the StubServer through the app's real service classes under Robolectric: device-account
 * registration, sales-outlet paging and filtering, machine search and work-hour updates. Each test
 * gets a new AppHarness in setUp, whose server is stopped in tearDown. Most tests first store the
 * device account with UserContants.setUserInfo, as the app's start would leave it, and then call
 * one service and check the list it returns.
 */
package com.dorsara.stub;

import static org.junit.Assert.*;

import android.content.Context;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberMachine;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.near.ownmachine.service.OwnMachineControlService;
import com.dorsara.home.page.near.service.MachineControlService;
import com.dorsara.home.page.near.service.SaleOutletsControlService;
import com.dorsara.platform.system.SystemInfoUtils;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the backend replacement that no job test reaches, met through the app's own service calls. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

	private AppHarness h;
	private final Context ctx = AppHarness.context();

	@Before
	public void setUp() throws Exception {
		h = new AppHarness();
	}

	@After
	public void tearDown() {
		h.stop();
	}

	/** As UserAccountCol.registerAccount sends it: the device number is the user name. */
	private BbsMemberSelf deviceAccount() {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setUsername(SystemInfoUtils.getDeviceID(ctx));
		m.setPassword("123456");
		// Takes the first member of the returned list. A second call with the same device number
		// finds that member again instead of adding a new one.
		return (BbsMemberSelf) ((List<?>) new UserLoginorRegisterService().userRegisterOrLogin(ctx, m).getResultObject()).get(0);
	}

	@Test
	public void theTemporaryAccountIsTheDevicesAndFoundAgain() {
		BbsMemberSelf first = deviceAccount();
		assertTrue(first.getIsTemp());
		assertEquals(SystemInfoUtils.getDeviceID(ctx), first.getUsername());
		assertEquals(first.getId(), deviceAccount().getId());
		// The server keeps login_count as text and is looked up by the id written as a string. Two
		// calls give "2".
		assertEquals("2", h.server.record("Bbs_Member_Self", "id", "" + first.getId()).get("login_count"));
	}

	private List<?> outlets(int page, int size, String keyWord, int area) {
		// Only page, size, keyword and area vary here; the other filters stay at 0 or null.
		return (List<?>) new SaleOutletsControlService(ctx).getSaleOutletsList(page, size, keyWord, 0, null, area, 0).getResultObject();
	}

	@Test
	public void listsFilterByAreaAndKeyWordAndPageFromOne() {
		UserContants.setUserInfo(deviceAccount()); // as the start leaves it
		// Liuzhou city (4502) holds its own outlets and those of its districts: three of the five
		List<?> p1 = outlets(1, 1, "", 4502), p2 = outlets(2, 1, "", 4502);
		assertEquals(1, p1.size());
		assertEquals(3, ((BbsSalesOutlets) p1.get(0)).getTotalCount());
		assertEquals(1, p2.size());
		assertNotEquals(((BbsSalesOutlets) p1.get(0)).getId(), ((BbsSalesOutlets) p2.get(0)).getId());
		assertTrue(outlets(4, 1, "", 4502).isEmpty());
		List<?> station = outlets(1, 10, "服务站", 4502);
		assertEquals(1, station.size());
		assertEquals("柳州柳南服务站", ((BbsSalesOutlets) station.get(0)).getSaleOutName());
		// Area 0 applies no area filter, so all five outlets are listed.
		assertEquals(5, outlets(1, 10, "", 0).size());
	}

	/** As the machine search (NearByProductNormalView1) asks: machine type 1, the tonnage in r3, its keyword. */
	private String machines(int ton, String keyWord) {
		String found = "";
		List<?> l = (List<?>) new MachineControlService(ctx).getMachineList(1, 20, 1, 0, ton, keyWord).getResultObject();
		// A null result counts as no machines and gives an empty string.
		for (Object o : l == null ? List.of() : l) found += ((BbsPublicProduct) o).getModelName() + " ";
		// Model names are joined by single spaces and the trailing one is trimmed.
		return found.trim();
	}

	@Test
	public void aMachineSearchListsTheMachinesOfItsTonnage() {
		UserContants.setUserInfo(deviceAccount());
		assertEquals("ZL30E", machines(3, ""));
		assertEquals("ZL50CN", machines(5, "ZL"));
		// Tonnage and keyword must both match: "ZL50" at tonnage 3 finds nothing.
		assertEquals("", machines(3, "ZL50"));
		assertEquals("", machines(9, ""));
		assertEquals("the 新品 tab: top machines only", "ZL50CN", machines(2, ""));
	}

	@Test
	public void changedWorkHoursAreListedWithTheMembersMachines() {
		BbsMemberSelf me = deviceAccount();
		// The card id is set before the member is stored as the current user, so the
		// member-machine calls below run for this member.
		me.setCardId("450205199001011234");
		UserContants.setUserInfo(me);
		BbsPublicUserMachine m = new BbsPublicUserMachine();
		m.setId(1);
		m.setWorkHour(1500);
		OwnMachineControlService service = new OwnMachineControlService(ctx);
		service.changeWorkHour(m);
		List<?> mine = (List<?>) service.getMemberMachineList(1, 20, "").getResultObject();
		// The changed work hour must come back on the first machine of the member's list.
		assertEquals(1500, ((BbsMemberMachine) mine.get(0)).getWorkHour());
	}
}

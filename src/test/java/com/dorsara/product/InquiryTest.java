/*
 * Drives the inquiry form a visitor opens from a machine's detail page. Setup launches to home,
 * runs the location service until a district is known, opens the CLG856 medium loader and follows
 * its send-message button to the form. One test submits a valid inquiry and reads it back through
 * the orders service the app itself uses. The other walks the form's checks in the order it
 * reports them. The form field is shared by the fill and submit helpers.
 */
package com.dorsara.product;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.home.page.near.service.ProductOrdersControlService;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UISpinner;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InquiryTest {
	AppHarness app;
	Activity form;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		Activity home = home();
		// the location service the start launched, run as the system would
		Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
		// Polls the service's own stored district, so setup waits on the value itself rather than
		// on elapsed time before the detail page is opened.
		until("a located district", () -> LocationService.getBaiduLocationDistrict(AppHarness.context()).length() > 0);
		Activity detail = machine(home, "中型装载机", "CLG856");
		assertTrue(detail instanceof NearByMachineDetailActivity);
		detail.findViewById(R.id.sendMessage).performClick();
		form = AppHarness.follow(detail, 5000);
		assertTrue(form instanceof NearBySendMessageActivity);
	}

	@After
	public void down() {
		app.stop();
	}

	void fill(String name, String tel, String address) {
		((UIEditText) form.findViewById(R.order.linkName)).setText(name);
		((UIEditText) form.findViewById(R.order.telNo)).setText(tel);
		((UIEditText) form.findViewById(R.order.areaAddress)).setText(address);
	}

	/**
	 * The right title button shows either a check's message or the confirm prompt, both in a
	 * dialog; the looper runs for up to 5 seconds until one exists, and its text is returned.
	 */
	String submitAndAlert() {
		form.findViewById(R.id.menuRightBtn).performClick();
		AppHarness.idleUntil("a dialog", 5000, () -> AppHarness.dialog() != null);
		return dialogText();
	}

	@Test
	public void sendInquiryFromMachineDetail() throws Exception {
		fill("张三", "13800138000", "柳南区航银路1号");
		// the purchase times come from the bundled database
		choose((UISpinner) form.findViewById(R.order.buyTime), 0);
		assertTrue(submitAndAlert().contains("确认提交吗?"));
		AppHarness.clickInDialog(R.id.confirmBtn);
		until("the server's answer", () -> dialogText().contains("提交成功"));
		// Asks for page 1 with 20 rows, an empty keyword and zero filters; exactly one row is
		// expected, the inquiry just confirmed.
		List<?> mine = (List<?>) new ProductOrdersControlService(form).getProductOrdersList(1, 20, "", 0, 0, 0).getResultObject();
		assertEquals(1, mine.size());
		BbsResourcesMessage m = (BbsResourcesMessage) mine.get(0);
		assertEquals("张三", m.getLinkName());
		assertEquals("CLG856", m.getParentName());
		// The parent is the machine the form was opened from, so its id 1 and name CLG856 carry
		// over from the detail page.
		assertEquals(1, m.getParentId());
		assertEquals(450204, m.getAreaId());
	}

	@Test
	public void checksShowTheirMessages() throws Exception {
		// Each fill replaces all three fields, so every step differs from a valid form by one
		// check; the purchase time is never chosen here, which is why the last, fully filled step
		// still fails.
		fill("张三", "", "航银路1号");
		assertTrue(submitAndAlert().contains("请填写您的联系电话"));
		// The previous dialog has to go, since submitAndAlert waits for any dialog and would
		// otherwise return the old one's text at once.
		AppHarness.dialog().dismiss();
		fill("张三", "12345", "航银路1号");
		assertTrue(submitAndAlert().contains("请正确填写您的联系电话"));
		AppHarness.dialog().dismiss();
		fill("", "13800138000", "航银路1号");
		assertTrue(submitAndAlert().contains("请填写您的真实姓名"));
		AppHarness.dialog().dismiss();
		fill("张三", "13800138000", "航银路1号");
		assertTrue(submitAndAlert().contains("请选择预计购买时间"));
	}
}

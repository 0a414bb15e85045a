/*
 * Orders a spare part from the part form opened directly by intent. The test blanks the contact
 * fields, then meets each check in turn and fills the field it names. It hands the form six photos
 * through onActivityResult, one more than allowed, deletes items until one remains, picks an
 * address and confirms. The stored order and its photo are then looked up in the stub server's
 * records, with the photo linked to the order by its uuid.
 */
package com.dorsara.project;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import com.dorsara.AppHarness;
import com.dorsara.club.ClubTestSupport;
import com.dorsara.home.page.near.submit.PartInfoActivity;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIFormSpinner;
import com.dorsara.stub.MemberRecords;
import com.fenlarix.liugong.main.R;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ordering spare parts (配件订购, started by the host): its checks, a photo, PublicUser.SUB_PART_ORDRE. */
@RunWith(RobolectricTestRunner.class)
public class PartOrderTest {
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
	public void orderAPartWithAPhoto() throws Exception {
		Activity home = home();
		Activity form = AppHarness.start(new Intent(home, PartInfoActivity.class));
		// Contact name and phone are emptied first so that their checks appear in the sequence
		// below.
		type(form, R.pro.linkName, "");
		type(form, R.pro.telNo, "");
		String[] checks = { "请填写配件品牌", "请填写配件名称", "请填写联系人", "请填写联系电话" };
		int[] fields = { R.pro.partBrand, R.pro.partName, R.pro.linkName, R.pro.telNo };
		String[] values = { "柳工", "铲斗齿", "莫师傅", "13907720014" };
		// checks[i] is the message expected before fields[i] gets values[i]; e.g. the first submit
		// reports the missing brand, which is then typed.
		for (int i = 0; i < checks.length; i++) {
			click(form, R.id.menuRightBtn);
			assertEquals(checks[i], shownMessage());
			type(form, fields[i], values[i]);
		}
		// six pictures as the picture editor hands them back (request 178): one too many
		ViewGroup pics = (ViewGroup) form.findViewById(R.id.resourceItemPanel);
		for (int i = 0; i < 6; i++)
			((PartInfoActivity) form).onActivityResult(178, Activity.RESULT_OK, new Intent().putExtra("imagePath", ClubTestSupport.photoFile()));
		click(form, R.id.menuRightBtn);
		assertEquals("最多只能上传5张照片", shownMessage());
		while (pics.getChildCount() > 1) pics.getChildAt(0).findViewById(R.item.itemDeleteBtn).performClick();
		click(form, R.id.menuRightBtn);
		assertEquals("请填写联系地址", shownMessage());
		{
			UIAreaGroup area = (UIAreaGroup) form.findViewById(R.pro.areaName);
			area.performClick();
			android.app.Dialog d = ShadowDialog.getLatestDialog();
			choose((UIFormSpinner) d.findViewById(R.id.area_provice), 1);
			choose((UIFormSpinner) d.findViewById(R.id.area_city), 0);
			choose((UIFormSpinner) d.findViewById(R.id.area_county), 0);
			d.findViewById(R.id.confirmBtn).performClick();
			click(form, R.id.menuRightBtn);
		}
		assertEquals("确认提交吗?", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the form closes", 10000, form::isFinishing);
		Map<String, String> order = MemberRecords.find(app.server, "Bbs_Resources_Public_Part_Orders", "part_name", "铲斗齿");
		assertEquals("13907720014", order.get("tel_no"));
		// The area id follows from the dialog's choices: province index 1, then the first city and
		// the first county.
		assertEquals("450205", order.get("area_id"));
		// The photo row points back to the order through parent_uuid, so the lookup uses the
		// order's stored uuid.
		assertNotNull("the photo", MemberRecords.find(app.server, "Bbs_Public_Resource", "parent_uuid", order.get("uuid")));
	}
}

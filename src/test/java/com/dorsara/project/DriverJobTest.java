/*
 * Covers driver jobs. Setup opens the tab activity directly by intent and waits for the hiring
 * tab's first job. The tests switch tabs, check a job's detail and the intents its buttons start,
 * and check that the older single list shows both kinds until one tab is picked. Posting walks the
 * form's checks one by one: each submit must show the next message, and the test then fills only
 * the field that message names. Finally it looks up the new row in the stub server's records.
 */
package com.dorsara.project;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import com.dorsara.AppHarness;
import com.dorsara.home.page.near.activity.NearByJobActivity;
import com.dorsara.home.page.near.detail.activity.NearByJobDetailActivity;
import com.dorsara.home.page.near.job.activity.NewNearByJobActivity1;
import com.dorsara.home.page.near.reply.page.TopicReplyListActivity;
import com.dorsara.home.page.near.submit.JobInfoActivity;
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

/** Driver jobs (机手求职与招聘, started by the host): the two tabs, a job's detail, posting one with its checks. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobTest {
	AppHarness app;
	Activity jobs;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
		Activity home = home();
		jobs = AppHarness.start(new Intent(home, NewNearByJobActivity1.class));
		// The hiring tab is the one shown first, so its job is the readiness signal for every
		// test.
		until("the hiring tab's jobs", () -> find(jobs, "装载机司机") != null);
	}

	@After
	public void down() {
		app.stop();
	}

	@Test
	public void browseBothTabsAndAJob() throws Exception {
		click(jobs, "求职");
		until("the seeking tab's jobs", () -> find(jobs, "挖掘机司机") != null);
		click(jobs, "招聘");
		click(jobs, "装载机司机");
		Activity detail = AppHarness.follow(jobs, 5000);
		assertTrue(detail instanceof NearByJobDetailActivity);
		assertNotNull(find(detail, "招聘详细"));
		assertNotNull(find(detail, "柳州路桥公司"));
		assertNotNull(find(detail, "电话:13807720011"));
		click(detail, "拨打电话");
		// next returns the intent the click started; the call button's intent carries a tel: URI
		// with the detail's number.
		assertEquals("tel:13807720011", next(detail).getDataString());
		click(detail, "评论");
		assertEquals(TopicReplyListActivity.class.getName(), next(detail).getComponent().getClassName());
	}

	@Test
	public void olderListShowsAllThenOneKind() throws Exception {
		Activity older = AppHarness.start(new Intent(jobs, NearByJobActivity.class));
		until("both kinds", () -> find(older, "装载机司机") != null && find(older, "挖掘机司机") != null);
		click(older, "求职");
		until("the seekers only", () -> find(older, "挖掘机司机") != null && find(older, "装载机司机") == null);
		click(older, "挖掘机司机");
		assertEquals(NearByJobDetailActivity.class.getName(), next(older).getComponent().getClassName());
	}

	static void pick(Activity form, int id, int index) {
		choose((UIFormSpinner) form.findViewById(id), index);
	}

	@Test
	public void postAJobWithItsChecks() throws Exception {
		click(jobs, "发布");
		Activity form = AppHarness.follow(jobs, 5000);
		assertTrue(form instanceof JobInfoActivity);
		// Empties the contact name first; otherwise its check in the steps below would not be
		// reached.
		type(form, R.job.linkName, "");
		// Each row is message, field id, value. A String value is typed into the field and an
		// Integer is a spinner index; e.g. row one expects the category check and then picks index
		// 1 of isQiuzhi. The row order is the form's check order.
		Object[][] steps = { { "请选择分类", R.job.isQiuzhi, 1 }, { "请选择职业", R.job.jobTypeId, 0 }, { "请选择驾龄", R.job.ageId, 2 },
				{ "请选择设备类型", R.job.machineTypeId, 0 }, { "请填写公司名称", R.job.companyName, "柳江建设" },
				{ "请填写联系人", R.job.linkName, "潘经理" }, { "请填写联系电话", R.job.tel, "13907720013" } };
		for (Object[] s : steps) {
			click(form, R.id.menuRightBtn);
			assertEquals(s[0], shownMessage());
			if (s[2] instanceof String) type(form, (Integer) s[1], (String) s[2]);
			else pick(form, (Integer) s[1], (Integer) s[2]);
		}
		// Category index 1 has retitled the form to hiring, the mode stored as is_qiuzhi 0 below.
		assertEquals("招聘发布", ((android.widget.TextView) form.findViewById(R.id.menuBtn)).getText().toString());
		click(form, R.id.menuRightBtn);
		assertEquals("请填写联系地址", shownMessage());
		{
			// The address is chosen in the area dialog: province index 1, then the first city and
			// county, confirmed, then submitted again to reach the next check.
			UIAreaGroup area = (UIAreaGroup) form.findViewById(R.job.ed_areId);
			area.performClick();
			android.app.Dialog d = ShadowDialog.getLatestDialog();
			choose((UIFormSpinner) d.findViewById(R.id.area_provice), 1);
			choose((UIFormSpinner) d.findViewById(R.id.area_city), 0);
			choose((UIFormSpinner) d.findViewById(R.id.area_county), 0);
			d.findViewById(R.id.confirmBtn).performClick();
			click(form, R.id.menuRightBtn);
		}
		assertEquals("请选择薪资", shownMessage());
		pick(form, R.job.salaryId, 1);
		click(form, R.id.menuRightBtn);
		assertEquals("确认提交吗?", shownMessage());
		AppHarness.clickInDialog(R.id.confirmBtn);
		// Confirming submits in the background; the form finishing, waited for up to 10 seconds,
		// signals that the post went through.
		AppHarness.idleUntil("the form closes", 10000, form::isFinishing);
		Map<String, String> job = MemberRecords.find(app.server, "Bbs_Resources_Job", "company_name", "柳江建设");
		assertEquals("0", job.get("is_qiuzhi"));
		// The stored type name is the label of index 0 in the machineTypeId spinner.
		assertEquals("装载机", job.get("machine_type_name"));
		assertEquals("13907720013", job.get("tel_no"));
		// the hiring tab, refreshed, shows it
		click(jobs, "求职");
		click(jobs, "招聘");
		until("the posted job", () -> find(jobs, "潘经理") != null);
	}
}

/*
 * Drives the fault-report, voice-consultation and post forms. Each test opens a form, either
 * through the service centre or started directly with the extras the host would pass, fills fields
 * through type and submits through submitExpecting, which waits for the expected dialog. It then
 * confirms and reads back what was stored through ProductOrdersControlService.getBaoxiuList. The
 * read-back takes element 0 and the tests expect exactly one report, so they rely on each fresh
 * AppHarness starting with no earlier reports.
 */
package com.dorsara.service;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.baoxiu.PicPostActivity;
import com.dorsara.home.page.baoxiu.TattlePostVoiceActivity;
import com.dorsara.home.page.near.activity.ServiceCenterActivity;
import com.dorsara.home.page.near.service.ProductOrdersControlService;
import com.dorsara.home.page.near.submit.BugCallCenterInfoActivity;
import com.dorsara.home.page.near.submit.VoiceCallCenterInfoActivity;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Report a fault from the service centre: the form's checks, the report with its photo at the server. */
@RunWith(RobolectricTestRunner.class)
public class FaultReportTest {
	AppHarness app;

	@Before
	public void up() throws Exception {
		app = new AppHarness();
	}

	@After
	public void down() {
		app.stop();
	}

	/**
	 * Goes home, opens the service-centre tile and taps the fault entry, then follows the activity
	 * it started, waiting up to 5 seconds.
	 */
	static Activity openForm() throws Exception {
		Activity s = com.dorsara.Screens.tile(Home.open(), R.id.serviceCenter);
		s.findViewById(R.service.guz).performClick();
		return AppHarness.follow(s, 5000);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Validation errors and the confirmation prompt both arrive as a dialog after the submit tap,
	 * so this one helper checks both.
	 */
	static void submitExpecting(Activity form, String message) {
		form.findViewById(R.id.menuRightBtn).performClick();
		Home.awaitDialog(message);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void reportFault() throws Exception {
		Activity form = openForm();
		assertTrue(form instanceof BugCallCenterInfoActivity);
		assertEquals("故障报修", ((TextView) form.findViewById(R.id.menuBtn)).getText().toString());
		// The area field is prefilled from LocationService, which only has a value because
		// Home.open ran the location service first.
		assertEquals(LocationService.getBaiduLocation(form), ((TextView) form.findViewById(R.machine.areaId)).getText().toString());
		type(form, R.id.modelName, "CLG856H");
		type(form, R.pic.messageEdit, "发动机无法启动");
		type(form, R.id.linkMan, "王师傅");
		type(form, R.id.linkPhone, "13800000001");
		((BugCallCenterInfoActivity) form).onActivityResult(178, Activity.RESULT_OK, Home.editedPhoto());
		assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.resourceItemPanel)).getChildCount());
		submitExpecting(form, "确认提交吗?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		Home.awaitDialog("报修成功");
		// The form finishes itself after a successful submit, and the wait for isFinishing
		// confirms that.
		AppHarness.idleUntil("the form to close", 5000, form::isFinishing);

		List<BbsBaoXiu> mine = (List<BbsBaoXiu>) new ProductOrdersControlService(form).getBaoxiuList(1, 20, 0).getResultObject();
		assertEquals(1, mine.size());
		BbsBaoXiu b = mine.get(0);
		assertEquals("CLG856H", b.getModelName());
		assertEquals("发动机无法启动", b.getContent());
		assertEquals("王师傅", b.getLinkMan());
		// The area id is never typed: it comes from the position set up by Home.open.
		assertEquals(450204, b.getAreaId()); // the located district
		assertEquals(1, b.getResourceList().size());
	}

	@Test
	public void checksInOrder() throws Exception {
		Activity form = openForm();
		submitExpecting(form, "请填写设备型号");
		type(form, R.id.modelName, "CLG856H");
		submitExpecting(form, "请填写故障描述");
		type(form, R.pic.messageEdit, "异响");
		// Contact and phone are cleared on purpose, since the test cannot rely on them starting
		// empty.
		type(form, R.id.linkMan, "");
		submitExpecting(form, "请填写联系人");
		type(form, R.id.linkMan, "王师傅");
		type(form, R.id.linkPhone, "");
		submitExpecting(form, "请填写联系电话");
		// Leaving with content entered asks for confirmation, and confirming finishes the form.
		form.onBackPressed();
		Home.awaitDialog("您已填写内容，确认退出?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		assertTrue(form.isFinishing());
	}

	/** A voice consultation, started by the host with the recording it would hand in. */
	@SuppressWarnings("unchecked")
	@Test
	public void voiceConsultation() throws Exception {
		Home.open();
		java.io.File voice = new java.io.File(AppHarness.context().getCacheDir(), "ask.amr");
		// Writes a small file beginning with the AMR header text, so the form has a recording path
		// to show and upload.
		java.nio.file.Files.write(voice.toPath(), "#!AMR\n voice".getBytes());
		Activity form = AppHarness.start(new Intent(AppHarness.context(), VoiceCallCenterInfoActivity.class)
				.putExtra("voiceFileAddress", voice.getPath()).putExtra("voiceFileTimeLength", 5));
		assertEquals("语音咨询", ((TextView) form.findViewById(R.id.menuBtn)).getText().toString());
		// The voice panel is visible because a recording path was passed in.
		assertEquals(android.view.View.VISIBLE, form.findViewById(R.topic.replyVoiceViewPanel).getVisibility());
		type(form, R.id.linkMan, "");
		submitExpecting(form, "请填写联系人");
		type(form, R.id.linkMan, "李师傅");
		type(form, R.id.linkPhone, "");
		submitExpecting(form, "请填写联系电话");
		type(form, R.id.linkPhone, "13800000002");
		submitExpecting(form, "确认提交吗?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		Home.awaitDialog("报修成功");
		AppHarness.idleUntil("the form to close", 5000, form::isFinishing);

		BbsBaoXiu b = ((List<BbsBaoXiu>) new ProductOrdersControlService(form).getBaoxiuList(1, 20, 0).getResultObject()).get(0);
		// The title is assembled from the contact and phone; it is not typed anywhere.
		assertEquals("服务报修，联系人：李师傅，联系电话：13800000002", b.getTitle());
		assertEquals(5, b.getContentTimeLength());
		assertTrue(b.getContentVoice(), b.getContentVoice().endsWith(".amr"));
	}

	/**
	 * Sends a press, lets real time pass while draining the looper, then releases with an event
	 * time millis later. The 2-second margin on the wait keeps idleUntil from timing out before
	 * end is reached.
	 */
	static void hold(android.view.View v, long millis) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		long end = System.currentTimeMillis() + millis;
		AppHarness.idleUntil("the recording", millis + 2000, () -> System.currentTimeMillis() > end);
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + millis, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static BbsBaoXiu sent(Activity a) {
		return ((List<BbsBaoXiu>) new ProductOrdersControlService(a).getBaoxiuList(1, 20, 0).getResultObject()).get(0);
	}

	/** A voice post (语音微博), started by the host: hold to record, a photo, posted with both. */
	@Test
	public void voicePost() throws Exception {
		Home.open();
		Activity form = AppHarness.start(new Intent(AppHarness.context(), TattlePostVoiceActivity.class));
		assertEquals("语音微博", ((TextView) form.findViewById(R.id.menuBtn)).getText().toString());
		hold(form.findViewById(R.tattle.recordStartBtn), 1500);
		assertEquals(android.view.View.VISIBLE, form.findViewById(R.tattle.recordPlayBtn).getVisibility());
		String shown = ((TextView) form.findViewById(R.tattle.recordTimeLength)).getText().toString();
		// The shown length is a whole number starting with a non-zero digit, followed by 'S, for
		// example "1'S" or "2'S" after the 1.5 s hold.
		assertTrue(shown, shown.matches("[1-9]\\d*'S"));
		((TattlePostVoiceActivity) form).onActivityResult(178, Activity.RESULT_OK, Home.editedPhoto());
		submitExpecting(form, "确认提交吗?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the post to close", 10000, form::isFinishing);
		// The finished form returns 6543 under ActivityForCallBack to its caller.
		assertEquals(6543, org.robolectric.Shadows.shadowOf(form).getResultIntent().getIntExtra("ActivityForCallBack", 0));
		BbsBaoXiu b = sent(form);
		// The stored length with 'S appended must equal the text the form showed.
		assertEquals(shown, b.getContentTimeLength() + "'S");
		assertTrue(b.getContentVoice(), b.getContentVoice().endsWith(".3gp")); // the recording's name
		assertEquals(1, b.getResourceList().size());
	}

	/** A picture post (图片爆料), started by the host with the picture it hands in. */
	@Test
	public void picturePost() throws Exception {
		Home.open();
		java.io.File photo = (java.io.File) Home.editedPhoto().getSerializableExtra("imagePath");
		Activity form = AppHarness.start(new Intent(AppHarness.context(), PicPostActivity.class)
				.putExtra("imagePath", photo.getPath()).putExtra("isLocal", "true"));
		assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.resourceItemPanel)).getChildCount());
		type(form, R.pic.messageEdit, "工地上的CLG856H");
		submitExpecting(form, "确认提交吗?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		AppHarness.idleUntil("the post to close", 10000, form::isFinishing);
		BbsBaoXiu b = sent(form);
		assertEquals("工地上的CLG856H", b.getContent());
		assertEquals(1, b.getResourceList().size());
	}

	@Test
	public void postsNeedTheirVoiceOrPicture() throws Exception {
		Home.open();
		Activity voice = AppHarness.start(new Intent(AppHarness.context(), TattlePostVoiceActivity.class));
		submitExpecting(voice, "请先按住屏幕中央进行录音");
		Activity pic = AppHarness.start(new Intent(AppHarness.context(), PicPostActivity.class));
		submitExpecting(pic, "请选择照片");
	}
}

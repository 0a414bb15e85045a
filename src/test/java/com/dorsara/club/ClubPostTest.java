/*
 * Exercises the club's post form. A photo is attached by calling the form's onActivityResult
 * directly with a freshly written file. The right menu button submits after a confirm dialog. The
 * club is then handed the form's result by hand so it reloads with the new post on top. The other
 * tests check the refusal of an empty form and of six photos, the confirm on leaving a form that
 * has content, and that leaving stores nothing.
 */
package com.dorsara.club;

import static com.dorsara.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.ClubActivity;
import com.dorsara.home.page.club.activity.ClubPostActivity;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Post in the club, with text and a photo; the checks of the post form. */
@RunWith(RobolectricTestRunner.class)
public class ClubPostTest {

	private AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Clicks the club's post button and returns the activity it started, waiting up to 5 s.
	 */
	private static Activity openPostForm(Activity club) throws Exception {
		club.findViewById(R.id.postBtn).performClick();
		return AppHarness.follow(club, 5000);
	}

	/**
	 * photoFile names each file by nanoTime, so repeated calls attach distinct files.
	 */
	private static void addPhoto(Activity form) throws Exception {
		// the picture editor hands back the edited file (request 178)
		Intent edited = new Intent().putExtra("imagePath", ClubTestSupport.photoFile());
		((ClubPostActivity) form).onActivityResult(178, Activity.RESULT_OK, edited);
	}

	@Test
	public void postLeadsTheList() throws Exception {
		signIn("poster", "secret");
		ClubTestSupport.post("旧帖", false);
		Activity club = entry(home(), R.id.jlb);
		AppHarness.idleUntil("the old post", 10000, () -> rows(club).size() == 1);
		// The tip is dismissed only after the list has loaded, so that awaitDialog later sees the
		// form's own dialogs.
		AppHarness.dialog().dismiss(); // the first-visit tip

		Activity form = openPostForm(club);
		assertTrue(form instanceof ClubPostActivity);
		assertEquals("发表主题", ((TextView) form.findViewById(R.id.menuBtn)).getText().toString());
		((EditText) form.findViewById(R.id.zatanContent)).setText("新装载机到货");
		addPhoto(form);
		form.findViewById(R.id.menuRightBtn).performClick();
		awaitDialog("确认提交吗?");
		AppHarness.clickInDialog(R.id.confirmBtn);
		awaitDialog("发布成功");
		// The form finishes itself after a successful post; polling isFinishing covers the
		// asynchronous upload.
		AppHarness.idleUntil("the form to close", 10000, form::isFinishing);

		// Robolectric does not route the form's result back, so the club gets it by hand; the
		// club's reload depends on it.
		shadowOf(club).receiveResult(new Intent(club, ClubPostActivity.class), shadowOf(form).getResultCode(),
				shadowOf(form).getResultIntent());
		// Two rows with the new post first means the list puts the newest at the top.
		AppHarness.idleUntil("the new post at the top", 10000, () -> rows(club).size() == 2
				&& text(rows(club).get(0)).contains("新装载机到货"));
		// The service is read directly to check what was stored: the top post has the typed text
		// and one resource, the attached photo.
		DataControlResult stored = new ClubControlService(club).getList(club, 1, 20, 0);
		BbsMemberZatan top = (BbsMemberZatan) ((List<?>) stored.getResultObject()).get(0);
		assertEquals("新装载机到货", top.getContent());
		assertEquals(1, top.getResourceList().size());
	}

	@Test
	public void formChecks() throws Exception {
		signIn("poster", "secret");
		Activity club = entry(home(), R.id.jlb);
		AppHarness.dialog().dismiss();
		Activity form = openPostForm(club);
		// An empty form is refused on submit.
		form.findViewById(R.id.menuRightBtn).performClick();
		awaitDialog("请补充内容");

		// Six photos exceed the limit of five named in the message, and the refusal comes when the
		// form is submitted.
		for (int i = 0; i < 6; i++) addPhoto(form);
		form.findViewById(R.id.menuRightBtn).performClick();
		awaitDialog("最多只能上传5张照片");

		form.onBackPressed();
		awaitDialog("您已填写内容，确认退出?");
		// Confirming the leave finishes the form, and the empty stored list shows that nothing was
		// posted.
		AppHarness.clickInDialog(R.id.confirmBtn);
		assertTrue(form.isFinishing());
		assertEquals(0, ((List<?>) new ClubControlService(club).getList(club, 1, 20, 0).getResultObject()).size());
	}

	@Test
	public void typedTextAloneAsksBeforeLeaving() throws Exception {
		signIn("poster", "secret");
		Activity club = entry(home(), R.id.jlb);
		AppHarness.dialog().dismiss();
		Activity form = openPostForm(club);
		((EditText) form.findViewById(R.id.zatanContent)).setText("新装载机到货");
		form.onBackPressed();
		awaitDialog("您已填写内容，确认退出?");
		// The form stays open until the confirm is answered, and typed text alone is enough to
		// bring up the question.
		assertFalse(form.isFinishing());
	}
}

/*
 * Follows a visitor through the loaders list to a machine's detail page and its dealer link, then
 * downloads and plays the machine's video. The video test mounts external storage and waits until
 * the resources are stored in the local database and the page has taken its video. It then
 * confirms the download and runs the started download service by hand, so the file lands under the
 * download folder. The field helper reads private fields by reflection to inspect the page's
 * state.
 */
package com.dorsara.product;

import static com.dorsara.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.near.col.DownLoadService;
import com.dorsara.platform.db.JEREHDBService;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.home.page.near.product.activity.NearByProductListActivity;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.fenlarix.liugong.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProductBrowseTest {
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
	public void browseLoadersAndOpenMachine() throws Exception {
		Activity list = loaders(home());
		assertTrue(list instanceof NearByProductListActivity);
		until("the loader groups", () -> find(list, "中型装载机") != null);
		assertNull("an excavator is not a loader", find(list, "CLG922E"));
		// Groups start collapsed; machine rows only appear after the group's name is clicked,
		// which is why that click comes first.
		assertNull("a closed group hides its machines", find(list, "CLG856"));
		click(list, "中型装载机");
		click(list, "CLG856");
		Activity detail = AppHarness.follow(list, 5000);
		assertTrue(detail instanceof NearByMachineDetailActivity);
		until("the detail", () -> find(detail, "5吨级经典装载机") != null);
		assertEquals("CLG856", ((TextView) detail.findViewById(R.id.menuBtn)).getText().toString());
		assertNotNull(find(detail, "产品介绍"));
		assertNull("no parameters given", find(detail, "技术参数"));
		click(detail, R.id.dealerBtn);
		assertTrue(AppHarness.follow(detail, 5000) instanceof NewNearBySaleoutActivity1);
	}

	/** The machine's video: confirm the download, the service fetches it into the download folder, the view plays it. */
	@Test
	public void downloadAndPlayVideo() throws Exception {
		// Set before anything is downloaded, since the download writes to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity detail = machine(home(), "中型装载机", "CLG856");
		// Queries the app's own database for any stored public resource, so the wait ends once the
		// detail's resource rows are saved.
		until("the resources", () -> !JEREHDBService.list(detail, BbsPublicResource.class, "select * from Bbs_Public_Resource").isEmpty());
		// the page takes the video from its resource callback, which runs after the rows are stored
		until("the video on the page", () -> field(field(field(detail, "nearByPage"), "normalView"), "videoResource") != null);
		shadowOf(detail.getApplication()).clearStartedServices(); // those the start launched
		detail.findViewById(R.id.downLoadBtn).performClick();
		assertNotNull(AppHarness.dialog());
		AppHarness.clickInDialog(R.id.confirmBtn);
		assertEquals("开始下载视频,请稍后", ShadowToast.getTextOfLatestToast());
		// The confirm click only starts the service by intent and Robolectric does not run it, so
		// the test takes that intent and drives create and startCommand itself.
		Intent svc = shadowOf(detail.getApplication()).getNextStartedService();
		Robolectric.buildService(DownLoadService.class, svc).create().startCommand(0, 1);
		// The expected file is the machine's video title directly under the tbbbsDload folder of
		// external storage.
		File f = new File(Environment.getExternalStorageDirectory(), "tbbbsDload/CLG856介绍视频");
		until("the video played", () -> detail.findViewById(R.id.videoPlay).getVisibility() == View.VISIBLE);
		assertTrue(f.length() > 0);
		assertEquals(View.GONE, detail.findViewById(R.id.showVoid).getVisibility());
	}

	/**
	 * Reads a field declared on the object's own class (inherited fields are not found) and turns
	 * any reflection failure into a test failure that carries the cause.
	 */
	private static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}

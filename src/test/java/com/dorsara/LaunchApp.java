/*
 * Smoke-runs the app under Robolectric. It builds an AppHarness, launches to the home screen
 * (declining the shortcut), idles for about three seconds, prints the view tree, and draws the
 * decor view into a 480×800 PNG. The harness is stopped in finally, so the stub server also closes
 * when a wait times out.
 */
package com.dorsara;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start: runs the launcher activity of the manifest in its host (Robolectric) against the backend
 * replacement, follows it to the home screen, prints the view tree and writes target/launch.png.
 * Run with: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		AppHarness app = new AppHarness();
		try {
			Activity activity = AppHarness.launchToHome(com.fenlarix.liugong.main.R.id.cancelBtn);
			System.out.println("started " + activity.getClass().getName());
			// The condition watches only wall-clock time, so this idles for about 3 seconds; the
			// 5-second limit leaves room before idleUntil would fail.
			long settle = System.currentTimeMillis() + 3000;
			AppHarness.idleUntil("the screen to settle", 5000, () -> System.currentTimeMillis() > settle);
			View root = activity.getWindow().getDecorView();
			StringBuilder tree = new StringBuilder();
			AppHarness.dump(root, "", tree);
			System.out.println(tree);
			// An explicit exact measure and layout give the picture a fixed 480×800 size, whatever
			// display the host emulates.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp)); // the first frame starts the pictures' fade-ins; the shot is taken when they are over
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			root.draw(new Canvas(bmp));
			File out = new File("target/launch.png");
			FileOutputStream fos = new FileOutputStream(out);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			System.out.println("screenshot: " + out.getAbsolutePath());
		} finally {
			app.stop();
		}
	}
}

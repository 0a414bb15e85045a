/*
 * Brings the app to its home screen and makes sure a position and a signed-in account exist, which
 * other tests need before reading the location or submitting. open runs the location service by
 * hand and waits first for a city, then for a user id. The remaining helpers read all visible text
 * of a view tree, wait for a dialog showing some text, and write a photo file packed the way the
 * picture editor returns it.
 */
package com.dorsara.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.dorsara.AppHarness;
import java.io.File;
import com.dorsara.platform.service.LocationService;
import com.fenlarix.liugong.main.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app started to its home screen, with the device's position known. */
final class Home {
	static Activity open() throws Exception {
		Activity home = AppHarness.launchToHome(R.id.cancelBtn);
		// The location service the start asked for, run as the system would.
		Intent i;
		// Every pending service intent is taken off the queue. Only LocationService intents are
		// run, with flags 0 and start id 1; any others are dropped.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(LocationService.class.getName()))
				Robolectric.buildService(LocationService.class, i).create().startCommand(0, 1);
		// A non-empty city must appear before the wait for a positive account id begins.
		AppHarness.idleUntil("the position", 5000, () -> LocationService.getBaiduLocationCity(AppHarness.context()).length() > 0);
		AppHarness.idleUntil("the device's account", 10000, () -> com.dorsara.activity.user.col.UserContants.getUserInfo(AppHarness.context()).getId() > 0);
		return home;
	}

	/** All the text shown in a view and its children. */
	static String text(android.view.View v) {
		StringBuilder sb = new StringBuilder();
		// A view that is not VISIBLE adds nothing, and neither do its children. Each TextView adds
		// its text and a '|', so a row with "A" and "B" gives "A|B|".
		if (v.getVisibility() != android.view.View.VISIBLE) return "";
		if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(text(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** Idles until the dialog on top shows the text. */
	static void awaitDialog(String what) {
		AppHarness.idleUntil("a dialog saying " + what, 10000,
				() -> AppHarness.dialog() != null && text(AppHarness.dialog().getWindow().getDecorView()).contains(what));
	}

	/** A picture as the picture editor hands it back (request 178). */
	static Intent editedPhoto() throws Exception {
		// The nanoTime suffix keeps the files of repeated calls apart. The File object itself is
		// put in the extra, which picturePost reads back with getSerializableExtra.
		File f = new File(AppHarness.context().getCacheDir(), "photo" + System.nanoTime() + ".png");
		java.nio.file.Files.write(f.toPath(), java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		return new Intent().putExtra("imagePath", f);
	}
}

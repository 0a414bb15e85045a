/*
 * Builds the test environment for one run. The constructor starts a StubServer and aims everything
 * the app reaches out to at it: the HTTP service URL, the JVM's HTTP proxy, the XMPP_HOST and
 * XMPP_PORT preferences, and Robolectric's network and microphone shadows. It therefore has to run
 * before any activity starts. The static helpers drive the paused main looper: idleUntil polls a
 * condition, start and follow build activities from intents, and launchToHome chains them from the
 * launcher to the home screen. stop closes the server and belongs in a finally block or an @After
 * method.
 */
package com.dorsara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.RuntimeEnvironment;
import com.dorsara.platform.net.JEREHHttpServiceHepler;
import com.dorsara.stub.StubServer;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** Starts the backend replacement, points the app at it, and runs activities the way the system would. */
public final class AppHarness {

	public final StubServer server;

	public AppHarness() throws Exception {
		// Port 0 is passed and the real port is then read back with getPort, so every setting
		// below uses that same port.
		server = new StubServer().start(0);
		String url = "http://localhost:" + server.getPort();
		// A static field, so it stays pointed at this server for every later test in the same JVM
		// until the next harness overwrites it.
		JEREHHttpServiceHepler.SERVICE_URL = url + "/bbs/service";
		// The fixed *.example hosts of the code are served by the stub server through the proxy setting.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// Requests to localhost itself bypass the proxy, so the stub's own URL is fetched
		// directly.
		System.setProperty("http.nonProxyHosts", "localhost|127.*");
		// A phone allows background data; Robolectric's default (off) reads as "no network" to the app.
		shadowOf((android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setBackgroundDataSetting(true);
		// The microphone: silence, paced like a real one in short reads (Robolectric's fills each read at
		// once, so a recording would grow by gigabytes a second).
		org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					// The 10 ms wait per read is what limits how fast a recording can grow.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					// An interrupted read reports 0 bytes read instead of passing the interrupt
					// on.
					return 0;
				}
				return size;
			}
		});
		// commit() writes synchronously, so the host and port are stored before any activity reads
		// the preferences.
		context().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putString("XMPP_HOST", "localhost").putInt("XMPP_PORT", server.getPort()).commit();
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public void stop() {
		server.stop();
	}

	/** Idles the main looper until the condition holds; fails after the deadline. */
	public static void idleUntil(String what, long millis, BooleanSupplier condition) {
		// The deadline is checked after the condition, so a condition that becomes true on the
		// last idle still passes; with millis 0 the loop still idles and checks once before
		// failing.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// The 20 ms pause gives background threads time to make progress between idles,
				// since idle() runs only what the main looper already has queued.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity the intent names, as the system does. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component: an intent without one makes getComponent() return null, and
		// this line then throws NullPointerException.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// returned activity is already on screen.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity that the given one started next (and is not yet shown), run as the system would. */
	public static Activity follow(Activity from, long millis) throws ClassNotFoundException {
		// A one-element array lets the lambda hand out the intent it found; intents without a
		// component are not accepted, because start could not resolve them.
		final Intent[] next = new Intent[1];
		idleUntil("an activity started by " + from.getClass().getSimpleName(), millis, () -> {
			next[0] = shadowOf(from).getNextStartedActivity();
			return next[0] != null && next[0].getComponent() != null;
		});
		return start(next[0]);
	}

	/** Clicks the view with this id in the dialog on top, as a user would. */
	public static void clickInDialog(int id) {
		// Only the most recently created dialog is checked, so if a newer dialog is hidden this
		// throws even while an older one is still showing.
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			throw new AssertionError("no dialog is showing");
		}
		// Throws NullPointerException when the id is not in this dialog, because findViewById then
		// returns null.
		d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown dialog on top, or null. */
	public static android.app.Dialog dialog() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/**
	 * Starts the app from its launcher activity and follows it to the home screen; on the first start
	 * the shortcut question is answered with the given button (confirmBtn or cancelBtn).
	 */
	public static Activity launchToHome(int shortcutAnswer) throws ClassNotFoundException {
		final Activity welcome = start(launcherIntent());
		final Intent[] next = new Intent[1];
		idleUntil("the home screen or the shortcut question", 20000, () -> {
			next[0] = shadowOf(welcome).getNextStartedActivity();
			// Either outcome ends the wait: an intent means no shortcut question was asked, and a
			// dialog means the question is waiting for its answer.
			return next[0] != null || dialog() != null;
		});
		if (next[0] == null) {
			clickInDialog(shortcutAnswer);
			// Once the question is answered, the welcome screen gets 5 seconds to start the next
			// screen.
			idleUntil("the home screen", 5000, () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
		}
		return start(next[0]);
	}

	/** The launcher activity of the manifest. */
	public static Intent launcherIntent() {
		Context ctx = context();
		// getLaunchIntentForPackage returns null when the manifest declares no launcher, and start
		// then fails on that null.
		return ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
	}

	/**
	 * Appends one line per view, depth first, indenting each child two more spaces than its
	 * parent: the class name, the #id, quoted text for a TextView and a mark when the view is not
	 * visible.
	 */
	public static void dump(View v, String indent, StringBuilder out) {
		out.append(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				// An id that has no resource name throws here, and the raw number is printed
				// instead.
				out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (Exception e) {
				out.append(" #").append(v.getId());
			}
		}
		if (v instanceof android.widget.TextView) {
			out.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
		}
		if (v.getVisibility() != View.VISIBLE) {
			out.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		out.append('\n');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), indent + "  ", out);
			}
		}
	}
}

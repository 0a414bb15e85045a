package com.dorsara.product;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorsara.AppHarness;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the product and gift tests: a device that is online, finding shown texts, waiting with the clock running. */
final class Screens {

	/** The device has a network and allows background data, as a phone does. */
	static void online() {
		ConnectivityManager cm = (ConnectivityManager) AppHarness.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(true);
	}

	/** Idles until the condition holds, letting the UI clock run so that layout passes happen. */
	static void until(String what, BooleanSupplier cond) {
		AppHarness.idleUntil(what, 15000, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return cond.getAsBoolean();
		});
	}

	/** The first shown view under root whose text is exactly this, or null. */
	static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = find(g.getChildAt(i), text);
				if (v != null) return v;
			}
		}
		return null;
	}

	static View find(android.app.Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	/** Clicks the view showing the text, or the nearest parent that takes clicks. */
	static void click(android.app.Activity a, String text) {
		View v = find(a, text);
		if (v == null) throw new AssertionError("not shown: " + text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dump(android.app.Activity a) {
		StringBuilder b = new StringBuilder();
		AppHarness.dump(a.getWindow().getDecorView(), "", b);
		return b.toString();
	}
}

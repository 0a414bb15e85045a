package com.dorsara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIFormSpinner;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the job tests: the start and the taps that leave the home screen, finding, typing and
 * clicking what a screen shows, the dialog on top, and a member signed in at the server.
 */
public final class Screens {

	private Screens() {
	}

	// ---- the start and the hops from the home screen

	/**
	 * Starts the app from its launcher, as a new process does (no member cached from an earlier test),
	 * and answers the shortcut question with "no".
	 */
	public static Activity home() throws Exception {
		UserContants.setUserInfo(null);
		UserContants.setBbsTbSetting(null);
		Activity home = AppHarness.launchToHome(R.id.cancelBtn);
		// Each reply the app reads empties its in-memory cache (Constans.clearObj): let the start-up's
		// downloads end before a test leans on that cache (a picture list, the area lists).
		AppHarness.idleUntil("the start-up downloads", 20000, () -> rows("Bbs_Comm_Product_Type") > 0
				&& rows("Bbs_Comm_Base_Code_Detail WHERE type_no='CD50015'") > 0 && rows("Bbs_Sales_Outlets") > 0
				&& rows("Bbs_Mobile_Soft WHERE id=21") > 0);
		return home;
	}

	private static int rows(String from) {
		return JEREHDBService.count(AppHarness.context(), "SELECT * FROM " + from);
	}

	/** Taps a tile of the home page (tiles answer touches) and runs the screen it opens. */
	public static Activity tile(Activity home, int id) throws Exception {
		shadowOf(home).clearNextStartedActivities();
		tap(home.findViewById(id));
		return AppHarness.follow(home, 5000);
	}

	/** Shows the member centre tab, taps the entry (or the header, R.id.userInfo) and runs the screen it opens. */
	public static Activity entry(Activity home, int id) throws Exception {
		shadowOf(home).clearNextStartedActivities();
		click(home, R.id.comm_per_panel);
		click(home, id);
		return AppHarness.follow(home, 5000);
	}

	/** Member centre → "more" → settings. */
	public static Activity settings(Activity home) throws Exception {
		shadowOf(home).clearNextStartedActivities();
		click(home, R.id.comm_per_panel);
		click(home, R.id.menuRightBtn);
		AppHarness.clickInDialog(R.id.seetingBtn);
		return AppHarness.follow(home, 5000);
	}

	/** Home → the products tile → the loaders' tab of the product list, once its machines show. */
	public static Activity loaders(Activity home) throws Exception {
		Activity types = tile(home, R.id.productCenter);
		click(types, R.id.zzjPic);
		Activity list = AppHarness.follow(types, 5000);
		until("the loaders", () -> find(list, "CLG890") != null);
		return list;
	}

	/** Home → the loaders → a group opened → its machine's detail. */
	public static Activity machine(Activity home, String group, String model) throws Exception {
		Activity list = loaders(home);
		click(list, group);
		click(list, model);
		return AppHarness.follow(list, 5000);
	}

	/** A finger down and up on the view. */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity the given one started, without running it. */
	public static Intent next(Activity a) {
		Intent it = shadowOf(a).getNextStartedActivity();
		if (it == null) {
			throw new AssertionError(a.getClass().getSimpleName() + " started nothing");
		}
		return it;
	}

	/** The class name of the next activity the given one started. */
	public static String nextName(Activity a) {
		return next(a).getComponent().getClassName();
	}

	/**
	 * Like AppHarness.follow, but the intent goes through a Parcel first, as the system hands it on,
	 * so the started screen gets copies of the objects put in its extras.
	 */
	public static Activity followParcelled(Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		AppHarness.idleUntil("an activity started by " + from.getClass().getSimpleName(), 5000,
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		Parcel p = Parcel.obtain();
		next[0].writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return AppHarness.start(copy);
	}

	// ---- what a screen shows

	/** Idles until the condition holds, letting the UI clock run so that layout passes happen. */
	public static void until(String what, BooleanSupplier cond) {
		AppHarness.idleUntil(what, 15000, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return cond.getAsBoolean();
		});
	}

	/** The first shown view under root whose text is exactly this, or null. */
	public static View find(View root, String text) {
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

	public static View find(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	/** Clicks the view showing the text, or the nearest parent that takes clicks, or its item of a list or grid. */
	public static void click(Activity a, String text) {
		View v = find(a, text);
		if (v == null) throw new AssertionError("not shown: " + text);
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
		if (v.getParent() instanceof android.widget.AdapterView) {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
			int at = list.getPositionForView(v);
			list.performItemClick(v, at, list.getItemIdAtPosition(at));
		} else v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a view of the screen and runs what the click posted. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** All the text shown in a view and its children, each followed by '|'. */
	public static String text(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
		}
	}

	/** The rows the list of the screen shows (header and footer left out), laid out. */
	public static List<View> rows(Activity a) {
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		if (lv == null) lv = findList(a.getWindow().getDecorView());
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 4000);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (i < lv.getHeaderViewsCount() || i >= lv.getAdapter().getCount() - lv.getFooterViewsCount()) continue;
			out.add(lv.getAdapter().getView(i, null, lv));
		}
		return out;
	}

	private static ListView findList(View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	public static String dump(Activity a) {
		StringBuilder b = new StringBuilder();
		AppHarness.dump(a.getWindow().getDecorView(), "", b);
		return b.toString();
	}

	// ---- forms and dialogs

	/** Opens the spinner's list as a tap does and picks the row at this index. */
	public static void choose(final UIFormSpinner s, int index) {
		final int row = s.getId() + (index + 1) * 3;
		s.performClick();
		AppHarness.idleUntil("the list of a spinner", 5000, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(row) != null);
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the status popup or confirm dialog on top ("" when none shows). */
	public static String shownMessage() {
		Dialog d = AppHarness.dialog();
		if (d == null) {
			return "";
		}
		View v = d.findViewById(R.alert.message);
		if (v == null) {
			v = d.findViewById(R.popmenu.message);
		}
		return v == null ? "" : String.valueOf(((TextView) v).getText());
	}

	/** Waits until the popup on top shows this message. */
	public static void awaitMessage(final String message) {
		AppHarness.idleUntil("the message " + message, 10000, () -> message.equals(shownMessage()));
	}

	/** The text of the dialog on top, or "" when none is showing. */
	public static String dialogText() {
		Dialog d = AppHarness.dialog();
		return d == null ? "" : text(d.getWindow().getDecorView());
	}

	/** Idles until the dialog on top shows the text. */
	public static void awaitDialog(String what) {
		AppHarness.idleUntil("a dialog saying " + what, 10000, () -> dialogText().contains(what));
	}

	/** Clicks the button of the dialog on top that shows this text. */
	public static void press(String button) {
		View b = find(AppHarness.dialog().getWindow().getDecorView(), button);
		if (b == null) throw new AssertionError("no button " + button);
		b.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- the member

	/**
	 * Signs the name in at the server (registering it when the server does not know it) and keeps the
	 * member as the login screen does: the only stored member, not temporary.
	 */
	public static BbsMemberSelf signIn(String name, String password) {
		UserContants.setBbsTbSetting(null);
		BbsMemberSelf sent = new BbsMemberSelf();
		sent.setUsername(name);
		sent.setPassword(password);
		DataControlResult r = new UserLoginorRegisterService().userLogin(AppHarness.context(), sent);
		if (!"1".equals(r.getResultCode())) {
			r = new UserLoginorRegisterService().userRegister(AppHarness.context(), sent);
		}
		BbsMemberSelf m = (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
		m.setIsTemp(false);
		JEREHDBService.deleteAll(AppHarness.context(), BbsMemberSelf.class);
		JEREHDBService.saveOrUpdate(AppHarness.context(), m);
		UserContants.setUserInfo(m);
		return m;
	}

	/** The members stored on the device. */
	@SuppressWarnings("unchecked")
	public static List<BbsMemberSelf> storedMembers() {
		return (List<BbsMemberSelf>) JEREHDBService.list(AppHarness.context(), BbsMemberSelf.class);
	}
}

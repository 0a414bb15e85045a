package com.dorsara.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberSelf;
import android.content.Intent;
import java.util.List;
import com.dorsara.activity.user.col.UserAccountCol;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.UIFormSpinner;
import com.fenlarix.liugong.main.R;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the account and member-centre tests: the network on, typing, choosing, the alert on top. */
public final class AccountSupport {

	private AccountSupport() {
	}

	/**
	 * Starts the backend replacement with the device's network on (the app reads the background-data setting)
	 * and the device's temporary member in place, as the start leaves them; the home screen's download of the
	 * registration types has run.
	 */
	public static AppHarness harness() throws Exception {
		AppHarness h = new AppHarness();
		shadowOf((ConnectivityManager) AppHarness.context().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setBackgroundDataSetting(true);
		new UserAccountCol(AppHarness.context()).createDefaultAccount();
		SystemStartCol.getRegistrationTypeList(AppHarness.context());
		AppHarness.idleUntil("the registration types", 10000,
				() -> JEREHDBService.count(AppHarness.context(), "SELECT * FROM Bbs_Comm_Base_Code_Detail") > 0);
		return h;
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks a view of the screen and runs what the click posted. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Opens the spinner's list as a tap does and picks the row at this index. */
	public static void choose(final UIFormSpinner s, int index) {
		final int row = s.getId() + (index + 1) * 3;
		s.performClick();
		AppHarness.idleUntil("the list of a spinner", 5000, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(row) != null);
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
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

	/** A signed-in member as login leaves it: the only stored member, not temporary. */
	public static BbsMemberSelf signIn(int id, String username) {
		BbsMemberSelf m = new BbsMemberSelf();
		m.setId(id);
		m.setUsername(username);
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

	/** The next activity the given one started, without running it. */
	public static Intent next(Activity a) {
		Intent it = shadowOf(a).getNextStartedActivity();
		if (it == null) {
			throw new AssertionError(a.getClass().getSimpleName() + " started nothing");
		}
		return it;
	}
}

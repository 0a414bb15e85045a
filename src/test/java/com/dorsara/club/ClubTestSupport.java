package com.dorsara.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.dorsara.AppHarness;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.service.UserLoginorRegisterService;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.socket.object.DataControlResult;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Members and posts for the club tests (signing in and the other members' doings are other jobs). */
public final class ClubTestSupport {

	static Context ctx() {
		return AppHarness.context();
	}

	/** Registers (or signs in) the name at the server and keeps the member as the app does after sign-in. */
	static BbsMemberSelf signIn(String name) {
		ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(true);
		UserContants.setBbsTbSetting(null);
		BbsMemberSelf sent = new BbsMemberSelf();
		sent.setUsername(name);
		sent.setPassword("secret");
		DataControlResult r = new UserLoginorRegisterService().userRegister(ctx(), sent);
		if (!"1".equals(r.getResultCode())) { // registered before: sign in
			sent.setPassword("secret");
			r = new UserLoginorRegisterService().userLogin(ctx(), sent);
		}
		BbsMemberSelf m = (BbsMemberSelf) ((List<?>) r.getResultObject()).get(0);
		JEREHDBService.deleteAll(ctx(), BbsMemberSelf.class);
		JEREHDBService.saveOrUpdate(ctx(), m);
		UserContants.setUserInfo(m);
		return m;
	}

	/** The signed-in member posts in the club (with one photo when asked); returns the stored post. */
	static BbsMemberZatan post(String content, boolean photo) throws Exception {
		BbsMemberZatan z = new BbsMemberZatan();
		z.setContent(content);
		ArrayList<BbsPublicResource> res = new ArrayList<BbsPublicResource>();
		if (photo) {
			BbsPublicResource r = new BbsPublicResource();
			r.setResourceAddress(photoFile().getAbsolutePath());
			res.add(r);
		}
		DataControlResult r = new ClubControlService(ctx()).postZatan(ctx(), z, res);
		return (BbsMemberZatan) ((List<?>) r.getResultObject()).get(0);
	}

	/** The signed-in member replies to a post. */
	static DataControlResult reply(BbsMemberZatan z, String text) {
		BbsMemberOpLogs o = new BbsMemberOpLogs();
		o.setInfoCatalogNo("MEMBER_ZATAN");
		o.setOpCatalogNo("REPLY");
		o.setParentId(z.getId());
		o.setLogsUserId(z.getCreateUserId());
		o.setOplogContent(text);
		return new OPControlService(ctx()).operatingInsert(o);
	}

	public static File photoFile() throws Exception {
		File f = new File(ctx().getCacheDir(), "photo" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(f);
		out.write(java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		out.close();
		return f;
	}

	/** The rows the list of the screen shows (header and footer left out), laid out. */
	static List<View> rows(Activity a) {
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

	static ListView findList(View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	/**
	 * Like AppHarness.follow, but the intent goes through a Parcel first, as the system hands it on,
	 * so the started screen gets copies of the objects put in its extras.
	 */
	static Activity followParcelled(Activity from) throws Exception {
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

	/** The text of the dialog on top, or "" when none is showing. */
	static String dialogText() {
		android.app.Dialog d = AppHarness.dialog();
		return d == null ? "" : text(d.getWindow().getDecorView());
	}

	/** Idles until the dialog on top shows the text. */
	static void awaitDialog(String what) {
		AppHarness.idleUntil("a dialog saying " + what, 10000, () -> dialogText().contains(what));
	}

	/** All the text shown in a view and its children. */
	static String text(View v) {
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
}

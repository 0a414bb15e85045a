/*
 * Provides a load-more footer from tb_load_more whose click asks a page object for its next page
 * by reflection. load shows the footer with its spinner and a message, loadOver hides both, and
 * hidden/show toggle the footer alone. methodInnerClass names the class whose declared
 * nextPage(Integer) is tried first: BasePage, unless the three-argument constructor gives another.
 * detegeObejct is the object it is invoked on.
 */
package com.dorsara.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.BasePage;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;
import com.tencent.mm.sdk.platformtools.Log;

import java.lang.reflect.Method;

public class FooterView implements View.OnClickListener {

	private Context ctx;
	private ProgressBar progress;
	private TextView loadBtn;
	private View view;
	private Object detegeObejct;
	private Class<?> methodInnerClass;

	public FooterView(Context ctx, Object obj) {
		this.ctx = ctx;
		this.detegeObejct = obj;
		// getDeclaredMethod on BasePage finds nextPage only if BasePage itself declares it;
		// otherwise onClick falls back to the object's public methods.
		this.methodInnerClass = BasePage.class;
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_load_more, null);
		loadBtn = (TextView) view.findViewById(R.id.bt_load);
		progress = (ProgressBar) view.findViewById(R.id.pg);
		view.setOnClickListener(this);

	}

	public FooterView(Context ctx, Object obj, Class<?> cls) {
		this.ctx = ctx;
		this.detegeObejct = obj;
		this.methodInnerClass = cls;
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_load_more, null);
		loadBtn = (TextView) view.findViewById(R.id.bt_load);
		progress = (ProgressBar) view.findViewById(R.id.pg);
		view.setOnClickListener(this);

	}


	public void load(String loadMsg) {
		view.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		loadBtn.setText(loadMsg);
	}

	public void loadOver(String loadOverMsg, JEREHPageUtils pageUtils) {
		progress.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}


	public void hidden() {
		view.setVisibility(View.GONE);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	public void show(String message) {
		view.setVisibility(View.VISIBLE);
		loadBtn.setText(message);
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public ProgressBar getProgress() {
		return progress;
	}

	public void setProgress(ProgressBar progress) {
		this.progress = progress;
	}

	public TextView getLoadBtn() {
		return loadBtn;
	}

	public void setLoadBtn(TextView loadBtn) {
		this.loadBtn = loadBtn;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		try {
			// getDeclaredMethod plus setAccessible reaches a non-public nextPage; the 0 is boxed
			// to an Integer to match the parameter type.
			Method cMethod = methodInnerClass.getDeclaredMethod("nextPage", Class.forName("java.lang.Integer"));
			cMethod.setAccessible(true);
			cMethod.invoke(detegeObejct, 0);
		} catch (Exception e) {
			// Any failure above, including the method not being declared on methodInnerClass,
			// falls back to a public nextPage(Integer) found on the delegate's runtime class or
			// its superclasses.
			try {
				Method cMethod = detegeObejct.getClass().getMethod("nextPage", Class.forName("java.lang.Integer"));
				cMethod.invoke(detegeObejct, 0);
			} catch (Exception e1) {
				e1.printStackTrace();
				Log.i("gino", "buxi");
			}

		}
	}
}

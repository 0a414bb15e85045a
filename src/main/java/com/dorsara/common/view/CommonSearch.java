/*
 * Builds a search bar from tb_common_search and forwards edits of its text field to a delegate
 * object by reflection. The delegate needs a public onSearchTextValueChangeLisenter(String)
 * method. It is looked up by name on each change and receives the field's text after
 * JEREHCommonStrTools.getFormatStr. The progress bar and load label found in the layout are only
 * exposed through getters and setters.
 */
package com.dorsara.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

public class CommonSearch implements SectionIndexer {
	private Context ctx;
	private ProgressBar progress;
	private TextView loadBtn;
	private View view;


	/**
	 * Time stamp for the 200 ms gate in the text watcher; it starts at 0 and is written only when
	 * a change arrives within 200 ms of it.
	 */
	private long endTime;

	public CommonSearch(Context ctx, final Object detegeObject) {
		this.ctx = ctx;
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_common_search, null);
		loadBtn = (TextView) view.findViewById(R.id.bt_load);
		progress = (ProgressBar) view.findViewById(R.id.pg);
		final EditText searchEditText = (EditText) view.findViewById(R.id.searchText);

		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Runs before the edit is applied but reads the field directly, so the delegate
				// gets the text as it stood before this change.
				if (System.currentTimeMillis() - endTime > 200L) {
					try {

						// Class.forName("java.lang.String") is String.class; a missing method, a
						// wrong signature or an exception thrown by the delegate is printed and
						// the edit goes on.
						Method cMethod = detegeObject.getClass().getMethod("onSearchTextValueChangeLisenter", Class.forName("java.lang.String"));
						cMethod.invoke(detegeObject, JEREHCommonStrTools.getFormatStr(searchEditText.getText()));
					} catch (Exception e) {

						e.printStackTrace();
					}
				} else {
					endTime = System.currentTimeMillis();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after the edit, so here the delegate receives the updated text through the
				// same lookup and gate.
				if (System.currentTimeMillis() - endTime > 200L) {
					try {

						Method cMethod = detegeObject.getClass().getMethod("onSearchTextValueChangeLisenter", Class.forName("java.lang.String"));
						cMethod.invoke(detegeObject, JEREHCommonStrTools.getFormatStr(searchEditText.getText()));
					} catch (Exception e) {

						e.printStackTrace();
					}
				} else {
					endTime = System.currentTimeMillis();
				}
			}
		});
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
	public int getPositionForSection(int section) {


		return 0;
	}


	@Override
	public int getSectionForPosition(int position) {

		return 0;
	}


	@Override
	public Object[] getSections() {

		return null;
	}
}

/*
 * Enables or disables a search button based on its search box's text. The state is set once in the
 * constructor and again after every edit; the other two TextWatcher hooks do nothing.
 */
package com.dorsara.home.page;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;

/**
 * Keeps a search button in step with its search box: the button can be pressed only while the
 * box holds something to search for.
 */
public class searchTextChanceListener implements TextWatcher {

	private UIEditText searchText;

	private UIButton searchBtn;

	public searchTextChanceListener(UIEditText searchText, UIButton searchBtn) {
		this.searchText = searchText;
		this.searchBtn = searchBtn;
		// Called here so the button has the right state before any edit happens.
		updateSearchBtn();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSearchBtn();
	}

	private void updateSearchBtn() {
		// The check uses the text as returned by getFormatStr, not the raw contents of the box.
		String text = JEREHCommonStrTools.getFormatStr(searchText.getText().toString());
		searchBtn.setEnabled(!text.equalsIgnoreCase(""));
	}
}

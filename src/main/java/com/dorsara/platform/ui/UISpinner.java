/*
 * Adapts plain key/text items to UIFormSpinner. Each item is wrapped in a SpinnerItem whose key,
 * text, checked and edit state read and write the original object, so a selection made in the
 * dialog is visible on the caller's own list.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsara.platform.model.HysFormUIPropery;
import com.dorsara.platform.model.HysUIPropery;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection field over a list of HysUIPropery (key / keyValue). It is UIFormSpinner with one
 * line per item: the items are wrapped so that the dialog, the keys, the paging, the reflective
 * onclick (receiving this view's id) and the position rule (first checked index - 1, so -2 when
 * nothing is chosen) are UIFormSpinner's. The checked flag stays on the caller's own items.
 */
public class UISpinner extends UIFormSpinner {

	public UISpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes List&lt;HysUIPropery&gt; (a HysFormUIPropery element is used as it is).
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void init(List list) {
		List<HysFormUIPropery> formList = new ArrayList<HysFormUIPropery>();
		// A null list yields an empty form list, so super.init always receives a non-null list.
		for (int i = 0; list != null && i < list.size(); i++) {
			Object item = list.get(i);
			// This test comes first, so a form item is never wrapped, even if it is also a
			// HysUIPropery.
			if (item instanceof HysFormUIPropery) {
				formList.add((HysFormUIPropery) item);
			} else if (item instanceof HysUIPropery) {
				// Any other element type is dropped, so a list of 3 holding one foreign object
				// shows 2 rows.
				formList.add(new SpinnerItem((HysUIPropery) item));
			}
		}
		super.init(formList);
	}

	/**
	 * One HysUIPropery seen as a UIFormSpinner row: its own key, text and checked flag, and a
	 * one-line list (itself) for the row's display.
	 */
	private static class SpinnerItem extends HysFormUIPropery {

		private static final long serialVersionUID = 1L;

		private HysUIPropery item;

		SpinnerItem(HysUIPropery item) {
			this.item = item;
			List<HysUIPropery> rows = new ArrayList<HysUIPropery>();
			rows.add(item);
			// The row's only display line is the wrapped item itself.
			super.setList(rows);
		}

		@Override
		public boolean isChecked() {
			// Every accessor goes to the wrapped item, which is how the checked flag lands on the
			// caller's object rather than on this wrapper.
			return this.item.isChecked();
		}

		@Override
		public void setChecked(boolean isChecked) {
			this.item.setChecked(isChecked);
		}

		@Override
		public Object getKey() {
			return this.item.getKey();
		}

		@Override
		public void setKey(Object key) {
			this.item.setKey(key);
		}

		@Override
		public String getKeyValue() {
			return this.item.getKeyValue();
		}

		@Override
		public void setKeyValue(String keyValue) {
			this.item.setKeyValue(keyValue);
		}

		@Override
		public boolean isNotCanEdit() {
			return this.item.isNotCanEdit();
		}
	}
}

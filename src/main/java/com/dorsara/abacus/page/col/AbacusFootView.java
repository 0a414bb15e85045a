/*
 * A footer view whose add label, when tapped, asks the given CreateAbacusCol to start creating an
 * abacus. The layout is inflated once in the constructor. show and hidden toggle visibility, while
 * show(String) only changes the label.
 */
package com.dorsara.abacus.page.col;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.abacus.news.page.col.CreateAbacusCol;
import com.fenlarix.liugong.main.R;

public class AbacusFootView  implements View.OnClickListener{

	private Context ctx;
	
	private TextView abacusAdd;
	
	private View view;

	private CreateAbacusCol abacusCol;
	
	public AbacusFootView(Context context,CreateAbacusCol modeCol){
		this.ctx = context;
		this.abacusCol = modeCol;
		view = LayoutInflater.from(this.ctx).inflate(R.layout.abacus_add_more, null);
		abacusAdd = (TextView)view.findViewById(R.id.abacusAdd);
		abacusAdd.setOnClickListener(this);
	}
	
	public void hidden() {
		view.setVisibility(View.GONE);
	}
	
	public void show() {
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the text changes; the visibility stays as it was.
	 */
	public void show(String message) {
		abacusAdd.setText(message);
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public TextView getAbacusAdd() {
		return abacusAdd;
	}

	public void setAbacusAdd(TextView abacusAdd) {
		this.abacusAdd = abacusAdd;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Tag 0 is the only tag CreateAbacusCol handles; it opens the name dialog.
		abacusCol.onCreateClickListener(0);
	}
}

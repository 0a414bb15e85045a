/*
 * Binds a list of BbsAbacus entries to rows that show the formatted name and the 1-based row
 * number in bold italic. Each row is inflated once and its views are cached in a ViewHolder stored
 * as the view's tag, so recycled views are rebound without new lookups. setViewBg picks one of
 * three backgrounds for a holder from its position.
 */
package com.dorsara.abacus.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class AbacusNewAdapter extends BaseAdapter {

	private List<BbsAbacus> list;
	private SpannableString sp;
	private Context ctx;

	private LayoutInflater mInflater;

	public AbacusNewAdapter(Context ctx, List<BbsAbacus> list) {
		this.ctx = ctx;
		this.list = list;
		mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_abacus_new, null);
			viewHolder.name = (UITextView) convertView.findViewById(R.abacus.name);
			viewHolder.numbers = (UITextView) convertView.findViewById(R.abacus.numbers);
			viewHolder.bg = (RelativeLayout) convertView.findViewById(R.abacus.bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.name.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getName()));
		// The number is location + 1, so the first row reads 1. A new SpannableString is built on
		// each call, and the span covers every character of it.
		sp = new SpannableString((location+1)+"");
		sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.numbers.setText(sp);
		return convertView;
	}
	
	/**
	 * Cycles backgrounds by location mod 3: positions 0, 3 and 6 get blue, positions 1, 4 and 7
	 * get the qing drawable, and positions 2, 5 and 8 get red. A negative location that is not a
	 * multiple of 3 gives a negative remainder, so it falls through to red.
	 */
	public void setViewBg(ViewHolder viewHolder,int location){
		if(location%3==0){
			viewHolder.bg.setBackgroundResource(R.drawable.abacus_create_form_blue_bg);
		}else if(location%3==1){
			viewHolder.bg.setBackgroundResource(R.drawable.abacus_create_form_qing_bg);
		}else{
			viewHolder.bg.setBackgroundResource(R.drawable.abacus_create_form_red_bg);
		}
	}

	public final class ViewHolder {
		public RelativeLayout bg;
		public UITextView name;
		public UITextView numbers;
	}

}

/*
 * Binds a list of BbsAbacusDetails rows to list items that show each row's add date and the gap
 * between getTotalMoney and getzTotalMoney. The gap is drawn as an up or down icon with a coloured
 * amount. getView inflates the row layout only when no recycled view is passed in, and keeps its
 * two text views in a ViewHolder set as the view's tag, so later calls skip findViewById. A null
 * list counts as empty.
 */
package com.dorsara.abacus.news.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class AbacusDetailsNewMonthAdapter extends BaseAdapter {

	private List<BbsAbacusDetails> list;

	private Context ctx;

	private LayoutInflater mInflater;

	public AbacusDetailsNewMonthAdapter(Context ctx, List<BbsAbacusDetails> list) {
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
					R.layout.adapter_abacus_details_new_month, null);
			viewHolder.time = (UITextView) convertView.findViewById(R.abacus.time);
			viewHolder.yingkui = (UITextView) convertView.findViewById(R.abacus.yingkui);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.time.setText(list.get(location).getAddDate());
		// A gap of zero counts as a rise. With total 120 and zTotal 100 the gap is 20, shown in
		// red beside the up icon. With total 80 the down branch shows 100 - 80 = 20 in green, so
		// the amount passed to getPercentageStr is never negative.
		if(list.get(location).getTotalMoney()-list.get(location).getzTotalMoney()>=0.0){
			viewHolder.yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_up_bg, 0, 0, 0);
			viewHolder.yingkui.setText(Html.fromHtml(" <font  color=\"#ff0000\">"
					+ JEREHCommNumTools.getPercentageStr(list.get(location).getTotalMoney()-list.get(location).getzTotalMoney()) + "</font>"));
		}else{
			viewHolder.yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_dowm_bg, 0, 0, 0);
			viewHolder.yingkui.setText(Html.fromHtml(" <font  color=\"#009f2d\">"
					+ JEREHCommNumTools.getPercentageStr(list.get(location).getzTotalMoney()-list.get(location).getTotalMoney()) + "</font>"));
		}
		return convertView;
	}

	public final class ViewHolder {
		public UITextView time;
		public UITextView yingkui;
	}

}

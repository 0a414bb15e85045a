/*
 * Binds BbsResourcesPublicPartOrders records to rows that show a combined product and part name
 * and a creation date. getView inflates adapter_parts_list once for each new row, keeps the two
 * text views in a ViewHolder tag, and passes the record at that position to initViewData.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsResourcesPublicPartOrders;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NewPartsListAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsResourcesPublicPartOrders> list;
	private LayoutInflater mInflater;

	public NewPartsListAdapter(Context context, List<BbsResourcesPublicPartOrders> list) {
		this.ctx = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// The position is used as the row id.
		return location;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		// Exceptions while inflating or binding are printed, not thrown, and convertView is
		// returned in whatever state it had reached.
		try {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_parts_list,
						parent, false);
				holder.partName = (UITextView) convertView.findViewById(R.parts.partName);
				holder.time = (UITextView) convertView.findViewById(R.parts.time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			initViewData(holder, list.get(location), location);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	public void initViewData(ViewHolder holder, BbsResourcesPublicPartOrders activity, int location) {
		// The product name and the part name are joined with no separator, each passed through
		// getFormatStr first.
		holder.partName.setText(JEREHCommonStrTools.getFormatStr(activity.getProductName())+JEREHCommonStrTools.getFormatStr(activity.getPartName()));
		// The date pattern writes out the year, month and day.
		holder.time.setText(JEREHCommonDateTools.getFormatDate("yyyy年MM月dd日",
				activity.getCreateDate()));
	}

	public final class ViewHolder {
		public UITextView partName;
		public UITextView time;
	}
	
}

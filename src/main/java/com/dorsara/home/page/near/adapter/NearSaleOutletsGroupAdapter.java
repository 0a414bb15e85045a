package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * Rows of the top-level areas that group the dealers, one area name each.
 */
public class NearSaleOutletsGroupAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsCommonArea> list;
	private ListView listView;
	private LayoutInflater mInflater;

	public NearSaleOutletsGroupAdapter(Context ctx, List<BbsCommonArea> list, ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.listView = listView;
		mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list.get(location);
	}

	public long getItemId(int location) {
		return location;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_saleout_group_list, parent, false);
			holder = new ViewHolder();
			holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.locationName.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getAreaName()));
		return convertView;
	}

	public final class ViewHolder {
		public TextView locationName;
	}
}

package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsQueryModel;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * Grid cells of the loader models, one name each.
 */
public class NearQueryModelAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsQueryModel> list;
	private GridView gridView;
	private LayoutInflater mInflater;

	public NearQueryModelAdapter(Context ctx, List<BbsQueryModel> list, GridView gridView) {
		this.ctx = ctx;
		this.list = list;
		this.gridView = gridView;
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
			convertView = mInflater.inflate(R.layout.adapter_zzj_data, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.dataId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(JEREHCommonStrTools.getFormatStr(list.get(location).getName()));
		return convertView;
	}

	public final class ViewHolder {
		public TextView name;
	}
}

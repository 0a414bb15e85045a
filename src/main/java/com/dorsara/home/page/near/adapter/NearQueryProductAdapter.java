package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsQueryProduct;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * Rows of the matching products: picture, model with its number, and summary.
 */
public class NearQueryProductAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsQueryProduct> list;
	private ListView listView;
	private LayoutInflater mInflater;

	public NearQueryProductAdapter(Context ctx, List<BbsQueryProduct> list, ListView listView) {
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
			convertView = mInflater.inflate(R.layout.adapter_zzj_search, parent, false);
			holder = new ViewHolder();
			holder.img = (UIImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BbsQueryProduct product = list.get(location);
		String title = JEREHCommonStrTools.getFormatStr(product.getProductModel());
		String modelNo = JEREHCommonStrTools.getFormatStr(product.getModelNo());
		if (!modelNo.equalsIgnoreCase("")) {
			title = title.equalsIgnoreCase("") ? modelNo : title + " " + modelNo;
		}
		holder.title.setText(title);
		holder.summary.setText(JEREHCommonStrTools.getFormatStr(product.getSummary()));
		holder.img.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(product.getImg()));
		return convertView;
	}

	public final class ViewHolder {
		public UIImageView img;
		public TextView title;
		public TextView summary;
	}
}

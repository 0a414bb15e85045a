/*
 * Binds BbsResourcesPublicOrders entries to rows showing an image, a title cut at 20 characters,
 * and a second line with the price in red followed by the area name. getView follows a holder
 * pattern: it inflates and caches child views on first use, reuses them from the tag afterwards,
 * and passes the entry to initViewData. Images load through the one AsyncImageLoader created with
 * the adapter.
 */
package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearTradeAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater mInflater;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;
	private List<BbsResourcesPublicOrders> list;

	public NearTradeAdapter(Context ctx, List<BbsResourcesPublicOrders> list,
			ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(ctx);
		this.listView = listView;
		this.asyncImageLoader = new AsyncImageLoader();
	}

	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		return location;
	}

	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder viewHolder = null;
			// The holder caches the image and both text views so recycled rows skip lookups.
			// Binding exceptions are printed and the view is still returned.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_near_trade_list, parent,
						false);
				viewHolder.pic = (UIImageView) convertView
						.findViewById(R.horizon.pic);
				viewHolder.title = (UITextView) convertView
						.findViewById(R.horizon.title);
				viewHolder.titleTwo = (UITextView) convertView
						.findViewById(R.horizon.titleTwo);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			initViewData(viewHolder, list.get(location));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder {
		public UIImageView pic;
		public UITextView title;
		public UITextView titleTwo;
	}

	public void initViewData(ViewHolder viewHolder,
			final BbsResourcesPublicOrders trade) {
		// Product name and model name are joined without a separator. A result over 20 characters
		// is cut to 20 characters plus "...".
		String title = JEREHCommonStrTools.getFormatStr(trade.getProductName())
				+ JEREHCommonStrTools.getFormatStr(trade.getModelName());
		viewHolder.title
				.setText(title.length() > 20 ? title.subSequence(0, 20) + "..."
						: title);

		// A price of exactly 0 shows "面议" (negotiable). Any other value shows the number followed
		// by "万元" (ten-thousand yuan). Only the price sits inside the red font tag; a tab and the
		// full area name follow it uncolored.
		viewHolder.titleTwo
				.setText(Html.fromHtml(" <font  color=\"#ff0000\">"
						+ (trade.getPrice() == 0 ? "面议" : (trade.getPrice()
								+ "万元")) + "</font>" + "\t"
						+ trade.getAreaFullName()));
		// The image view is tagged with the same full URL that the loader is given below.
		viewHolder.pic.setTag(JEREHCommonImageTools.realWholeImageUrl(trade
				.getImgSmall()));
		asyncImageLoader.displayImage(
				JEREHCommonImageTools.realWholeImageUrl(trade.getImgSmall()),
				viewHolder.pic);
	}

}

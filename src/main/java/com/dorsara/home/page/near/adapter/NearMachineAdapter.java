/*
 * Binds a list of BbsPublicProduct entries to list rows that show an image, a shortened title, a
 * summary and a marker that appears only for top entries. getView either builds a row and its
 * ViewHolder or reuses both from a recycled row, then hands the holder and the entry at that
 * position to initViewData. The list passed to the constructor is read directly, so later changes
 * to it appear after the adapter is refreshed. Images are fetched through the one AsyncImageLoader
 * created with the adapter.
 */
package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearMachineAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater mInflater;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;
	private List<BbsPublicProduct> list;

	public NearMachineAdapter(Context ctx, List<BbsPublicProduct> list,
			ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(ctx);
		this.listView = listView;
		this.asyncImageLoader = new AsyncImageLoader();
	}

	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// The position doubles as the row id, so an id follows the slot rather than the entry if
		// the list is reordered.
		return location;
	}

	public View getView(final int location, View convertView, ViewGroup parent) {
		// Any exception while building or binding is printed, and whatever view exists at that
		// point is returned. One example is an index past the end after the list shrank.
		try {
			ViewHolder viewHolder = null;
			// On a row's first use the layout is inflated and its child views are cached in a
			// holder stored as the view's tag. Recycled rows skip findViewById entirely.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.adapter_product_list_new1, parent, false);
				viewHolder.pic = (UIImageView) convertView
						.findViewById(R.horizon.pic);
				viewHolder.title = (UITextView) convertView
						.findViewById(R.horizon.title);
				viewHolder.summary = (UITextView) convertView
						.findViewById(R.horizon.summary);
				viewHolder.isNew = (RelativeLayout) convertView
						.findViewById(R.id.isNew);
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
		public UITextView summary;
		public RelativeLayout isNew;
	}

	public void initViewData(ViewHolder viewHolder,
			final BbsPublicProduct trade) {
		// The product name and model name are joined with no separator. Each part goes through
		// getFormatStr first.
		String title = JEREHCommonStrTools.getFormatStr(trade.getProductName())
				+ JEREHCommonStrTools.getFormatStr(trade.getModelName());
		// Titles longer than 20 characters keep their first 20 characters plus "...". For example,
		// a 25-character title shows characters 0 to 19 followed by "...".
		viewHolder.title
				.setText(title.length() > 20 ? title.subSequence(0, 20) + "..."
						: title);
		viewHolder.summary
				.setText(trade.getSummary());
		// Both branches set visibility because a recycled row keeps the marker state of the entry
		// it showed before.
		if(trade.isTop()){
			viewHolder.isNew.setVisibility(View.VISIBLE);
		}else{
			viewHolder.isNew.setVisibility(View.GONE);
		}
		// The image view is tagged with the same full URL that is handed to the loader below,
		// built again from getImgSmall.
		viewHolder.pic.setTag(JEREHCommonImageTools.realWholeImageUrl(trade
				.getImgSmall()));
		asyncImageLoader.displayImage(
					JEREHCommonImageTools.realWholeImageUrl(trade
							.getImgSmall()), viewHolder.pic);
	}
}

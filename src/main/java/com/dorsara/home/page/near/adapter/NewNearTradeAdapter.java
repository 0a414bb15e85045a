/*
 * Shows trade listings in a list, one row per entry with product name, price, location, work hours
 * and a thumbnail, plus a button that opens a message screen for that listing. getView either
 * inflates a row and caches its child views in a ViewHolder stored as the row's tag, or reuses a
 * recycled row's holder, then hands the holder and the entry at that position to initViewData for
 * binding. The Context given to the constructor also serves as the Activity that the button's
 * click launches from, so it must be an Activity.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsResourcesPublicOrders;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NewNearTradeAdapter extends BaseAdapter {

	/**
	 * May be null: getCount then reports 0 and getItem returns null.
	 */
	private List<BbsResourcesPublicOrders> list;

	private LayoutInflater mInflater;
	private Context ctx;
	private AbsListView listView;
	/**
	 * One loader serves every row of this adapter.
	 */
	private AsyncImageLoader asyncImageLoader;

	public NewNearTradeAdapter(Context ctx, List<BbsResourcesPublicOrders> list,
			AbsListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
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
		// The position doubles as the id, so an id follows the slot, not the listing, when the
		// list changes.
		return location;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup parent) {
		// Any exception while inflating or binding is only printed, and the row is returned as far
		// as it got, possibly still null.
		try {
			ViewHolder holder = null;
			// Child lookups run once per inflated row; recycled rows get them back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();

				// Passing false lets the list attach the row itself while the parent still
				// supplies layout params.
				convertView = mInflater.inflate(R.layout.adapter_near_trade_list_new,
						parent, false);

				holder.pic = (UIImageView) convertView
						.findViewById(R.near.pic);
				holder.productName = (UITextView) convertView
						.findViewById(R.near.productName);
				holder.price = (UITextView) convertView
						.findViewById(R.near.price);

				holder.address = (UITextView) convertView
						.findViewById(R.near.address);
				holder.workHour = (UITextView) convertView
						.findViewById(R.near.workHour);
				holder.sendMessage = (UIButton) convertView
						.findViewById(R.id.sendMessage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			initViewData(holder, this.list.get(location));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

	public void initViewData(ViewHolder holder,
			final BbsResourcesPublicOrders trade) {
		// Name and model are joined with no separator, each passed through getFormatStr first.
		holder.productName.setText(JEREHCommonStrTools.getFormatStr(trade.getProductName())
				+ JEREHCommonStrTools.getFormatStr(trade.getModelName()));

		// A price of exactly 0.0 shows the negotiable-price text; otherwise a price of 12.5
		// renders as "￥12.5万元". Either text is wrapped in a red font tag for Html.fromHtml.
		holder.price.setText(Html
				.fromHtml("<font color=\"red\">"
						+ (trade.getPrice() == 0.0 ? "价格面议" : "￥"
								+ trade.getPrice() + "万元") + "</font>"));
		// The second argument is the text offered for when the area name is missing.
		holder.address.setText(JEREHCommonStrTools.getFormatStr(trade.getAreaFullName(),
				"设备所在地不详"));
		// Zero or negative hours display the fixed "100小时" text instead of the value.
		if (trade.getWorkHoures() > 0) {
			holder.workHour.setText(trade.getWorkHoures() + "小时");
		} else {
			holder.workHour.setText("100小时");
		}

		// The tag and the load use the same full URL built from the small-image path.
		holder.pic.setTag(JEREHCommonImageTools.realWholeImageUrl(trade.getImgSmall()));
		asyncImageLoader
				.displayImage(JEREHCommonImageTools.realWholeImageUrl(trade.getImgSmall()),
						holder.pic);

		// A fresh listener is set on every bind so a recycled button acts on the entry now shown,
		// not the one it was first bound to.
		holder.sendMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HysProperty p1 = new HysProperty("parentId", trade.getId());
				HysProperty p2 = new HysProperty("parentType", 3);
				// Carries the raw small-image path, not the full URL used for display above.
				HysProperty p3 = new HysProperty(
						"Img", trade
								.getImgSmall());
				HysProperty p4 = new HysProperty("telNo",
						 trade.getTelNo());
				HysProperty p5 = new HysProperty("title", trade
						.getProductName() + trade.getModelName());
				HysProperty p6 = new HysProperty("summary",
						 trade.getSummary());
				HysProperty p7 = new HysProperty("tonId",
						 trade.getTonId());
				// Casts ctx, so an adapter built with a non-Activity context throws
				// ClassCastException here on click.
				ActivityAnimationUtils.commonTransition(
						(Activity) ctx,
						NearBySendMessageActivity.class,
						5, false, p1, p2, p3, p4, p5, p6, p7);
			}
		});
	}

	public final class ViewHolder {
		public UIImageView pic;
		public UITextView productName;
		public UITextView price;
		public UITextView address;
		public UITextView workHour;
		public UIButton sendMessage;
	}
}

/*
 * Shows nearby BbsPublicPart entries as rows with an image, the part name, a price and a
 * send-message button. getView inflates or reuses a row and its ViewHolder, then initViewData
 * binds the part and attaches a listener for the button. The button opens
 * NearBySendMessageActivity and passes, as HysProperty pairs, the part's id, a parentType of 2,
 * the small image, a title of brand name plus part name, and the summary. Images load through the
 * adapter's single AsyncImageLoader.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsara.common.entity.BbsPublicPart;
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

public class NewNearPartsAdapter extends BaseAdapter {

	private List<BbsPublicPart> list;
	private Context ctx;
	private LayoutInflater mInflater;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NewNearPartsAdapter(Context context, List<BbsPublicPart> parts,
			ListView listView) {
		this.ctx = context;
		this.list = parts;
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
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// First use of a row: inflate adapter_near_part_list_new and cache four child
				// views in the tag. Exceptions during binding are printed and the view is still
				// returned.
				convertView = mInflater.inflate(R.layout.adapter_near_part_list_new,
						parent, false);

				viewHolder.pic = (UIImageView) convertView.findViewById(R.near.pic);
				viewHolder.brandName = (UITextView) convertView
						.findViewById(R.near.brandName);
				viewHolder.price = (UITextView) convertView.findViewById(R.near.price);
				viewHolder.sendMessage = (UIButton) convertView.findViewById(R.near.sendMessage);
				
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
		public UITextView brandName;
		public UITextView price;
		public UIButton sendMessage;
	}

	public void initViewData(ViewHolder viewHolder, final BbsPublicPart trade) {
			// The listener is replaced on every bind so the button always refers to the part the
			// row currently shows. The title passed on joins brand and name with no separator.
			viewHolder.sendMessage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityAnimationUtils.commonTransition((Activity)ctx, NearBySendMessageActivity.class, 5,  false, 
							new HysProperty("parentId", trade.getId()), 
							new HysProperty("parentType", 2),
							new HysProperty("Img", trade.getImgSmall()),
							new HysProperty("title", trade.getBrandName()+trade.getName()),
							new HysProperty("summary", trade.getSummary()));
				}
			});
		// The view named brandName receives the part's name, not its brand.
		viewHolder.brandName.setText(JEREHCommonStrTools.getFormatStr(trade
				.getName()));
		// The minimum price wins when it is positive; otherwise the maximum is used if positive.
		// For example, minimum 0 and maximum 350 shows "￥350元". If neither is positive the string
		// stays empty and "￥暂无" (none yet) is shown.
		String price = "";
		if (trade.getMinPrice() > 0) {
			price = trade.getMinPrice() + "元";
		} else {
			if (trade.getMaxPrice() > 0) {
				price = trade.getMaxPrice() + "元";
			}
		}
		viewHolder.price.setText(price.equalsIgnoreCase("") ? "￥暂无" : "￥"
				+ price);
		// The image view is tagged with the same full URL that the loader receives below.
		viewHolder.pic.setTag(JEREHCommonImageTools.realWholeImageUrl(trade
				.getImgSmall()));
		asyncImageLoader.displayImage(
				JEREHCommonImageTools.realWholeImageUrl(trade.getImgSmall()),
				viewHolder.pic);
	}

}

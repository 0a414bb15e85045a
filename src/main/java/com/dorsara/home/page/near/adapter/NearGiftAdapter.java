/*
 * Binds a list of gifts to list rows. Each row shows the gift name, capped at 18 characters, its
 * summary or a fallback text, and an image loaded asynchronously from the resolved image URL. Row
 * views are recycled through a ViewHolder stored as the view's tag. Tapping a row's line layout
 * opens the gift detail screen with that gift. Any exception while binding is printed, and the
 * recycled or newly inflated view is still returned.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsara.common.entity.BbsGift;
import com.dorsara.home.page.near.detail.activity.NearByGiftDetailActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 商品列表
 */
public class NearGiftAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<BbsGift> list;
	private Context ctx;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NearGiftAdapter(Context context, List<BbsGift> list, ListView listView) {
		this.ctx = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(ctx);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so no rows are requested.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int location) {
		// With a non-null list, an index outside the list throws from List.get.
		return list == null ? null : list.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		try {
			final ViewHolder viewHolder;
			// Inflation and view lookups happen only for a new row; a recycled row reuses the
			// holder saved in its tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_gift_list_new1,
						parent, false);
				viewHolder.pic = (UIImageView) convertView.findViewById(R.horizon.pic);
				viewHolder.title = (UITextView) convertView.findViewById(R.horizon.title);
				viewHolder.summary = (UITextView) convertView.findViewById(R.horizon.summary);
				viewHolder.line = (LinearLayout) convertView.findViewById(R.id.line);
				viewHolder.convertBtn = (UIImageView) convertView.findViewById(R.id.convertBtn);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) viewHolder.pic.getLayoutParams();
			// The picture height is half of getDefaultWidth(ctx, 40), and it is reapplied on every
			// bind, recycled rows included.
			imgParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx, 40) / 2;
			viewHolder.pic.setLayoutParams(imgParams);
			initViewData(viewHolder, list.get(location));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	public void initViewData(final ViewHolder viewHolder, final BbsGift trade) {
		int wordShowNum = 18;
		String title = JEREHCommonStrTools.getFormatStr(trade.getGiftName());
		// A 20-character name shows its first 18 characters followed by "..."; a name of 18
		// characters or fewer shows unchanged.
		viewHolder.title.setText((title.length() > wordShowNum) ? title.subSequence(0, wordShowNum) + "..." : title);
		// A null or empty summary falls back to "暂无简介".
		if(trade.getGiftSummary() != null && !trade.getGiftSummary().equals(""))
			viewHolder.summary.setText(trade.getGiftSummary());
		else
			viewHolder.summary.setText("暂无简介");
		
		viewHolder.pic.setTag(JEREHCommonImageTools.realWholeImageUrl(trade.getGiftImg()));
		asyncImageLoader.displayImage(
				JEREHCommonImageTools.realWholeImageUrl(trade.getGiftImg()),
				viewHolder.pic);
		// The listener is replaced on every bind, so a recycled row opens the gift it currently
		// shows, not the gift it first showed.
		viewHolder.line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(trade);
			}
		});
	}

	public void onItemClick(BbsGift trade) {
		try {
			// ctx must be an Activity; otherwise the cast throws, and the exception is caught and
			// printed instead of opening the detail screen.
			ActivityAnimationUtils.commonTransition((Activity)ctx, NearByGiftDetailActivity.class, 
					5, trade, 0, "machine", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final class ViewHolder {
		public UITextView title;
		public UITextView summary;
		public UIImageView pic;
		public LinearLayout line;
		public UIImageView convertBtn;
	}
}

/*
 * Shows a list of BbsCommonNews items as ListView rows, reusing each inflated row through a
 * ViewHolder stored in the row's tag. getView either inflates a new row and caches its child
 * views, or takes the holder from a recycled row. It then hands the holder and the item to
 * initViewData, which fills in the time, summary, title and image and sets a click handler. The
 * click handler builds a BbsCommonNewsDetail from the item and opens NewsDetailActivity. One
 * AsyncImageLoader is shared by all rows, and the Context must be an Activity because the click
 * handler casts it to one.
 */
package com.dorsara.home.page.near.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NewsCenterListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context ctx;
	private List<BbsCommonNews> list;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NewsCenterListAdapter(Context ctx, List<BbsCommonNews> list,
			ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.listView = listView;
		mInflater = LayoutInflater.from(this.ctx);

		asyncImageLoader = new AsyncImageLoader();
	}

	/**
	 * A null list counts as empty, so the ListView shows no rows instead of throwing.
	 */
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	/**
	 * The position is used as the row id.
	 */
	public long getItemId(int location) {
		return location;
	}

	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// convertView is null only when the ListView has no row to recycle, so the
			// findViewById lookups run once per inflated row and later binds reuse the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.adapter_weixiu_list, parent, false);
				
				holder.img = (UIImageView) convertView
						.findViewById(R.id.img);
				holder.summary = (UITextView) convertView
						.findViewById(R.id.summary);
				holder.title = (UITextView) convertView
						.findViewById(R.id.title);
				holder.pubTime = (UITextView) convertView
						.findViewById(R.id.time);
				holder.contentView = (FrameLayout) convertView.findViewById(R.id.contentView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Any exception while inflating or binding is caught and logged below, and the row is
			// returned as far as it got.
			initViewData(holder, list.get(location), location);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("gino", "" + ex.getMessage());
		}

		return convertView;
	}

	public final class ViewHolder {
		public UIImageView img;
		public UITextView summary;

		public UITextView title;
		public TextView pubTime;
		
		public FrameLayout contentView;
	}

	public void initViewData(ViewHolder holder, final BbsCommonNews obj,
			int location) {

			holder.pubTime.setText(JEREHCommonDateTools
					.convertDateToText(obj.getCreateDate()));
			// Both branches set visibility because a recycled row may still show the previous
			// item's summary. The text is cut by SubString to a length of 50 and then rendered as
			// HTML.
			if (null != obj.getSummary() && !obj.getSummary().equals("")) {
				holder.summary.setVisibility(View.VISIBLE);
				holder.summary.setText(Html.fromHtml(JEREHCommonStrTools
						.SubString(obj.getSummary(), 0, 50, true)));
			} else {
				holder.summary.setVisibility(View.GONE);
			}

			holder.title.setText(JEREHCommonStrTools
					.getFormatStr(obj.getTitle()));
			// The placeholder is set before the async load starts, so a recycled row does not show
			// the old image while the new one loads. The tag holds the same full URL that is
			// passed to the loader.
			if (!JEREHCommonStrTools.getFormatStr(obj.getImgUrl())
					.equalsIgnoreCase("")) {
				holder.img.setImageResource(R.drawable.default_img_small);
				holder.img.setTag(JEREHCommonImageTools
						.realWholeImageUrl(obj.getImgUrl()));
				holder.img.setVisibility(View.VISIBLE);
				asyncImageLoader.displayImage(JEREHCommonImageTools
						.realWholeImageUrl(obj.getImgUrl()), holder.img);
			} else {
				holder.img.setVisibility(View.GONE);
			}
			

		
		// The listener is replaced on every bind, so it always captures the item now in this row.
		// The detail's id comes from getNewsId, while obj.getId() is passed to commonTransition
		// separately, under the key "newsDetail".
		holder.contentView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
				newsDetail.setId(obj.getNewsId());
				newsDetail.setTitle(obj.getTitle());
				newsDetail.setCreateDate(obj.getCreateDate());
				newsDetail.setCreateUserName(obj.getCreateUserName());
				newsDetail.setNewsTypeName(obj.getNewsTypeName());
				newsDetail.setImg(obj.getImgUrl());
				newsDetail.setSummary(obj.getSummary());
				ActivityAnimationUtils.commonTransition(
						(Activity) ctx, NewsDetailActivity.class,
						5, newsDetail, obj.getId(), "newsDetail", false);
			}});

	}

}

/*
 * Shows news items as ListView rows, where each row is either a single article or a group of two
 * to five articles, depending on the item's fields. getView inflates a row or reuses its cached
 * ViewHolder, resizes two image views, and then picks a path from getIsSingle. A value of 1 goes
 * to initViewData for the single panel. Any other value hides the optional group slots and calls
 * setValues2 to setValues5 according to getNewsCount. Each setValuesN first calls the one below
 * it, so the slots fill up cumulatively. Single items whose catalog number is "ACTIVITY" also get
 * a date range and a status badge from initActivityViewData. Every title and image goes through
 * showValue and the one shared AsyncImageLoader.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context ctx;
	private List<BbsCommonNews> list;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NewsListAdapter(Context ctx, List<BbsCommonNews> list,
			ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.listView = listView;
		mInflater = LayoutInflater.from(this.ctx);

		asyncImageLoader = new AsyncImageLoader();
	}

	/**
	 * A null list counts as empty, so no rows are requested.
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

	/**
	 * Builds or recycles a row and then binds it; any exception is caught, logged, and the row is
	 * returned as far as it got.
	 */
	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// The holder caches the views of both the single and the group layouts, because a
			// recycled row may be bound either way later.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.adapter_news_chat_list, parent, false);
				holder.img = (UIImageView) convertView
						.findViewById(R.news.img);
				holder.summary = (UITextView) convertView
						.findViewById(R.news.summary);
				holder.title = (UITextView) convertView
						.findViewById(R.news.title);
				holder.pubTime = (UITextView) convertView
						.findViewById(R.news.pubTime);

				holder.createDate = (TextView) convertView
						.findViewById(R.news.createDate);
				holder.activityDate = (TextView) convertView
						.findViewById(R.news.activityDate);
				holder.activityStatus = (TextView) convertView
						.findViewById(R.news.activityStatus);
				
				holder.arrowImg = (ImageView) convertView.findViewById(R.news.arrowImg);

				holder.singleMessagePanel = (RelativeLayout) convertView
						.findViewById(R.id.singleMessagePanel);
				holder.moreMessagePanel = (LinearLayout) convertView
						.findViewById(R.id.moreMessagePanel);

				holder.moreMessagePanel1 = (FrameLayout) convertView
						.findViewById(R.id.moreMessagePanel1);
				holder.moreTitle1 = (UITextView) convertView
						.findViewById(R.id.moreTitle1);
				holder.moreImg1 = (UIImageView) convertView
						.findViewById(R.id.moreImg1);

				holder.moreMessagePanel2 = (FrameLayout) convertView
						.findViewById(R.id.moreMessagePanel2);
				holder.moreTitle2 = (UITextView) convertView
						.findViewById(R.id.moreTitle2);
				holder.moreImg2 = (UIImageView) convertView
						.findViewById(R.id.moreImg2);
				holder.moreMessageMargin2 = (ImageView) convertView
						.findViewById(R.id.moreMessageMargin2);

				holder.moreMessagePanel3 = (FrameLayout) convertView
						.findViewById(R.id.moreMessagePanel3);
				holder.moreTitle3 = (UITextView) convertView
						.findViewById(R.id.moreTitle3);
				holder.moreImg3 = (UIImageView) convertView
						.findViewById(R.id.moreImg3);
				holder.moreMessageMargin3 = (ImageView) convertView
						.findViewById(R.id.moreMessageMargin3);

				holder.moreMessagePanel4 = (FrameLayout) convertView
						.findViewById(R.id.moreMessagePanel4);
				holder.moreTitle4 = (UITextView) convertView
						.findViewById(R.id.moreTitle4);
				holder.moreImg4 = (UIImageView) convertView
						.findViewById(R.id.moreImg4);
				holder.moreMessageMargin4 = (ImageView) convertView
						.findViewById(R.id.moreMessageMargin4);

				holder.moreMessagePanel5 = (FrameLayout) convertView
						.findViewById(R.id.moreMessagePanel5);
				holder.moreTitle5 = (UITextView) convertView
						.findViewById(R.id.moreTitle5);
				holder.moreImg5 = (UIImageView) convertView
						.findViewById(R.id.moreImg5);
				holder.moreMessageMargin5 = (ImageView) convertView
						.findViewById(R.id.moreMessageMargin5);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The casts assume img sits in a LinearLayout and moreImg1 in a FrameLayout; a
			// different parent throws, and the catch below takes it. Both heights are set to half
			// of getDefaultWidth(ctx, 40) on every bind, so if that call returns 600, each height
			// becomes 300. Only img and moreImg1 are resized; the other group images keep the
			// height from their layout.
			LinearLayout.LayoutParams chatImgParams = (LinearLayout.LayoutParams) holder.img
					.getLayoutParams();
			FrameLayout.LayoutParams messageImgParams = (FrameLayout.LayoutParams) holder.moreImg1
					.getLayoutParams();

			chatImgParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx,
					40) / 2;
			messageImgParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx,
					40) / 2;
			holder.img.setLayoutParams(chatImgParams);
			holder.moreImg1.setLayoutParams(messageImgParams);

			// Only exactly 1 means a single article; every other value takes the group path.
			if (list.get(location).getIsSingle() == 1) {
				initViewData(holder, list.get(location), location);
			} else {

				// These resets are needed because the recycled row may have shown a larger group.
				// Slots 3 to 5 and all the margins are hidden here, and each setValuesN turns back
				// on what it uses. Slots 1 and 2 are not touched, so they keep the visibility from
				// the layout.
				holder.moreMessagePanel.setVisibility(View.VISIBLE);
				holder.singleMessagePanel.setVisibility(View.GONE);

				holder.moreMessageMargin2.setVisibility(View.GONE);
				holder.moreMessageMargin3.setVisibility(View.GONE);
				holder.moreMessageMargin4.setVisibility(View.GONE);
				holder.moreMessageMargin5.setVisibility(View.GONE);

				holder.moreMessagePanel3.setVisibility(View.GONE);
				holder.moreMessagePanel4.setVisibility(View.GONE);
				holder.moreMessagePanel5.setVisibility(View.GONE);

				// A count outside 2 to 5 matches no case, so the group panel is shown with no
				// titles, images or listeners bound for this item.
				switch (list.get(location).getNewsCount()) {
				case 2:
					setValues2(holder, list.get(location));
					break;
				case 3:
					setValues3(holder, list.get(location));
					break;
				case 4:
					setValues4(holder, list.get(location));
					break;
				case 5:
					setValues5(holder, list.get(location));
					break;
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("gino", "" + ex.getMessage());
		}

		return convertView;
	}

	/**
	 * There is one holder per inflated row. The first fields hold the single-article panel. The
	 * numbered fields form group slots 1 to 5, each with a panel, a title and an image. MarginN is
	 * made visible together with slot N+1.
	 */
	public final class ViewHolder {
		public RelativeLayout singleMessagePanel;
		public LinearLayout moreMessagePanel;

		public UIImageView img;
		public UITextView summary;

		public ImageView arrowImg;
		public UITextView title;
		public TextView pubTime;

		public TextView createDate;
		public TextView activityDate;
		public TextView activityStatus;

		public FrameLayout moreMessagePanel1;
		public UITextView moreTitle1;
		public UIImageView moreImg1;

		public FrameLayout moreMessagePanel2;
		public UITextView moreTitle2;
		public UIImageView moreImg2;
		public ImageView moreMessageMargin2;

		public FrameLayout moreMessagePanel3;
		public UITextView moreTitle3;
		public UIImageView moreImg3;
		public ImageView moreMessageMargin3;

		public FrameLayout moreMessagePanel4;
		public UITextView moreTitle4;
		public UIImageView moreImg4;
		public ImageView moreMessageMargin4;

		public FrameLayout moreMessagePanel5;
		public UITextView moreTitle5;
		public UIImageView moreImg5;
		public ImageView moreMessageMargin5;
	}

	/**
	 * Switches the row to the single panel. Both pubTime and createDate get the same converted
	 * creation date.
	 */
	public void initViewData(ViewHolder holder, final BbsCommonNews obj,
			int location) {
		holder.moreMessagePanel.setVisibility(View.GONE);
		holder.singleMessagePanel.setVisibility(View.VISIBLE);

		holder.pubTime.setText(JEREHCommonDateTools
				.convertDateToText(obj.getCreateDate()));
		holder.createDate.setText(JEREHCommonDateTools
				.convertDateToText(obj.getCreateDate()));

		// The summary is hidden when it is null or empty, so a recycled row drops an old summary.
		// Otherwise it is cut by SubString to a length of 70, which is longer than the other
		// adapter's cut, and rendered as HTML.
		if (null != obj.getSummary() && !obj.getSummary().equals("")) {
			holder.summary.setVisibility(View.VISIBLE);
			holder.summary.setText(Html.fromHtml(JEREHCommonStrTools
					.SubString(obj.getSummary(), 0, 70, true)));
		} else {
			holder.summary.setVisibility(View.GONE);
		}

		showValue(holder.title, holder.img, obj.getTitle(), obj.getImgUrl());

		// The null check keeps equals from being called on null. For items that are not
		// activities, the badge is hidden, the arrow is shown and activityDate is cleared, so a
		// recycled activity row does not keep its date.
		if (null != obj.getCatalogNo()
				&& obj.getCatalogNo().equals("ACTIVITY")) {
			initActivityViewData(holder, obj);
		} else {
			holder.activityStatus.setVisibility(View.GONE);
			holder.arrowImg.setVisibility(View.VISIBLE);
			holder.activityDate.setText("");
		}
		
		
		// The listener is re-created on every bind, so it opens the item now in this row. The
		// detail carries getNewsId as its id, and obj.getId() is passed separately.
		holder.singleMessagePanel.setOnClickListener(new View.OnClickListener() {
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
			}
		});
		
	}

	/**
	 * Fills slot 1 from the base title and image fields, and slot 2 from the fields with suffix 2.
	 * createDate is set even though the single panel is hidden. The alpha is applied to
	 * moreTitle1's background drawable; if the view has no background, getBackground returns null
	 * and the exception ends in getView's catch.
	 */
	public void setValues2(ViewHolder holder, final BbsCommonNews obj) {

		holder.createDate.setText(JEREHCommonDateTools
				.convertDateToText(obj.getCreateDate()));
		
		holder.moreTitle1.getBackground().setAlpha(
				Constans.UIConstant.ALPHA);
		
		showValue(holder.moreTitle1, holder.moreImg1, obj.getTitle(),
				obj.getImgUrl());
		showValue(holder.moreTitle2, holder.moreImg2, obj.getTitle2(),
				obj.getImg2Url());
		
		// This detail matches the single-panel one, including the summary.
		holder.moreMessagePanel1.setOnClickListener(new View.OnClickListener() {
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
			}
			
		});
		
		// This detail uses the second article's id, title and image, but no summary. The date,
		// user and type name come from the group item, and obj.getId() is still the id passed to
		// commonTransition.
		holder.moreMessagePanel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
				newsDetail.setId(obj.getNews2Id());
				newsDetail.setTitle(obj.getTitle2());
				newsDetail.setCreateDate(obj.getCreateDate());
				newsDetail.setCreateUserName(obj.getCreateUserName());
				newsDetail.setNewsTypeName(obj.getNewsTypeName());
				newsDetail.setImg(obj.getImg2Url());
				
				ActivityAnimationUtils.commonTransition(
						(Activity) ctx, NewsDetailActivity.class,
						5, newsDetail, obj.getId(), "newsDetail", false);
			}
			
		});
	}

	/**
	 * Calls setValues2 first, so slots 1 and 2 are filled. It then shows slot 3 and margin2, the
	 * margin placed before slot 3.
	 */
	public void setValues3(ViewHolder holder, final BbsCommonNews obj) {
		setValues2(holder, obj);
		holder.moreMessagePanel3.setVisibility(View.VISIBLE);
		holder.moreMessageMargin2.setVisibility(View.VISIBLE);

		showValue(holder.moreTitle3, holder.moreImg3, obj.getTitle3(),
				obj.getImg3Url());
		
		// The detail takes the third article's id, title and image; the other fields are shared
		// from the group item.
		holder.moreMessagePanel3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
				newsDetail.setId(obj.getNews3Id());
				newsDetail.setTitle(obj.getTitle3());
				newsDetail.setCreateDate(obj.getCreateDate());
				newsDetail.setCreateUserName(obj.getCreateUserName());
				newsDetail.setNewsTypeName(obj.getNewsTypeName());
				newsDetail.setImg(obj.getImg3Url());

				ActivityAnimationUtils.commonTransition(
						(Activity) ctx, NewsDetailActivity.class,
						5, newsDetail, obj.getId(), "newsDetail", false);
			
			}
		});
	}

	/**
	 * Calls setValues3 first, so a count of 4 fills slots 1 to 3. It then shows slot 4 and
	 * margin3.
	 */
	public void setValues4(ViewHolder holder, final BbsCommonNews obj) {
		setValues3(holder, obj);
		holder.moreMessagePanel4.setVisibility(View.VISIBLE);
		holder.moreMessageMargin3.setVisibility(View.VISIBLE);

		showValue(holder.moreTitle4, holder.moreImg4, obj.getTitle4(),
				obj.getImg4Url());
		
		
		// The detail takes the fourth article's id, title and image.
		holder.moreMessagePanel4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
				newsDetail.setId(obj.getNews4Id());
				newsDetail.setTitle(obj.getTitle4());
				newsDetail.setCreateDate(obj.getCreateDate());
				newsDetail.setCreateUserName(obj.getCreateUserName());
				newsDetail.setNewsTypeName(obj.getNewsTypeName());
				newsDetail.setImg(obj.getImg4Url());

				ActivityAnimationUtils.commonTransition(
						(Activity) ctx, NewsDetailActivity.class,
						5, newsDetail, obj.getId(), "newsDetail", false);
			}
		});
	}

	/**
	 * Calls setValues4 first, so a count of 5 runs the whole chain down to setValues2. It then
	 * shows slot 5 and margin4.
	 */
	public void setValues5(ViewHolder holder, final BbsCommonNews obj) {
		setValues4(holder, obj);
		holder.moreMessagePanel5.setVisibility(View.VISIBLE);
		holder.moreMessageMargin4.setVisibility(View.VISIBLE);

		showValue(holder.moreTitle5, holder.moreImg5, obj.getTitle5(),
				obj.getImg5Url());
		
		// The detail takes the fifth article's id, title and image.
		holder.moreMessagePanel5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				BbsCommonNewsDetail newsDetail = new BbsCommonNewsDetail();
				newsDetail.setId(obj.getNews5Id());
				newsDetail.setTitle(obj.getTitle5());
				newsDetail.setCreateDate(obj.getCreateDate());
				newsDetail.setCreateUserName(obj.getCreateUserName());
				newsDetail.setNewsTypeName(obj.getNewsTypeName());
				newsDetail.setImg(obj.getImg5Url());

				ActivityAnimationUtils.commonTransition(
						(Activity) ctx, NewsDetailActivity.class,
						5, newsDetail, obj.getId(), "newsDetail", false);
			}
		});
		
	}

	/**
	 * Shared binding for the title and image of a single row or of any group slot. A null or empty
	 * URL hides the image. Otherwise the placeholder is set first and the image made visible, and
	 * the tag holds the same full URL given to the loader.
	 */
	public void showValue(UITextView uiTextView, UIImageView uiImageView,
			String valueTitle, String valueImgUrl) {
		uiTextView.setText(JEREHCommonStrTools.getFormatStr(valueTitle));
		if (null != valueImgUrl && !valueImgUrl.equals("")) {
			uiImageView.setImageResource(R.drawable.default_img_small);
			uiImageView.setTag(JEREHCommonImageTools
					.realWholeImageUrl(valueImgUrl));
			uiImageView.setVisibility(View.VISIBLE);
			asyncImageLoader.displayImage(
					JEREHCommonImageTools.realWholeImageUrl(valueImgUrl),
					uiImageView);
		} else {
			uiImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * filed is a color resource id, which is resolved through the Context's resources.
	 */
	public void changeTextColor(UITextView textView, int filed) {
		textView.setTextColor(this.ctx.getResources().getColor(filed));
	}

	/**
	 * Shows the status badge in place of the arrow. The date text and the badge are set only when
	 * both the start and the end date are non-empty.
	 */
	public void initActivityViewData(ViewHolder holder, BbsCommonNews obj) {

		holder.activityStatus.setVisibility(View.VISIBLE);
		holder.arrowImg.setVisibility(View.GONE);
		
		String firstDate = obj.getStartDate();
		String endDate = obj.getEndDate();
		String nowDate = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");
		if ((firstDate != null) && (!firstDate.equals("")) && (endDate != null)
				&& (!endDate.equals(""))) {
			// Both dates are brought to the yyyy-MM-dd form, so the equality check below compares
			// calendar days. If the start and end fall on the same day, one dotted date is shown;
			// otherwise the start and end are joined by "-".
			firstDate = JEREHCommonDateTools.convertDate(firstDate,
					"yyyy-MM-dd");
			endDate = JEREHCommonDateTools.convertDate(endDate, "yyyy-MM-dd");
			if (firstDate.equals(endDate)) {
				holder.activityDate.setText("活动时间:"
						+ JEREHCommonDateTools.convertDate(firstDate, "yyyy.MM.dd"));
			} else {
				holder.activityDate.setText("活动时间:"
						+ JEREHCommonDateTools.convertDate(firstDate,
								"yyyy.MM.dd")
						+ "-"
						+ JEREHCommonDateTools.convertDate(endDate,
								"yyyy.MM.dd"));
			}

			// A flag of -1 gets the "ended" label and the comm_activity_gone background, and 1
			// gets the "coming soon" label and comm_activity_go. Any other value, which in
			// practice is 0, gets "in progress" and comm_activity_going.
			int statusFlag = getStatusFlgByDate(firstDate, nowDate, endDate);
			if (statusFlag == -1) {
				holder.activityStatus.setText("已结束");
				holder.activityStatus.setBackgroundResource(R.drawable.comm_activity_gone);
			} else if (statusFlag == 1) {
				holder.activityStatus.setText("敬请期待");
				holder.activityStatus.setBackgroundResource(R.drawable.comm_activity_go);
			} else {
				holder.activityStatus.setText("进行中...");
				holder.activityStatus.setBackgroundResource(R.drawable.comm_activity_going);
			}

		}

	}

	/**
	 * Returns 1 when compareDateTwo(firstDate, nowDate) is positive. Otherwise it returns -1 when
	 * compareDateTwo(nowDate, endDate) is positive, and 0 when neither is. The start comparison is
	 * checked first, so it wins if both would be positive. All three strings are compared in the
	 * yyyy-MM-dd form.
	 */
	public int getStatusFlgByDate(String firstDate, String nowDate,
			String endDate) {
		int statusFlag = 0;
		if (JEREHCommonDateTools.compareDateTwo(firstDate, nowDate,
				"yyyy-MM-dd") > 0) {
			statusFlag = 1;
		} else if (JEREHCommonDateTools.compareDateTwo(nowDate, endDate,
				"yyyy-MM-dd") > 0) {
			statusFlag = -1;
		} else {
			statusFlag = 0;
		}

		return statusFlag;
	}

}

/*
 * Loads rows from AdsControlService into a pull-to-refresh list. executeSearchByLocal fetches one
 * page into tempList, then searchDatCallBackByLocal merges it into list, sorts the whole list with
 * ComparatorAds and refreshes the adapter, so a fetch must finish before its callback reads
 * tempList. onCreate ends with the inherited startSearchDataByLocal, and each pull calls the
 * inherited nextLocalPage(0). AdsAdapter draws each row as either one article or up to six article
 * panels, and every panel click goes through showArticle.
 */
package com.dorsara.home.page.ads.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorAds;
import com.dorsara.common.entity.BbsAds;
import com.dorsara.home.page.ads.service.AdsControlService;
import com.dorsara.home.page.chat.MessageWebViewActivity;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.PullToRefreshListView;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.pull.lib.PullToRefreshBase;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pushed messages (ads, orders, news) kept in the local Bbs_Ads table, oldest first like a
 * chat; pulling down loads the next older page. A message holds one article or up to six, and a
 * tap on an article opens its page.
 */
public class AdsListActivity extends JEREHBaseListActivity {

	private AdsControlService controlService;

	private PullToRefreshListView pullListView;

	private ListView listView;

	private LinearLayout tempImgPanel;

	private AdsAdapter adapter;

	/**
	 * Holds every row loaded so far, in comparator order. The adapter reads this list directly, so
	 * it changes only just before notifyDataSetChanged.
	 */
	private List<BbsAds> list = new ArrayList<BbsAds>();

	/**
	 * Holds only the latest page. executeSearchByLocal replaces it with a new list each time, so
	 * the callback adds exactly that page and uses its size to keep the scroll place.
	 */
	private List<BbsAds> tempList = new ArrayList<BbsAds>();

	private ComparatorAds<BbsAds> comparator = new ComparatorAds<BbsAds>();

	/**
	 * True until the first page is shown; it decides between jumping to the end and holding the
	 * current position.
	 */
	private boolean firstPage = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_view_layout);
		controlService = new AdsControlService();
		pageUtils = new JEREHPageUtils();
		// executeSearchByLocal passes this size of 10 to getAdsList for every page; the index
		// starts at 1.
		pageUtils.setPageSize(10);
		pageUtils.setPageIndex(1);

		((TextView) findViewById(R.id.menuBtn)).setText("消息");
		findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		tempImgPanel = (LinearLayout) findViewById(R.id.tempImgPanel);

		pullListView = (PullToRefreshListView) findViewById(R.id.listview);
		listView = pullListView.getRefreshableView();
		adapter = new AdsAdapter();
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				nextLocalPage(0);
			}
		});

		startSearchDataByLocal();
	}

	@Override
	public void executeSearchByLocal(int page) {
		// Records the total reported by the service on pageUtils. If the item list is null,
		// tempList stays empty and the callback adds nothing, but every item that is present is
		// cast to BbsAds.
		JEREHPageUtils result = controlService.getAdsList(this, pageUtils.getPageSize(), page);
		pageUtils.setTotalCount(result.getTotalCount());
		tempList = new ArrayList<BbsAds>();
		if (result.getItem() != null) {
			for (int i = 0; i < result.getItem().size(); i++) {
				tempList.add((BbsAds) result.getItem().get(i));
			}
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		pullListView.onRefreshComplete();
		list.addAll(tempList);
		// The whole list is sorted again after each page, so older rows fetched later still land
		// in their place. Nothing removes duplicates, so a page fetched twice shows its rows
		// twice.
		Collections.sort(list, comparator);
		adapter.notifyDataSetChanged();
		tempImgPanel.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		// Example: a first page of 10 rows selects position 10, one past the last index 9, so the
		// list opens at its end. A later page of 10 older rows sorted ahead of them also selects
		// 10, which is the row that was first on screen before.
		if (firstPage) {
			// The newest message is the last row.
			listView.setSelection(list.size());
			firstPage = false;
		} else {
			// Keeps the rows seen before on screen, below the older ones just added.
			listView.setSelection(tempList.size());
		}
	}

	@Override
	public void noReciveResultCallBack() {
		// Only stops the pull indicator; the list and the scroll position stay as they were.
		pullListView.onRefreshComplete();
	}

	/**
	 * Opens one article of a message.
	 */
	public void showArticle(String url, String title, String summary, String img) {
		// A message with an empty url opens nothing. Otherwise the image, title, summary and url
		// go to MessageWebViewActivity under the four keys below, which that screen reads back by
		// name.
		if (JEREHCommonStrTools.getFormatStr(url).equalsIgnoreCase("")) {
			return;
		}
		ActivityAnimationUtils.commonTransition(this, MessageWebViewActivity.class, 5, false,
				new HysProperty("messageImg", img), new HysProperty("messageTitle", title),
				new HysProperty("messageSummary", summary), new HysProperty("messageURL", url));
	}

	@Override
	public void jumpToActivity() {
		// overridePendingTransition has to follow finish directly to replace the default closing
		// animation.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	private class AdsAdapter extends BaseAdapter {

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A fresh row is inflated once and its views are found into a ViewHolder. A recycled
			// row reuses the holder from its tag, so everything set below must be set on every
			// call, because the row may still show an older message.
			if (convertView == null) {
				convertView = LayoutInflater.from(AdsListActivity.this).inflate(R.layout.adapter_ads, parent, false);
				holder = new ViewHolder();
				holder.singleMessagePanel = (RelativeLayout) convertView.findViewById(R.id.singleMessagePanel);
				holder.singleTitle = (TextView) convertView.findViewById(R.id.singleTitle);
				holder.singleTime = (TextView) convertView.findViewById(R.id.singleTime);
				holder.singleImg = (UIImageView) convertView.findViewById(R.id.singleImg);
				holder.singleSummary = (TextView) convertView.findViewById(R.id.singleSummary);
				holder.moreMessagePanel = (LinearLayout) convertView.findViewById(R.id.moreMessagePanel);
				holder.moreTime = (TextView) convertView.findViewById(R.id.moreTime);
				// Index 0 to 5 of these arrays is article 1 to 6, matching the titles, summaries,
				// imgs and urls arrays built below.
				holder.morePanels = new FrameLayout[] {
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel1),
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel2),
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel3),
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel4),
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel5),
						(FrameLayout) convertView.findViewById(R.id.moreMessagePanel6) };
				holder.moreTitles = new TextView[] {
						(TextView) convertView.findViewById(R.id.moreTitle1),
						(TextView) convertView.findViewById(R.id.moreTitle2),
						(TextView) convertView.findViewById(R.id.moreTitle3),
						(TextView) convertView.findViewById(R.id.moreTitle4),
						(TextView) convertView.findViewById(R.id.moreTitle5),
						(TextView) convertView.findViewById(R.id.moreTitle6) };
				holder.moreImgs = new UIImageView[] {
						(UIImageView) convertView.findViewById(R.id.moreImg1),
						(UIImageView) convertView.findViewById(R.id.moreImg2),
						(UIImageView) convertView.findViewById(R.id.moreImg3),
						(UIImageView) convertView.findViewById(R.id.moreImg4),
						(UIImageView) convertView.findViewById(R.id.moreImg5),
						(UIImageView) convertView.findViewById(R.id.moreImg6) };
				// The line above article n (2 to 5); article 6 has none of its own.
				holder.moreMargins = new View[] { null,
						convertView.findViewById(R.id.moreMessageMargin2),
						convertView.findViewById(R.id.moreMessageMargin3),
						convertView.findViewById(R.id.moreMessageMargin4),
						convertView.findViewById(R.id.moreMessageMargin5), null };
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final BbsAds ads = list.get(position);
			String time = JEREHCommonDateTools.convertDateToText(ads.getSendDate());
			// A count of 0 or 1 uses the single layout. Both branches set the visibility of both
			// panels, because a recycled row may last have been shown in the other layout.
			if (ads.getMessageCount() <= 1) {
				holder.singleMessagePanel.setVisibility(View.VISIBLE);
				holder.moreMessagePanel.setVisibility(View.GONE);
				holder.singleTitle.setText(JEREHCommonStrTools.getFormatStr(ads.getTitle()));
				holder.singleTime.setText(time);
				holder.singleSummary.setText(JEREHCommonStrTools.getFormatStr(ads.getSummary()));
				holder.singleImg.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(ads.getImgUrl()));
				holder.singleMessagePanel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showArticle(ads.getUrl(), ads.getTitle(), ads.getSummary(), ads.getImgUrl());
					}
				});
			} else {
				holder.singleMessagePanel.setVisibility(View.GONE);
				holder.moreMessagePanel.setVisibility(View.VISIBLE);
				holder.moreTime.setText(time);
				final String[] titles = { ads.getTitle(), ads.getTitle2(), ads.getTitle3(), ads.getTitle4(),
						ads.getTitle5(), ads.getTitle6() };
				final String[] summaries = { ads.getSummary(), ads.getSummary2(), ads.getSummary3(),
						ads.getSummary4(), ads.getSummary5(), ads.getSummary6() };
				final String[] imgs = { ads.getImgUrl(), ads.getImgUrl2(), ads.getImgUrl3(), ads.getImgUrl4(),
						ads.getImgUrl5(), ads.getImgUrl6() };
				// Articles 5 and 6 carry no page of their own.
				final String[] urls = { ads.getUrl(), ads.getUrl2(), ads.getUrl3(), ads.getUrl4(), "", "" };
				// All six slots are visited every time, so slots beyond the count are hidden again
				// on a recycled row. With a count of 3, panels 0 to 2 and margins 1 and 2 show,
				// while panels 3 to 5 and margins 3 and 4 hide. A count above 6 still shows only
				// six articles.
				for (int i = 0; i < 6; i++) {
					int visible = i < ads.getMessageCount() ? View.VISIBLE : View.GONE;
					holder.morePanels[i].setVisibility(visible);
					if (holder.moreMargins[i] != null) {
						holder.moreMargins[i].setVisibility(visible);
					}
					// Hidden slots keep their old text, image and listener; these are out of sight
					// and get replaced when the slot shows again.
					if (visible == View.GONE) {
						continue;
					}
					holder.moreTitles[i].setText(JEREHCommonStrTools.getFormatStr(titles[i]));
					holder.moreImgs[i].setImageUrl(JEREHCommonImageTools.realWholeImageUrl(imgs[i]));
					// A copy of i is needed because the anonymous listener can capture only a
					// final local, and i changes with the loop.
					final int index = i;
					holder.morePanels[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showArticle(urls[index], titles[index], summaries[index], imgs[index]);
						}
					});
				}
			}
			return convertView;
		}
	}

	private static class ViewHolder {
		RelativeLayout singleMessagePanel;
		TextView singleTitle;
		TextView singleTime;
		UIImageView singleImg;
		TextView singleSummary;
		LinearLayout moreMessagePanel;
		TextView moreTime;
		FrameLayout[] morePanels;
		TextView[] moreTitles;
		UIImageView[] moreImgs;
		View[] moreMargins;
	}
}

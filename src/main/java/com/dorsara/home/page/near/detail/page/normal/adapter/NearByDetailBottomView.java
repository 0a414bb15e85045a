/*
 * Builds a vertical stack of news-style rows, each with an image, title and summary, from a list
 * of product details. It inflates one child view per entry straight into a LinearLayout instead of
 * using an adapter. The constructor must run initPages before initData, because initData fills the
 * container that initPages creates. Tapping a row opens the machine detail activity with that
 * entry. Callers take the finished view from getView.
 */
package com.dorsara.home.page.near.detail.page.normal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicProductDetail;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;

public class NearByDetailBottomView
{

	private View view;
	private UIImageView imageView;
	private TextView summary;
	private TextView title;
	private LinearLayout listview;
	private Context ctx;
	/**
	 * Entries are cast to Serializable when clicked, so the runtime objects must implement it.
	 */
	private ArrayList<BbsPublicProductDetail> list;

	public NearByDetailBottomView(Context ctx, ArrayList<BbsPublicProductDetail> list)
	{

		this.ctx = ctx;
		this.list = list;
		initPages();
		initData();

	}

	public void initPages()
	{
		// Inflated with no parent, so the root element's layout_ attributes are not applied until
		// the caller places the view.
		view = LayoutInflater.from(ctx).inflate(R.layout.product_used_list_view_layout, null);
		listview = (LinearLayout) view.findViewById(R.id.listview);
	}

	private void initData()
	{

		// A null or empty list leaves the container exactly as inflated, with no rows.
		if (list == null || list.isEmpty())
		{
			return;
		}
		// Existing children are cleared first, so running this again replaces the rows instead of
		// adding duplicates.
		listview.removeAllViews();

		for (int i = 0; i < list.size(); i++)
		{
			View childView = LayoutInflater.from(ctx).inflate(R.layout.add_news_list, null);
			// These fields are overwritten on every pass. After the loop they refer to the last
			// row's widgets.
			this.summary = (TextView) childView.findViewById(R.id.summary);
			this.title = (TextView) childView.findViewById(R.id.title);
			this.imageView = (UIImageView) childView.findViewById(R.id.img);
			imageView.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(list.get(i).getImg()));
			title.setText(list.get(i).getTitle());
			summary.setText(list.get(i).getSummary());
			// The anonymous listener cannot capture the changing loop variable, so each row keeps
			// its own final copy of its index.
			final int location = i;
			childView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// ctx must be an Activity for this cast. The tapped entry is passed as the
					// extra named "machine".
					ActivityAnimationUtils.commonTransition((Activity) ctx, NearByMachineDetailActivity.class,
							5, (Serializable) list.get(location), "machine",
							false);
				}
			});
			listview.addView(childView);

		}

	}

	public View getView()
	{
		return view;
	}

}

/*
 * Lists products grouped by second-level product type. Each row is one type with a collapsible
 * panel of the products whose secondTypeId matches. The open state is stored on the type objects
 * themselves, so it survives row recycling. When no types are given, a single placeholder type
 * with id -1 stands in, and that one row shows every product with its title bar hidden. Tapping a
 * product opens the machine detail screen. Tapping one particular type opens the model query list
 * instead of toggling its panel.
 */
package com.dorsara.home.page.near.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsCommProductType;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.home.page.near.detail.activity.NearByMachineDetailActivity;
import com.dorsara.home.page.near.query.activity.NearByQueryModelListActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearGroupMachineAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context ctx;
	private AsyncImageLoader imageLoader;
	private List<BbsPublicProduct> list;
	/**
	 * Never null after construction, because getTypeList replaces a null or empty input with the
	 * placeholder list.
	 */
	private List<BbsCommProductType> typeList;

	public NearGroupMachineAdapter(Context context, List<BbsPublicProduct> list, List<BbsCommProductType> typeList) {
		this.ctx = context;
		this.list = list;
		this.imageLoader = new AsyncImageLoader();
		this.typeList = getTypeList(typeList);
		this.mInflater = LayoutInflater.from(ctx);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_product_type_list, parent, false);
			viewHolder.typeName = (TextView) convertView.findViewById(R.id.typeName);
			viewHolder.openInfoPic = (ImageView) convertView.findViewById(R.id.openInfoPic);
			viewHolder.productDetailView = (LinearLayout) convertView.findViewById(R.id.productDetailView);
			viewHolder.titlePanel = (RelativeLayout) convertView.findViewById(R.id.titlePanel);
			viewHolder.listLine = (ImageView) convertView.findViewById(R.id.listLine);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Placeholder case: getCount is 1, so location is always 0 and the single row lists every
		// product without a header.
		if (typeList.size() == 1 && typeList.get(0).getId() == -1) {
			initViewOnlyData(viewHolder);
		} else
			initViewData(viewHolder, typeList.get(location), location);
		return convertView;
	}

	public void initViewData(final ViewHolder viewHolder, final BbsCommProductType type, final int location) {

		viewHolder.titlePanel.setVisibility(View.VISIBLE);
		viewHolder.listLine.setVisibility(View.VISIBLE);
		
		// Row 0 is forced open on each bind, so collapsing it by a tap lasts only until that row
		// is bound again.
		if (location == 0) 
			type.setOpen(true);
		
		if (!type.isOpen()) {
			viewHolder.openInfoPic.setImageResource(R.drawable.product_type_right_unfolded_btn);
			viewHolder.productDetailView.setVisibility(View.GONE);
			type.setOpen(false);
		} else {
			viewHolder.openInfoPic.setImageResource(R.drawable.product_type_right_closed_btn);
			viewHolder.productDetailView.setVisibility(View.VISIBLE);
			type.setOpen(true);
		}
		viewHolder.typeName.setText(type.getSecondTypeName());
		viewHolder.titlePanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type with id 1, second type id 1 and that exact name, compared
				// case-insensitively, navigates to the query list instead of expanding.
				if (type.getId() == 1 && type.getSecondTypeId() == 1 && type.getSecondTypeName().equalsIgnoreCase("装载机数据查询系统")) {
					ActivityAnimationUtils.commonTransition((Activity) ctx, NearByQueryModelListActivity.class, 5, false);
				} else {
					if (type.isOpen()) {
						viewHolder.openInfoPic.setImageResource(R.drawable.product_type_right_unfolded_btn);
						viewHolder.productDetailView.setVisibility(View.GONE);
						type.setOpen(false);
					} else {
						viewHolder.openInfoPic.setImageResource(R.drawable.product_type_right_closed_btn);
						viewHolder.productDetailView.setVisibility(View.VISIBLE);
						type.setOpen(true);
					}
				}
			}
		});
		// Recycled rows still hold the previous type's product views; clearing them first stops
		// those views from piling up. For example, three matching products give exactly three
		// children.
		viewHolder.productDetailView.removeAllViews();
		// Scans the whole product list for each type row, so one bind costs one pass over all
		// products.
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).getSecondTypeId() == type.getSecondTypeId()) 
				initGroupDetailData(viewHolder, i);
	}
	
	/**
	 * Used only for the placeholder type, which shows every product regardless of type and hides
	 * the header and divider.
	 */
	public void initViewOnlyData(final ViewHolder viewHolder) {
		viewHolder.titlePanel.setVisibility(View.GONE);
		viewHolder.listLine.setVisibility(View.GONE);
		viewHolder.productDetailView.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			initGroupDetailData(viewHolder, i);
		}
	}

	@SuppressLint("InflateParams")
	public void initGroupDetailData(final ViewHolder viewHolder, final int position) {
		// Inflated without a parent, so the layout's root layout parameters are not applied before
		// addView attaches it.
		View childView = LayoutInflater.from(ctx).inflate(R.layout.product_list_view, null);
		// A new detail holder is made for each child and is not stored, because the children are
		// rebuilt on every bind.
		final ViewHolderDetail holderDetail = new ViewHolderDetail();
		holderDetail.machineImg = (UIImageView) childView.findViewById(R.id.machineImg);
		holderDetail.machineName = (TextView) childView.findViewById(R.id.machineName);
		holderDetail.machineSummary = (TextView) childView.findViewById(R.id.machineSummary);

		imageLoader.displayImage(list.get(position).getImgSmall(), holderDetail.machineImg);

		holderDetail.machineName.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getModelName()));
		holderDetail.machineSummary.setText(JEREHCommonStrTools.SubString(list.get(position).getSummary(),0,35));

		childView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The product is passed as Serializable together with the tag "machine".
				ActivityAnimationUtils.commonTransition((Activity) ctx, NearByMachineDetailActivity.class, 5, (Serializable)list.get(position), "machine", false);
			}
		});
		viewHolder.productDetailView.addView(childView);
	}

	@Override
	public int getCount() {
		return typeList == null ? 0 : typeList.size();
	}

	@Override
	public Object getItem(int location) {
		return typeList == null ? null : typeList.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	public final class ViewHolder {
		public TextView typeName;
		public ImageView openInfoPic;
		public ImageView listLine;
		public LinearLayout openInfoBtn;
		public LinearLayout productDetailView;
		public RelativeLayout titlePanel;
	}

	public final class ViewHolderDetail {
		public TextView machineName;
		public TextView machineSummary;
		public UIImageView machineImg;
	}

	/**
	 * Example: null or [] becomes a one-element list holding a new type with id -1, while a
	 * non-empty list is returned as given.
	 */
	public List<BbsCommProductType> getTypeList(List<BbsCommProductType> tempTypeList) {
		if (tempTypeList == null || tempTypeList.isEmpty()) {
			List<BbsCommProductType> productTypes = new ArrayList<BbsCommProductType>();
			BbsCommProductType productType = new BbsCommProductType();
			productType.setId(-1);
			productTypes.add(productType);
			tempTypeList = productTypes;
		}
		return tempTypeList;
	}

}

/*
 * Shows a grid of resource images, one cell for each entry. Each cell is 80dp tall and loads its
 * small image in the background. getView reuses recycled cells through a ViewHolder kept in the
 * view's tag, then hands binding to initViewData. Entries without a small image keep their cell
 * but hide the image inside it. A single AsyncImageLoader, created in the constructor, serves
 * every cell.
 */
package com.dorsara.home.page.near.detail.page.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class ImgAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context ctx;
	private List<BbsPublicResource> list;
	/**
	 * Created once per adapter and shared by every cell that getView binds.
	 */
	private AsyncImageLoader asyncImageLoader;
	private GridView listView;

	public ImgAdapter(Context ctx, List<BbsPublicResource> list, GridView listView)
	{
		this.ctx = ctx;

		this.list = list;
		this.listView = listView;
		mInflater = LayoutInflater.from(this.ctx);
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount()
	{
		// A null list counts as an empty grid, so the grid asks for no cells.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int location)
	{
		return list == null ? null : list.get(location);
	}

	@Override
	public long getItemId(int location)
	{
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent)
	{

		try
		{
			ViewHolder viewHolder = null;
			// Inflation and findViewById run only when no recycled view is offered. After that,
			// the holder stored as the tag gives direct access to the image.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.nearby_detail_resource_img_new, parent, false);

				viewHolder.img = (UIImageView) convertView.findViewById(R.id.resourceImg);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The size is reset on every call, so a recycled cell always fills the width and is
			// 80dp tall. For example, at density 2.0 that is 160px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					JEREHCommonBasicTools.dip2px(ctx, 80)));

			// Any exception during inflation or binding is caught and printed, and whatever
			// convertView holds at that point is returned.
			initViewData(viewHolder, list.get(location), location);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return convertView;

	}

	public void initViewData(ViewHolder viewHolder, BbsPublicResource obj, int location)
	{
		if (obj.getImgSmall() != null && (!obj.getImgSmall().equals("")))
		{
			// The placeholder goes in first, so a recycled cell does not keep showing the previous
			// entry's picture while the new one loads.
			viewHolder.img.setImageResource(R.drawable.default_img_small);
			viewHolder.img.setTag(JEREHCommonImageTools.realWholeImageUrl(obj.getImgSmall()));
			// VISIBLE must be set again because a recycled cell may have been hidden by the else
			// branch for an earlier entry.
			viewHolder.img.setVisibility(View.VISIBLE);
			asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(obj.getImgSmall()), viewHolder.img);
		}
		else
		{
			// Only the image is hidden. The cell keeps the 80dp height set in getView, so an empty
			// slot stays in the grid.
			viewHolder.img.setVisibility(View.GONE);
		}
	}

	public final class ViewHolder
	{
		public UIImageView img;
	}
}

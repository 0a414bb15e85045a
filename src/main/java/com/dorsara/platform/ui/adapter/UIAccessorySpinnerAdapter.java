/*
 * Feeds a list of BbsQueryAccessory records into a spinner or list view, one row per record.
 * getView inflates the row layout only when no recycled view is passed in, and it caches the row's
 * widgets in a ViewHolder stored as the view's tag. It then hands the holder and the record to
 * initViewData, which writes each formatted field into its TextView and starts an asynchronous
 * image load when the record has an image path. An exception while building a row is printed, and
 * the view is still returned.
 */
package com.dorsara.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class UIAccessorySpinnerAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;
	@SuppressWarnings("unused")
	private Context ctx;
	private List<BbsQueryAccessory> list;
	private AsyncImageLoader imageLoader;
	
	public UIAccessorySpinnerAdapter(Context ctx, List<BbsQueryAccessory> list) 
	{
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);
		imageLoader = new AsyncImageLoader();
	}


	@Override
	public int getCount() {
		// A null list is treated as empty, so the view shows no rows rather than failing.
		return this.list == null ? 0 : this.list.size();
	}

	@Override
	public Object getItem(int location) {
		// Returns null only when the list itself is null; an out-of-range position still throws
		// from List.get.
		return this.list == null ? null : this.list.get(location);
	}

	@Override
	public long getItemId(int location) {
		// The position doubles as the id, so an id follows the row's place in the list, not the
		// record.
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) 
	{	
		try 
		{
			final ViewHolder viewHolder;
			
			// Inflation and the findViewById lookups happen only for a new row; a recycled row
			// reuses the holder kept in its tag.
			if (convertView == null) 
			{
				viewHolder = new ViewHolder();
				
				convertView = mInflater.inflate(R.layout.adapter_zzj_data_form_spinner, parent, false);
				
				viewHolder.name= (TextView) convertView.findViewById(R.id.name);
				viewHolder.shovelBucketType= (TextView) convertView.findViewById(R.id.shovelBucketType);
				viewHolder.bucketCapacity= (TextView) convertView.findViewById(R.id.bucketCapacity);
				viewHolder.bucketWidth= (TextView) convertView.findViewById(R.id.bucketWidth);
				viewHolder.knifePlateType= (TextView) convertView.findViewById(R.id.knifePlateType);
				viewHolder.bucketToothType= (TextView) convertView.findViewById(R.id.bucketToothType);
				viewHolder.bucketType = (TextView) convertView.findViewById(R.id.bucketType);
				viewHolder.img = (UIImageView) convertView.findViewById(R.id.img);
				viewHolder.recommendation = (TextView) convertView.findViewById(R.id.recommendation);
				convertView.setTag(viewHolder);
			} 
			else 
				viewHolder = (ViewHolder) convertView.getTag();
			
		   initViewData(viewHolder, this.list.get(location),location);
		} 
		catch (Exception ex) 
		{
			// Errors are only logged, so a record that fails part way leaves the later fields
			// showing what a recycled view held before.
			ex.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder 
	{
		public TextView name;
		public TextView shovelBucketType;
		public TextView bucketCapacity;
		public TextView bucketWidth;
		public TextView knifePlateType;
		public TextView bucketToothType;
		public TextView bucketType;
		public UIImageView img ;
		public TextView recommendation;
	}
	
	public void initViewData(final ViewHolder viewHolder, BbsQueryAccessory propery,final int  location) 
	{
		viewHolder.name.setText(JEREHCommonStrTools.getFormatStr(propery.getName()));
		viewHolder.shovelBucketType.setText(JEREHCommonStrTools.getFormatStr(propery.getShovelBucketType()));
		viewHolder.bucketCapacity.setText(JEREHCommonStrTools.getFormatStr(propery.getBucketCapacity()));
		viewHolder.bucketWidth.setText(JEREHCommonStrTools.getFormatStr(propery.getBucketWidth()));
		viewHolder.knifePlateType.setText(JEREHCommonStrTools.getFormatStr(propery.getKnifePlateType()));
		viewHolder.bucketToothType.setText(JEREHCommonStrTools.getFormatStr(propery.getBucketToothType()));
		viewHolder.bucketType.setText(JEREHCommonStrTools.getFormatStr(propery.getBucketType()));
		// The image is loaded only when the formatted path is non-empty; otherwise the image view
		// is not changed here.
		if (!JEREHCommonStrTools.getFormatStr(propery.getImg()).equalsIgnoreCase("")) 
			imageLoader.displayImage(propery.getImg(), viewHolder.img);
		viewHolder.recommendation.setText(JEREHCommonStrTools.getFormatStr(propery.getRecommendation()));
	}
}

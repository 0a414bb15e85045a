/*
 * Adapts a list of HysUIPropery entries for a spinner, showing each entry either as a text pair or
 * as an image. getView recycles rows through a ViewHolder kept in the view's tag and passes each
 * entry to initViewData. That method picks the mode from getRedundancyStr2: an empty value shows
 * the text panel, filled with HTML-filtered getKeyValue and getRedundancyStr1. A non-empty value
 * hides the text panel and loads that value as an image into the picture panel.
 */
package com.dorsara.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.model.HysUIPropery;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class UIFormSpinnerAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;
	@SuppressWarnings("unused")
	private Context ctx;
	private List<HysUIPropery> list;
	private AsyncImageLoader imageLoader;
	
	public UIFormSpinnerAdapter(Context ctx, List<HysUIPropery> list) 
	{
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);
		imageLoader = new AsyncImageLoader();
	}


	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return this.list == null ? 0 : this.list.size();
	}

	@Override
	public Object getItem(int location) {
		return this.list == null ? null : this.list.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) 
	{	
		try 
		{
			final ViewHolder viewHolder;
			
			// A new row is inflated and its five widgets are looked up once; a recycled row
			// fetches the same holder back from its tag.
			if (convertView == null) 
			{
				viewHolder = new ViewHolder();
				
				convertView = mInflater.inflate(R.layout.zzj_data_form_spinner, parent, false);
				
				viewHolder.endName= (TextView) convertView.findViewById(R.id.endName);
				viewHolder.endData = (TextView) convertView.findViewById(R.id.endData);
				viewHolder.endPic = (UIImageView) convertView.findViewById(R.id.endPic);
				viewHolder.picPanel = (LinearLayout) convertView.findViewById(R.id.picPanel);
				viewHolder.textPanel = (LinearLayout) convertView.findViewById(R.id.textPanel);
				convertView.setTag(viewHolder);
			} 
			else 
				viewHolder = (ViewHolder) convertView.getTag();
			
		   initViewData(viewHolder, this.list.get(location),location);
		} 
		catch (Exception ex) 
		{
			// Failures are printed and the row view is returned anyway.
			ex.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder 
	{
		public TextView endName;
		public TextView endData;
		public UIImageView endPic;
		public LinearLayout picPanel;
		public LinearLayout textPanel;
	}
	
	public void initViewData(final ViewHolder viewHolder, HysUIPropery propery,final int  location) 
	{
		// Each branch sets the visibility of both panels, so a recycled row that switches modes
		// never shows both at once.
		if (JEREHCommonStrTools.getFormatStr(propery.getRedundancyStr2()).equalsIgnoreCase("")) 
		{
			viewHolder.picPanel.setVisibility(View.GONE);
			viewHolder.textPanel.setVisibility(View.VISIBLE);
			viewHolder.endName.setText(JEREHCommonStrTools.getFormatStrFilterHTML(propery.getKeyValue()));
			viewHolder.endData.setText(JEREHCommonStrTools.getFormatStrFilterHTML(propery.getRedundancyStr1()));
		}
		else 
		{
			viewHolder.picPanel.setVisibility(View.VISIBLE);
			viewHolder.textPanel.setVisibility(View.GONE);
			if (!JEREHCommonStrTools.getFormatStr(propery.getRedundancyStr2()).equalsIgnoreCase("")) 
				imageLoader.displayImage(propery.getRedundancyStr2(), viewHolder.endPic);
		}
	}
}

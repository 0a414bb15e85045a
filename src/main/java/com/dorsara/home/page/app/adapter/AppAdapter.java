/*
 * Feeds a GridView with one cell per BbsMobileSoft, showing a shortened name and an icon loaded
 * asynchronously. getView inflates the cell layout only when no recycled view is offered. It
 * caches the two child views in a ViewHolder stored as the view's tag, so later calls skip
 * findViewById. The list can be replaced through setList, but the adapter itself never calls
 * notifyDataSetChanged.
 */
package com.dorsara.home.page.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dorsara.common.entity.BbsMobileSoft;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class AppAdapter extends BaseAdapter{

	private Context ctx;
	private List<BbsMobileSoft> list;
	private LayoutInflater mInflater;
	private GridView listView;
	private AsyncImageLoader asyncImageLoader;
	
	public AppAdapter(Context ctx, List<BbsMobileSoft> list,GridView listView) {
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();	
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list != null && !list.isEmpty()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try{
			ViewHolder viewHolder = null;
			// Recycled views already carry the ViewHolder tag set in this branch, so only fresh
			// views need inflating and lookup.
			if (convertView == null) {			
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.tb_app_list_adapter_new,null);
				viewHolder.icon = (UIImageView) convertView.findViewById(R.soft.icon);
				viewHolder.name = (UITextView) convertView.findViewById(R.soft.name);
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			  }
	
			// 名称超过6个字符时截断显示
			String showName = list.get(position).getSoftName().length()>6?list.get(position).getSoftName().subSequence(0, 6)+"...":list.get(position).getSoftName();
			
			// showName keeps the first 6 characters and appends "...", so "ABCDEFGH" becomes
			// "ABCDEF...". The result is parsed as HTML, so markup in a name is rendered rather
			// than shown literally.
			viewHolder.name.setText(Html.fromHtml(showName));
		
				// The tag holds the prefixed icon path, while the loader gets the address built by
				// JEREHCommonImageTools.realWholeImageUrl.
				viewHolder.icon.setTag("http://download.example"+list.get(position).getSoftIcon());
				asyncImageLoader.displayImage(JEREHCommonImageTools.realWholeImageUrl(list.get(position).getSoftIcon()), viewHolder.icon);
		}catch (Exception e) {
			// Any binding failure is only printed, and the view is still returned as far as it was
			// filled.
			e.printStackTrace();
			
		}
		return convertView;
	}
	public final class ViewHolder{	
		public UIImageView icon;
		public UITextView name;
	}
	
	public void downLoadLogo(){
		
	}

	public List<BbsMobileSoft> getList() {
		return list;
	}

	public void setList(List<BbsMobileSoft> list) {
		this.list = list;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
	
}

/*
 * Supplies the rows of a machine maintenance list. Each row shows a maintenance name and whether
 * it is done. getView inflates a row layout only when no recycled view is passed, keeps the two
 * text views in a ViewHolder set as the row's tag, and then has initViewData fill them from the
 * list item at that position. initViewData needs the context kept by the constructor, because it
 * reads colour resources through it. The list can be replaced with setList, which does not notify
 * the list view.
 */
package com.dorsara.home.page.near.ownmachine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsara.common.entity.BbsPublicMachineMaintain;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 设备保养一览所用adapter类 
 *
 */
public class OwnMachineMaintainAdapter extends BaseAdapter{
	
	private Context ctx;
	private List<BbsPublicMachineMaintain> list;
	private LayoutInflater mInflater;
	
	/**
	 * 构造函数
	 * @param context
	 * @param list
	 * @param listView
	 */
	public OwnMachineMaintainAdapter(Context context,List<BbsPublicMachineMaintain> list,
			ListView listView) {
		this.ctx = context;
		this.list = list;
		// The inflater is built once from the context; the listView argument is ignored.
		this.mInflater = LayoutInflater.from(this.ctx);
	}

	
	public int getCount() {
		// A null list is reported as zero rows.
		int count = list == null ? 0 : list.size();
		return count;
	}

	
	public Object getItem(int location) {

		BbsPublicMachineMaintain result = null;
		
		// Null or empty lists give null; a position beyond the size of a non-empty list makes get
		// throw.
		if (this.list != null && !this.list.isEmpty()) {
			result = this.list.get(location);
		}
		
		return result;
	}

	
	public long getItemId(int location) {
		// Ids equal positions, so they are not stable across list changes.
		return location;
	}
	
	public final class ViewHolder {
		
		//保养名称
		public UITextView maintainName;
		//是否已保养
		public UITextView isDone;

	}

	public View getView(int location, View convertView, ViewGroup arg2) {
		
		ViewHolder viewHolder = null;
		int nativeLocation = location;
		
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			
			convertView = mInflater.inflate(
		    		R.layout.tb_own_machine_maintain_list_adapter, 
		    		arg2, 
		    		false);

			viewHolder.maintainName = (UITextView)convertView.findViewById(
					R.id.maintainName);
			viewHolder.isDone = (UITextView)convertView.findViewById(
					R.id.isDone);

			// The holder is kept on the view so a recycled row reuses its looked-up text views.
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder)convertView.getTag(); 
		}

	    // No null check on the list here; getCount returning zero for a null list keeps this from
	    // being reached.
	    initViewData(viewHolder,list.get(nativeLocation));
	    
		return convertView;
	}
	
	/**
	 * 初始化item中各项目
	 */
	public void initViewData(ViewHolder viewHolder,BbsPublicMachineMaintain bbs) {
		
		try{
			// The maintenance name gets a fixed suffix, e.g. a name of "500" shows as "500小时保养".
			viewHolder.maintainName.setText(bbs.getMaintainName() + "小时保养");
			// Both branches set text and colour together, so a recycled row never keeps the other
			// state's colour.
			if(bbs.isDone()){
				viewHolder.isDone.setText("已保养");
				// The colour is read from the resources on each bind through the stored context; a
				// missing resource throws and is caught below.
				viewHolder.isDone.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
			}
			else{
				viewHolder.isDone.setText("未保养");
				viewHolder.isDone.setTextColor(ctx.getResources().getColor(R.drawable.red));
			}
			
			
		}catch (Exception e){
	      // On failure the row keeps its previous text and colour, which may belong to another
	      // item.
	      e.printStackTrace();
	    }
	}

	/**
	 * 返回list对象
	 */
	public List<BbsPublicMachineMaintain> getList() {
		return list;
	}

	/**
	 * 设置list
	 */
	public void setList(List<BbsPublicMachineMaintain> list) {
		this.list = list;
	}

	
	public LayoutInflater getmInflater() {
		return mInflater;
	}

	
	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}




}

/*
 * Supplies the rows of a list of member machines. getCount and getItem read the held list. getView
 * inflates a row only when no recycled view is given, keeps its three text views in a ViewHolder
 * stored as the row's tag, and then calls initViewData to fill them from the item at that
 * position. setList replaces the list without calling notifyDataSetChanged.
 */
package com.dorsara.home.page.near.ownmachine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsara.common.entity.BbsMemberMachine;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 个人设备一览所用adapter类 
 *
 */
public class OwnMachineAdapter extends BaseAdapter{
	
	private Context ctx;
	private List<BbsMemberMachine> list;
	private LayoutInflater mInflater;
	
	/**
	 * 构造函数
	 * @param context
	 * @param list
	 * @param listView
	 */
	public OwnMachineAdapter(Context context,List<BbsMemberMachine> list,
			ListView listView) {
		this.ctx = context;
		this.list = list;
		// The inflater is made once from the context and reused for every row; the listView
		// argument is not stored.
		this.mInflater = LayoutInflater.from(this.ctx);
	}

	
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of reading a
		// missing list.
		int count = list == null ? 0 : list.size();
		return count;
	}

	
	public Object getItem(int location) {

		BbsMemberMachine result = null;
		
		// A null or empty list yields null; on a non-empty list, a position outside its range
		// makes list.get throw.
		if (this.list != null && !this.list.isEmpty()) {
			result = this.list.get(location);
		}
		
		return result;
	}

	
	public long getItemId(int location) {
		// The position doubles as the id, so ids follow positions and shift when the list changes.
		return location;
	}
	
	public final class ViewHolder {
		
		//设备
		public UITextView machinename;
		//工作小时
		public UITextView workhouse;
		//地址
		public UITextView address;

	}

	public View getView(int location, View convertView, ViewGroup arg2) {
		
		ViewHolder viewHolder = null;
		int nativeLocation = location;
		
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it; the list view attaches it itself.
			convertView = mInflater.inflate(
		    		R.layout.tb_own_machine_list_adapter_new, 
		    		arg2, 
		    		false);

			viewHolder.workhouse = (UITextView)convertView.findViewById(
					R.id.workhouse);
			viewHolder.machinename = (UITextView)convertView.findViewById(
					R.id.machinename);
			viewHolder.address = (UITextView)convertView.findViewById(
					R.id.address);

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups in
			// the else branch.
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder)convertView.getTag(); 
		}

	    // Unlike getItem, this lookup has no null check; it relies on getCount being zero for a
	    // null list, so no row is requested.
	    initViewData(viewHolder,list.get(nativeLocation));
	    
		return convertView;
	}
	
	/**
	 * 初始化item中各项目
	 */
	public void initViewData(ViewHolder viewHolder,BbsMemberMachine bbs) {
		
		try{
			// Product and model names are joined with no separator, e.g. "A" and "B" show as "AB";
			// a null part prints as "null".
			viewHolder.machinename.setText(bbs.getProductName()+bbs.getModelName());
			// Concatenating with an empty string turns the work hour into its text form before it
			// is shown.
			viewHolder.workhouse.setText(bbs.getWorkHour()+"");
			viewHolder.address.setText(bbs.getAreaName());
			
		}catch (Exception e){
	      // If any getter or view access fails, the error is only printed and the row keeps
	      // whatever text it had, possibly from a recycled row.
	      e.printStackTrace();
	    }
	}

	/**
	 * 返回list对象
	 */
	public List<BbsMemberMachine> getList() {
		return list;
	}

	/**
	 * 设置list
	 */
	public void setList(List<BbsMemberMachine> list) {
		this.list = list;
	}

	
	public LayoutInflater getmInflater() {
		return mInflater;
	}

	
	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}




}

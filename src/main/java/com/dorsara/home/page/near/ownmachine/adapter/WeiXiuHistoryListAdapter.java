/*
 * Supplies the rows of a repair history list. Each row shows a formatted id and a creation date.
 * getView reuses or inflates a row, caches its two text views in a ViewHolder held as the row's
 * tag, and passes the item at the position to initViewData.
 */
package com.dorsara.home.page.near.ownmachine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorsara.common.entity.BbsPublicWeixiuHistory;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 维修历史一览所用adapter类
 *
 */
public class WeiXiuHistoryListAdapter extends BaseAdapter {
	
	/**保存用的Context*/
	private Context ctx;
	
	private List<BbsPublicWeixiuHistory> list;

	/**用来导入布局的导入器*/
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * @param context
	 * @param list
	 */
	public WeiXiuHistoryListAdapter(Context context,
			List<BbsPublicWeixiuHistory> list) {
		this.ctx = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);
	}

	public int getCount() {
		// A null list reports zero rows.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		// Only null is guarded; an out-of-range position on a non-null list makes get throw.
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// Positions serve as ids.
		return location;
	}
	
	public final class ViewHolder {
		public UITextView nickname;
		public UITextView time;
	}

	public View getView(int location, View view, ViewGroup arg2) {
		// The try covers inflation and binding, so any failure is printed and the view is still
		// returned, unfilled or null if inflation itself failed.
		try {
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.weixiu_list_base, arg2,
						false);
				// These ids come from the R.warranty group, not R.id, so the layout must define
				// them there.
				holder.nickname = (UITextView) view.findViewById(R.warranty.nickname);
				holder.time = (UITextView) view.findViewById(R.warranty.time);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}


			// 刷新Item的内容
			initViewData(holder, (BbsPublicWeixiuHistory) list.get(location), location);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 初始化item中各项目
	 */
	public void initViewData(ViewHolder holder, BbsPublicWeixiuHistory histroy, int location) {
		holder.nickname.setText(JEREHCommonStrTools.getFormatStr(histroy.getWeiXiuId()));
		// The creation date is formatted with a year-month-day pattern carrying Chinese unit
		// characters.
		holder.time.setText(JEREHCommonDateTools.getFormatDate("yyyy年MM月dd日", histroy.getCreateDate()));
	}

	public void downLoadLogo() {
	}
}

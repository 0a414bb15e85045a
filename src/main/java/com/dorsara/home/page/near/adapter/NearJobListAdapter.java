/*
 * Binds job postings to list rows. Each row shows a title made from the machine type name and the
 * job type name, the last modified date as "MM-dd", the contact name, area, experience and salary,
 * plus a phone label. Tapping the phone area dials the posting's number. Rows are recycled through
 * a tagged ViewHolder, and binding errors are printed rather than thrown.
 */
package com.dorsara.home.page.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsara.common.entity.BbsResourcesJob;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearJobListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<BbsResourcesJob> list;
	private Context ctx;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NearJobListAdapter(Context context, List<BbsResourcesJob> list, ListView listView) {
		this.ctx = context;
		this.list = list;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(ctx);
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so getView is never asked for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		// Any exception from a lookup or from binding is caught, and the view is returned as far
		// as it was filled.
		try {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_near_job, parent, false);
				viewHolder.jobName = (UITextView) convertView.findViewById(R.near.jobName);
				viewHolder.linkName = (UITextView) convertView.findViewById(R.near.linkName);
				viewHolder.time = (UITextView) convertView.findViewById(R.near.time);
				viewHolder.address = (UITextView) convertView.findViewById(R.near.address);
				viewHolder.workYear = (UITextView) convertView.findViewById(R.near.workYear);
				viewHolder.salary = (UITextView) convertView.findViewById(R.near.salary);
				viewHolder.tel = (UITextView) convertView.findViewById(R.near.tel);
				viewHolder.telLayout = (LinearLayout) convertView.findViewById(R.near.telLayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			initViewData(viewHolder, list.get(location), location);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	public void initViewData(final ViewHolder viewHolder, final BbsResourcesJob obj, int location) {
		// 标题
		viewHolder.jobName.setText(JEREHCommonStrTools.getFormatStr(obj.getMachineTypeName() + obj.getJobTypeName()));
		// 日期
		viewHolder.time.setText(JEREHCommonStrTools.getFormatStr(JEREHCommonDateTools.getFormatDate("MM-dd",obj.getLastModifyDate())));
		// 联系人
		viewHolder.linkName.setText(JEREHCommonStrTools.getFormatStr(obj.getLinkName()));
		// 求职地区，工作经验，月薪
		viewHolder.address.setText(JEREHCommonStrTools.getFormatStr(obj.getAreaName()));
		// Experience is shown from the age name field.
		viewHolder.workYear.setText(JEREHCommonStrTools.getFormatStr(obj.getAgeName()));
		viewHolder.salary.setText(JEREHCommonStrTools.getFormatStr(obj.getSalaryName()));
		// Reattached on every bind, so a recycled row dials the number of the posting it currently
		// shows.
		viewHolder.telLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JEREHCommonBasicTools.callTelephone(ctx, obj.getTelNo());
			}
		});
		// 联系电话
		if (obj.getTelNo() != null && !obj.getTelNo().equals("")) {
			// Only a label is shown, "电话" when a number exists and "暂无电话" when it is null or
			// empty; the number itself is used only by the dial listener above.
			viewHolder.tel.setText("电话");
		} else {
			viewHolder.tel.setText("暂无电话");
		}
	}

	public final class ViewHolder {
		public UITextView jobName;
		public UITextView linkName;
		public UITextView time;
		public UITextView address;
		public UITextView workYear;
		public UITextView tel;
		public UITextView salary;
		public LinearLayout telLayout;
	}
}

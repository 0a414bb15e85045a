/*
 * Binds BbsBaoXiu repair records to rows that show a model name, a creation date, status texts and
 * images, and a clickable contact area. getView inflates adapter_baoxiu_list against the parent,
 * keeps the child views in a ViewHolder tag, and passes the record to initViewData. initViewData
 * takes the texts, the color and the image ids from the map that
 * ProductOrdersControlService.getInfoByOrderStatus builds for the record's status. It then calls
 * setCallListenByStatus, which sets or clears the contact area's click handler for that same
 * status.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.near.service.ProductOrdersControlService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.List;

public class NewBaoxiuListAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsBaoXiu> list;
	private LayoutInflater mInflater;

	public NewBaoxiuListAdapter(Context context, List<BbsBaoXiu> list) {
		this.ctx = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// The position doubles as the row id.
		return location;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		// Any exception while inflating or binding is caught and printed instead of leaving
		// getView. convertView is returned in whatever state it had reached.
		try {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_baoxiu_list,
						parent, false);
				holder.productName = (UITextView) convertView.findViewById(R.product.productName);
				holder.time = (UITextView) convertView.findViewById(R.product.time);
				holder.showInfo = (UITextView) convertView.findViewById(R.product.showInfo);
				holder.acceptStatus = (UITextView) convertView.findViewById(R.product.acceptStatus);
				holder.contactLayout = (LinearLayout) convertView.findViewById(R.product.contact);
				holder.contactImg = (UIImageView) convertView.findViewById(R.product.contactImg);
				holder.statusImg = (UIImageView) convertView.findViewById(R.product.statusImg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			initViewData(holder, list.get(location), location);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	public void initViewData(ViewHolder holder, BbsBaoXiu bbsBaoXiu, int location) {
		// An empty formatted model name is replaced by the fallback text before the suffix is
		// appended.
		String productName = JEREHCommonStrTools.getFormatStr(bbsBaoXiu.getModelName()).equals("") ? "未知"
				: JEREHCommonStrTools.getFormatStr(bbsBaoXiu.getModelName());
		holder.productName.setText(productName + "报修");
		holder.time.setText(JEREHCommonDateTools.getFormatDate("MM月dd日",
				bbsBaoXiu.getCreateDate()));
		// Each value from the map passes through getFormatStr or getFormatInt. The int values are
		// then used as a color resource id and as two drawable ids.
		HashMap<String,Object> statusMap = ProductOrdersControlService.getInfoByOrderStatus(bbsBaoXiu.getStatus());
		holder.showInfo.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("contactInfo")));
		holder.acceptStatus.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("statusInfo")));
		holder.acceptStatus.setTextColor(ctx.getResources().getColor(JEREHCommNumTools.getFormatInt(statusMap.get("statusInfoColor"))));
		holder.contactImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("contactImgId")));
		holder.statusImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("statusImgId")));
		// This runs on every bind, so a recycled row has its previous handler replaced or removed.
		setCallListenByStatus(holder.contactLayout,bbsBaoXiu);
	}

	public void setCallListenByStatus(
			LinearLayout layout,
			final BbsBaoXiu activity) {
		final int status = activity.getStatus();
		// Status 1 dials a fixed number and status 2 dials the engineer's phone, both read at bind
		// time. Other statuses clear any listener left on the row here.
		String  tel = status == 1 ? "4000000000" : activity.getEngineerMemberPhone();
		if(status == 1 || status == 2){
			// The number is copied into a final local, so the listener dials the number chosen at
			// bind time.
			final String callTel = tel;
			layout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
						JEREHCommonBasicTools.callTelephone(ctx, callTel);
				}
			});
		} else {
			// The clickable flag is cleared after the listener is removed, because setting a click
			// listener on an Android view makes it clickable again.
			layout.setOnClickListener(null);
			layout.setClickable(false);
		}
	}

	public final class ViewHolder {
		public UITextView productName;
		public UITextView time;
		public UITextView showInfo;
		public UITextView acceptStatus;
		public LinearLayout contactLayout;
		public UIImageView contactImg;
		public UIImageView statusImg;
	}
}

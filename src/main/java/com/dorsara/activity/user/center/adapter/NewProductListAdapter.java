/*
 * Binds BbsResourcesMessage inquiry records to the same adapter_baoxiu_list row layout that the
 * repair list uses. Each row shows a parent name, a creation date, status texts and images, and a
 * contact area. getView keeps the child views in a ViewHolder tag and hands each record to
 * initViewData. initViewData reads its display values from the map that
 * ProductOrdersControlService.getInfoByOrderStatus returns for the status, then has
 * setCallListenByStatus set or clear the contact click handler.
 */
package com.dorsara.activity.user.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorsara.activity.user.center.view.NewUserCenterProductOrdersListView;
import com.dorsara.common.entity.BbsResourcesMessage;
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

public class NewProductListAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsResourcesMessage> list;
	private LayoutInflater mInflater;
	private NewUserCenterProductOrdersListView listView;

	public NewProductListAdapter(Context context, List<BbsResourcesMessage> list,NewUserCenterProductOrdersListView listView) {
		this.ctx = context;
		this.list = list;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// The position is used as the row id.
		return location;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		// Exceptions while inflating or binding are printed, not thrown, so getView still returns
		// convertView in whatever state it had reached.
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

	public void initViewData(ViewHolder holder,
			BbsResourcesMessage bbsResourcesMessage, int location) {
		// An empty formatted parent name becomes the fallback text, and the inquiry suffix is
		// appended after it.
		String productName = JEREHCommonStrTools.getFormatStr(bbsResourcesMessage.getParentName()).equals("") ? "未知"
				: JEREHCommonStrTools.getFormatStr(bbsResourcesMessage.getParentName());
		holder.productName.setText(productName + "询价");
		holder.time.setText(JEREHCommonDateTools.getFormatDate("MM月dd日",
				bbsResourcesMessage.getCreateDate()));
		// The map supplies two strings, a color resource id and two drawable ids. The int values
		// pass through getFormatInt before use.
		HashMap<String,Object> statusMap = ProductOrdersControlService.getInfoByOrderStatus(bbsResourcesMessage.getStatus());
		holder.showInfo.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("contactInfo")));
		holder.acceptStatus.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("statusInfo")));
		holder.acceptStatus.setTextColor(ctx.getResources().getColor(JEREHCommNumTools.getFormatInt(statusMap.get("statusInfoColor"))));
		holder.contactImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("contactImgId")));
		holder.statusImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("statusImgId")));
		// This is called on every bind, so a recycled row does not keep a handler that was set for
		// an earlier record.
		setCallListenByStatus(holder.contactLayout,bbsResourcesMessage);
	}

	public void setCallListenByStatus(
			LinearLayout layout,
			final BbsResourcesMessage activity) {
		int status = activity.getStatus();
		// Statuses 1 and 2 both get a listener; onClick re-reads the status and dials the service
		// hotline for 1 and the follow member's phone for 2. Other statuses clear any listener
		// left on the row here.
		if(status == 1 || status == 2){
			// The listener holds the record itself rather than a number copied at bind time, so
			// the phone number is read at the moment of the click.
			layout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(activity.getStatus() == 1){
						JEREHCommonBasicTools.callTelephone(ctx, "400-0000-000");
					} else {
						JEREHCommonBasicTools.callTelephone(ctx, activity.getFollowMemberPhone());
					}
				}
			});
		} else {
			// setClickable(false) has to come after this, because setting a click listener on an
			// Android view makes it clickable.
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

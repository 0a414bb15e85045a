/*
 * Lists sales outlets as numbered rows showing an outlet type with its name, a distance in km, a
 * contact name, a phone number, and map and call buttons. The type name comes from
 * SaleOutletsControlService, looked up by the outlet's type id. For the map button, a background
 * thread sets the Activity's result to RESULT_OK and posts a Runnable through a Handler. That
 * Runnable starts NearByListSaleoutMapActivity with the outlet under the key "obj". The handler,
 * callback and thread fields are shared by all rows and replaced on each map tap. The call button
 * dials the outlet's number, and onSimpleConfirmPopMenuCancelListener starts a CALL intent built
 * from the callNum field.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.near.map.activity.NearByListSaleoutMapActivity;
import com.dorsara.home.page.near.service.SaleOutletsControlService;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearSaleOutletsListAdapter extends BaseAdapter {

	private List<BbsSalesOutlets> list;
	private Context ctx;
	private LayoutInflater mInflater;
	private ListView listView;
	private Handler handler;
	private Runnable callback;
	private Thread thread;
	private SaleOutletsControlService service;
	private String callNum;

	public NearSaleOutletsListAdapter(Context context,
			List<BbsSalesOutlets> outlets, ListView listView) {
		this.ctx = context;
		this.list = outlets;
		this.listView = listView;
		// One service instance per adapter serves every type-name lookup made during binding.
		this.service = new SaleOutletsControlService(ctx);
		this.mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		return location;
	}

	public View getView(final int location, View convertView, ViewGroup parent) {
		try {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// First use of a row: inflate adapter_saleout_list and cache its seven child views
				// in the tag. Recycled rows reuse that holder.
				convertView = mInflater.inflate(R.layout.adapter_saleout_list, parent,
						false);
				viewHolder.map = (UILinearLayout) convertView.findViewById(R.id.mapBtn);
				viewHolder.call = (UILinearLayout) convertView.findViewById(R.id.telBtn);
				viewHolder.storehouseName = (TextView) convertView.findViewById(R.id.storehouseName);
				viewHolder.location = (TextView) convertView.findViewById(R.id.location);
				viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
				viewHolder.linkname = (TextView) convertView.findViewById(R.id.linkname);
				viewHolder.tel = (UITextView) convertView.findViewById(R.id.tel);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The position is passed along because the displayed rank is derived from it.
			initViewData(viewHolder, list.get(location), location);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder {
		public UILinearLayout map;
		public UILinearLayout call;
		public TextView storehouseName;
		public TextView location;
		public TextView distance;
		public TextView linkname;
		public UITextView tel;
	}

	public void initViewData(ViewHolder viewHolder, final BbsSalesOutlets obj,
			int location) {
		// The row title reads "[type] name". Concatenating the Spanned from Html.fromHtml calls
		// toString, so tags in the name are stripped and entities decoded, but no styling
		// survives.
		viewHolder.storehouseName.setText("["+service.getTypeNameByTypeId(obj.getTypeId())+"] "+Html.fromHtml(obj.getSaleOutName()));
		// The text is "距离" (distance), then the value from getHalfInt, then "km".
		viewHolder.distance.setText("距离"+JEREHCommNumTools.getHalfInt(obj.getDistance())+"km");
		viewHolder.tel.setText(JEREHCommonStrTools.getFormatStr(obj.getTel()));
		
		viewHolder.linkname.setText(obj.getLinkMan());
		// The rank is position + 1, and the first three ranks are wrapped in a red font tag. For
		// example, position 2 shows a red "3" and position 3 shows a plain "4". Both branches set
		// the text, so a recycled row loses any earlier color.
		if(location < 3){
			viewHolder.location.setText(Html.fromHtml("<font color='#ff0000'>"+JEREHCommonStrTools.getFormatStr(location+1)+"</font>"));
		}else{
			viewHolder.location.setText(JEREHCommonStrTools.getFormatStr(location+1));
		}
		
		viewHolder.map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The Handler is created lazily on the first map tap. Click callbacks run on the
				// UI thread, so the Handler binds to that thread and the posted transition runs
				// there.
				if (handler == null) {
					handler = new Handler();
				}
				callback = new Runnable() {
					public void run() {
						ActivityAnimationUtils.commonTransition((Activity)ctx, NearByListSaleoutMapActivity.class, 5,  obj, "obj", false);
					}
				};
				thread = new Thread() {
					public void run() {
						Intent it = new Intent();
						((Activity)ctx).setResult(Activity.RESULT_OK, it);
						// The result is set from the background thread first; only then is the
						// transition posted back to the Handler's thread.
						handler.post(callback);
					}
				};
				thread.start();
			}
		});

		viewHolder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials the outlet's own number, read from the captured entry, so a recycled row
				// calls the outlet it now shows.
				JEREHCommonBasicTools.callTelephone(ctx, obj.getTel());
			}
		});
	}

	public void onSimpleConfirmPopMenuCancelListener(Integer type) {
		Intent intent = new Intent("android.intent.action.CALL");
		intent.setData(Uri.parse("tel://" + callNum));
		((Activity)ctx).startActivityForResult(intent, 20);
	}

}

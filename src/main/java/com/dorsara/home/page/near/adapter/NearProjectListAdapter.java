/*
 * Shows nearby BbsResourcesProject entries as rows with a project name, an address, a phone label
 * and a distance, and gives each row two tap targets. Tapping the phone area dials the project
 * manager's number. Tapping the distance area opens NearByListProjectMapActivity for the project's
 * position. getView builds or reuses a ViewHolder, and initViewData binds one entry and attaches
 * fresh listeners that capture that entry. onLineJumptoLBSListener wraps the coordinates and name
 * in a BbsGPSLocation for the screen transition. The constructor's Context is cast to Activity for
 * that transition, so it must be an Activity.
 */
package com.dorsara.home.page.near.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsResourcesProject;
import com.dorsara.home.page.near.map.activity.NearByListProjectMapActivity;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearProjectListAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsResourcesProject> list;
	private LayoutInflater mInflater;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public NearProjectListAdapter(Context ctx,
			List<BbsResourcesProject> data, ListView listView) {
		this.ctx = ctx;
		this.list = data;
		this.listView = listView;
		mInflater = LayoutInflater.from(ctx);
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int positon, View hysView, ViewGroup parent) {
		// The first use of a row inflates adapter_near_project and stores a holder with its six
		// child views as the tag. Later uses read the holder back. Binding exceptions are printed
		// and the view is still returned.
		try {
			ViewHolder holder = null;
			if (hysView == null) {
				holder = new ViewHolder();

				View vi = mInflater.inflate(R.layout.adapter_near_project,
						parent, false);
				holder.tel = (UITextView) vi.findViewById(R.near.tel);
				holder.address = (UITextView) vi.findViewById(R.near.address);
				holder.projectName = (UITextView) vi
						.findViewById(R.near.projectName);
				holder.distance = (UITextView) vi
						.findViewById(R.near.distance);
				holder.telLayout = (LinearLayout) vi
						.findViewById(R.near.telLayout);
				holder.distanceLayout = (LinearLayout) vi
						.findViewById(R.near.distanceLayout);
				vi.setTag(holder);
				hysView = vi;
				
			} else {
				holder = (ViewHolder) hysView.getTag();
			}
			initViewData(holder, list.get(positon), positon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hysView;
	}

	public final class ViewHolder {
		public UITextView tel;

		public UITextView address;
		public UITextView distance;
		public LinearLayout distanceLayout;
		public LinearLayout telLayout;
		public UITextView projectName;
	}

	public void initViewData(final ViewHolder viewHolder,
			final BbsResourcesProject obj, int positon) {
		viewHolder.projectName.setText(obj.getProjectName());
		// The address falls back in a fixed order: area address, then plain address, then full
		// area name. The first one that is non-null and non-empty is used. If all three are empty,
		// no address text is set here.
		if (obj.getAreaAddress() != null && !obj.getAreaAddress().equals("")) {
			viewHolder.address.setText(JEREHCommonStrTools.getFormatStr(obj
					.getAreaAddress()));
		} else if (obj.getAddress() != null && !obj.getAddress().equals("")) {
			viewHolder.address.setText(JEREHCommonStrTools.getFormatStr(obj
					.getAddress()));
		} else if (obj.getAreaFullName() != null
				&& !obj.getAreaFullName().equals("")) {
			viewHolder.address.setText(JEREHCommonStrTools.getFormatStr(obj
					.getAreaFullName()));
		}
		// 联系人电话
		viewHolder.telLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new listener is attached on every bind, so a recycled row dials the number of
				// the entry it currently shows. The call is made through callTelephone whether or
				// not a number exists.
				JEREHCommonBasicTools.callTelephone(ctx,
						obj.getProjectManagerTel());
			}
		});
		// Only a label is shown, never the number itself. It reads "电话" (phone) when a number is
		// present and "暂无电话" (no phone) when the number is null or empty.
		if (obj.getProjectManagerTel() != null
				&& !obj.getProjectManagerTel().equals("")) {
			viewHolder.tel.setText("电话");
		} else {
			viewHolder.tel.setText("暂无电话");
		}
		// How the raw distance is turned into display text is left entirely to aroundDistance.
		viewHolder.distance.setText(JEREHCommNumTools.aroundDistance(obj.getDistance()));
		// 距离：打开地图上的工程位置
		viewHolder.distanceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap passes longitude first, then latitude, matching the parameter order of
				// onLineJumptoLBSListener.
				onLineJumptoLBSListener(obj.getLongitude(), obj.getLatitude(), obj.getProjectName());
			}
		});
	}

	/**
	 * 路线搜索
	 * @param lon
	 * @param lat
	 */
	public void onLineJumptoLBSListener(double lon, double lat,
			String projectName) {
		// The BbsGPSLocation receives the coordinates in the same order: longitude, then latitude.
		BbsGPSLocation obj = new BbsGPSLocation(lon, lat, projectName);
		
		// The location object is passed to the map screen under the key "mapLocation". The cast
		// throws if ctx is not an Activity, and that exception is not caught, since this runs from
		// a click and not inside getView's try.
		ActivityAnimationUtils.commonTransition((Activity)ctx, NearByListProjectMapActivity.class, 5,  obj, "mapLocation", false);
	}
}

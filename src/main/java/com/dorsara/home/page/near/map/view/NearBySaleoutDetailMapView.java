/*
 * Shows sales outlets on a map, filtered by outlet type and area. The constructor stores the
 * filters and builds the view; loadData then starts the base-class search once. Server rows
 * (executeSearch, then dealDataCenter) and database rows (executeSearchByLocal) are merged by id
 * into the shared list while holding its lock. setOverlayPoint then rebuilds the overlays so that
 * each overlay tag is a list index, and onOverlayClickListener uses that index to find the outlet.
 * Type buttons and the catalog dialog reload the list on a worker thread and post the redraw back
 * through a Handler.
 */
package com.dorsara.home.page.near.map.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsSalesOutlets;
import com.dorsara.home.page.BaseRadarMapPage;
import com.dorsara.home.page.near.dialog.DialogMapFlush;
import com.dorsara.home.page.near.map.dialog.VolvoMapDialog;
import com.dorsara.home.page.near.saleout.activity.NewNearBySaleoutActivity1;
import com.dorsara.home.page.near.saleout.dialog.DialogCatalogInfo;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.popwindow.UIOutletTypePopWindow;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NearBySaleoutDetailMapView extends BaseRadarMapPage {

	/**
	 * Area passed to type 1 and 3 searches; typeBtnOnclickLisenter resets it to tempAreaId or 0.
	 */
	private int areaId;

	private int typeId;

	/**
	 * The constructor's area, kept so a later type change can restore it after areaId was set to
	 * 0.
	 */
	private int tempAreaId;

	/**
	 * Taken from the constructor's opType and passed as the opType or distance argument of every
	 * search.
	 */
	private int distance;

	private BbsGPSLocation location;

	private BbsSalesOutlets bbsSalesOutlets;

	/**
	 * Makes loadData start the search only on its first call.
	 */
	private boolean isLoadData;

	private NearbyControlService controlService;

	private boolean topMenuShow;

	/**
	 * When non-null, the map is centred here instead of on location.
	 */
	private BbsGPSLocation mapLocation;

	private VolvoMapDialog mapDialog;

	private DialogMapFlush mapFlush;

	private UILinearLayout salesTypeOneLayout;

	private UILinearLayout salesTypeTwoLayout;

	private UILinearLayout salesTypeThreeLayout;

	private UILinearLayout salesTypeOtherLayout;

	private DialogCatalogInfo machineDialog;

	private TextView salesTypeOther;

	private UIOutletTypePopWindow outletTypeWindow;

	private List<BbsCommBaseCodeDetail> baseCodeDetail;

	public NearBySaleoutDetailMapView(Context ctx,
			List<BbsSalesOutlets> list, BbsGPSLocation location,
			BbsGPSLocation mapLocation, ProgressBar menuPg,
			boolean topMenuShow, int opType, int areaId, int typeId) {
		super(ctx, list, 0);
		this.menuPg = menuPg;
		this.location = location;
		this.topMenuShow = topMenuShow;
		this.mapLocation = mapLocation;
		this.areaId = areaId;
		this.tempAreaId = areaId;
		// Stored under a different name: opType is the distance filter used later by both search
		// paths.
		this.distance = opType;
		this.typeId = typeId;
		this.pageUtils = new JEREHPageUtils();
		// A page size of 20000 lets one page request return up to 20000 outlets.
		this.pageUtils.setPageSize(20000);
		this.controlService = new NearbyControlService(ctx);
		this.setLocalMarker(R.drawable.comm_pop_alert_red);
		this.initPages();
	}

	public void loadData() {
		if (!isLoadData) {
			isLoadData = true;
			this.startSearchData(true);
		}
	}

	public void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_pages_nearby_index_ditu_content, null);
		mapControlView = (FrameLayout) view.findViewById(R.id.mapControlView);
		salesTypeOneLayout = (UILinearLayout) view
				.findViewById(R.map.salesTypeOneLayout);
		salesTypeTwoLayout = (UILinearLayout) view
				.findViewById(R.map.salesTypeTwoLayout);
		salesTypeThreeLayout = (UILinearLayout) view
				.findViewById(R.map.salesTypeThreeLayout);
		salesTypeOtherLayout = (UILinearLayout) view
				.findViewById(R.map.salesTypeOtherLayout);
		salesTypeOther = (TextView) view.findViewById(R.map.salesTypeOther);
		// The params 1, 3 and 6 are the same type ids that getMarkerByTypeId gives their own
		// markers.
		salesTypeOneLayout.setParam(1);
		salesTypeTwoLayout.setParam(3);
		salesTypeThreeLayout.setParam(6);
		salesTypeOneLayout.setDetegeObject(this);
		salesTypeTwoLayout.setDetegeObject(this);
		salesTypeThreeLayout.setDetegeObject(this);
		salesTypeOtherLayout.setDetegeObject(this);
		if (topMenuShow) {
			view.findViewById(R.id.topMenu).setVisibility(View.VISIBLE);
			// With the top menu shown, the layout's own progress bar replaces the one passed in.
			menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		}
		this.setMapView((MapView) view.findViewById(R.id.bmapView));
		// ctx must be a JEREHBaseMapActivity, or these casts throw ClassCastException.
		if (mapLocation != null) {
			((JEREHBaseMapActivity) this.ctx).initMapViewControl(
					6, mapLocation,
					R.drawable.icon_near_point_bg);
		} else {
			((JEREHBaseMapActivity) this.ctx).initMapViewControl(
					6, location,
					R.drawable.comm_pop_alert_red);
		}
		// Shows the name of the starting type in salesTypeOther.
		this.setTypeNameByTypeId(typeId);
	}

	@Override
	public void showSearchLoad() {
		super.showSearchLoad();
		// One loading dialog is created lazily and reused. searchDatCallBack and the type-change
		// callback dismiss it.
		if (mapFlush == null) {
			mapFlush = new DialogMapFlush(ctx, this);
		}
		mapFlush.showDialog();
	}

	protected void executeSearch(int pageIndex, int typeId, int opType,
			int areaId) {
		// The reply goes into the inherited result field, which dealDataCenter reads. A failed
		// code or a null object leaves list and overlays unchanged.
		result = this.controlService
				.getSaleOutletsList(pageIndex, this.pageUtils.getPageSize(), "",
						opType, null, areaId, typeId);
		if (result.getResultCode().equalsIgnoreCase(
				Constans.CodeFactroy.CODE_SUCCESS)
				&& result.getResultObject() != null) {
			this.dealDataCenter();
		}
	}

	@Override
	protected void dealDataCenter() {
		@SuppressWarnings("unchecked")
		List<BbsSalesOutlets> item = (List<BbsSalesOutlets>) result
				.getResultObject();
		// An empty reply leaves the current list and overlays as they were. Only non-empty replies
		// are merged and saved.
		if (item != null && !item.isEmpty()) {
			// The local search merges into the same list on its own thread, so one merge at a
			// time.
			synchronized (list) {
				for (int i = 0; i < item.size(); i++) {
					if (this.isExists(item.get(i))) {
						this.update(item.get(i));
					} else {
						list.add(item.get(i));
					}
				}
				this.setOverlayPoint();
			}
			// Saving happens after the lock is released, so the local search is not held up by the
			// save.
			controlService.saveEntity(ctx, item);
		}
	}

	protected void executeSearchByLocal(int pageIndex, int typeId, int areaId) {
		// Merged by id like the server's rows, so the rows of both types and those the server
		// already sent are kept.
		pageUtils = controlService.getDBSaleOutletsList(pageIndex,
				pageUtils.getPageSize(), areaId, distance, typeId);
		// A null or empty database page adds nothing. The old rows stay in list.
		if (pageUtils != null && !pageUtils.getItem().isEmpty()) {
			synchronized (list) {
				for (Object o : pageUtils.getItem()) {
					if (this.isExists((BbsSalesOutlets) o)) {
						this.update((BbsSalesOutlets) o);
					} else {
						list.add(o);
					}
				}
				this.setOverlayPoint();
			}
		}
	}

	@Override
	public void searchDatCallBack() {
		// The dialog is dismissed before the overlays are drawn, so it does not cover the map.
		if (mapFlush != null) {
			mapFlush.dismiss();
		}
		super.searchDatCallBack();
		// Draws the overlays built by setOverlayPoint together with the user's location.
		initOverlayPoint(location);
		if (mapLocation != null) {
			isExistsOnTap(mapLocation);
		}
	}

	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
		initOverlayPoint(location);
		if (mapLocation != null) {
			isExistsOnTap(mapLocation);
		}
	}

	@Override
	protected void setOverlayPoint() {
		// Rebuilds one overlay per list entry in list order, so overlay tag i is list index i.
		// Coordinates become integer microdegrees: 36.123456 gives 36123456, and further digits
		// are truncated.
		overlayList.clear();
		for (int i = 0; i < list.size(); i++) {
			BbsSalesOutlets bbsObject = (BbsSalesOutlets) list.get(i);
			GeoPoint p = new GeoPoint(
					(int) (bbsObject.getAreaLatitude() * 1E6),
					(int) (bbsObject.getAreaLongitude() * 1E6));
			OverlayItem obj = new OverlayItem(p, "toast", "item" + i);
			obj.setMarker(this.getMarkerByTypeId(bbsObject.getTypeId()));
			overlayList.add(obj);
		}
	}

	public boolean isExists(BbsSalesOutlets object) {
		boolean temp = false;
		// Linear scan by id. Merging m rows into n therefore costs up to m·n comparisons.
		for (int i = 0; i < list.size(); i++) {
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
				temp = true;
				break;
			}
		}
		return temp;
	}

	public void update(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
				// Replacing at the same index keeps every other row's position, so overlay tags
				// still match list indices. Only the first row with that id is replaced.
				list.remove(i);
				list.add(i, object);
				break;
			}
		}
	}

	// 跳到发布信息页面
	public void storeClickListener(Integer clickType) {
		// clickType 1 opens the outlet activity with request code 2012. Other values do nothing.
		// ctx must be an Activity.
		switch (clickType) {
		case 1:
			Intent intent = new Intent((Activity) ctx,
					NewNearBySaleoutActivity1.class);
			((Activity) ctx).startActivityForResult(intent,
					2012);
			((Activity) ctx).overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * The typeId parameter shadows the typeId field, and this method leaves the field unchanged.
	 * DialogCatalogInfo is given this method's name as a string, so renaming the method means
	 * changing that string too.
	 */
	public void typeBtnOnclickLisenter(Integer typeId) {
		if (outletTypeWindow != null) {
			outletTypeWindow.dismiss();
		}
		this.setTypeNameByTypeId(typeId);
		this.showSearchLoad();
		// The Handler is bound to the calling thread's looper, so the callback runs there rather
		// than on the worker thread.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			@Override
			public void run() {
				if (mapFlush != null) {
					mapFlush.dismiss();
				}
				NearBySaleoutDetailMapView.this
						.initOverlayPoint(NearBySaleoutDetailMapView.this.location);
			}
		};
		Thread thread = new Thread() {

			@Override
			public void run() {
				// Clearing under the lock keeps a merge on another thread from running while the
				// lists are emptied.
				synchronized (list) {
					list.clear();
					overlayList.clear();
				}
				// Types 0, 1 and 3 restore the constructor's area, and any other type searches
				// with area 0. For example, with tempAreaId 12, type 6 gives areaId 0 and type 1
				// gives 12.
				if (typeId == 3 || typeId == 1 || typeId == 0) {
					areaId = tempAreaId;
				} else {
					areaId = 0;
				}
				// The database is tried first with distance 0. The server is asked for page 1 only
				// when the database returns nothing.
				pageUtils = controlService
						.getDBSaleOutletsList(1, pageUtils.getPageSize(),
								areaId, 0, typeId);
				if (pageUtils != null && !pageUtils.getItem().isEmpty()) {
					synchronized (list) {
						list.addAll(pageUtils.getItem());
						setOverlayPoint();
					}
				} else {
					executeSearch(1, typeId, 0, areaId);
				}
				// Posted after either path, so the loading dialog is always dismissed.
				handler.post(callBack);
			}

		};
		thread.start();
	}

	public void typeOtherBtnOnclickLisenter(Integer typeTag) {
		// The dialog is built once and cached, so the base data list is read only on the first
		// call.
		if (machineDialog == null) {
			baseCodeDetail = BaseDataControlService.getBaseDataList(ctx,
					"CD50015");
			List<HysProperty> properties = new ArrayList<HysProperty>();
			for (int i = 0; i < baseCodeDetail.size(); i++) {
				// Codes 1 and 3 are left out of the dialog's choices.
				if (baseCodeDetail.get(i).getCodeId() != 3
						&& baseCodeDetail.get(i).getCodeId() != 1) {
					HysProperty property = new HysProperty(baseCodeDetail
							.get(i).getCodeName(),
							Integer.valueOf(baseCodeDetail.get(i).getCodeId()));
					properties.add(property);
				}
			}
			machineDialog = new DialogCatalogInfo(ctx, this,
					"typeBtnOnclickLisenter", properties);
		}
		machineDialog.showDialog();
	}

	public void setTypeNameByTypeId(int typeId) {
		// Types 1 and 3 leave salesTypeOther unchanged. Other ids show their base-code name, or
		// the fixed label when no row is found.
		if (typeId != 1
				&& typeId != 3) {
			BbsCommBaseCodeDetail baseInfo = (BbsCommBaseCodeDetail) JEREHDBService
					.singleLoadBySQL(
							ctx,
							BbsCommBaseCodeDetail.class,
							"SELECT * FROM Bbs_Comm_Base_Code_Detail WHERE code_id ="
									+ typeId + " and type_no = 'CD50015'");
			if (baseInfo != null) {
				salesTypeOther.setText(baseInfo.getCodeName());
			} else {
				salesTypeOther.setText("其它");
			}
		}
	}

	@Override
	public void onOverlayClickListener(Integer tag) {
		// tag is a list index, because setOverlayPoint numbers overlays in list order with no
		// offset for the user's marker.
		bbsSalesOutlets = (BbsSalesOutlets) list.get(tag);
		this.getMapView()
				.getController()
				.animateTo(
						new GeoPoint(
								(int) (bbsSalesOutlets.getAreaLatitude() * 1E6),
								(int) (bbsSalesOutlets.getAreaLongitude() * 1E6)));
		if (mapDialog == null) {
			mapDialog = new VolvoMapDialog(ctx, this);
		}
		// One dialog is reused: its outlet is set before showDialog and its text after it, with
		// the distance given in km.
		mapDialog.setStorehouse(bbsSalesOutlets);
		mapDialog.showDialog();
		mapDialog.setValues(bbsSalesOutlets.getSaleOutName(),
				bbsSalesOutlets.getAreaFullName(),
				bbsSalesOutlets.getLinkMan(), bbsSalesOutlets.getTel(),
				"与我距离    " + bbsSalesOutlets.getDistance() + "km");
	}

	@Override
	public void onLocationOverlayClickListener(Integer tag) {
		// Does nothing when the user's location is unknown.
		if (location != null) {
			ActivityAnimationUtils.commomToast(ctx, "您的位置:"
					+ location.getAddress());
		}
	}

	public void isExistsOnTap(BbsSalesOutlets object) {
		for (int i = 0; i < list.size(); i++) {
			// only compares; no overlay is opened here
			if (((BbsSalesOutlets) list.get(i)).getId() == object.getId()) {
			}
		}
	}

	public void isExistsOnTap(BbsGPSLocation object) {
		for (int i = 0; i < list.size(); i++) {
			if (((BbsSalesOutlets) list.get(i)).getAreaLatitude() == object.getLat()) {
				// only compares; no overlay is opened here
				if (((BbsSalesOutlets) list.get(i)).getAreaLongitude() == object.getLon()) {
				}
			}
		}
	}

	public void setTitle(String strTitle) {
		// The title is set only when the formatted string is non-empty.
		if (!JEREHCommonStrTools.getFormatHtmlStr(strTitle).equalsIgnoreCase(
				"")) {
			((TextView) view.findViewById(R.id.menuBtn)).setText(strTitle);
		}
	}

	public Drawable getMarkerByTypeId(int id) {
		int img = 0;
		// Ids 1 and 3 get their own markers. Id 6 and any other id share the same marker.
		switch (id) {
		case 1:
			img = R.drawable.icon_near_point_shadow_2;
			break;
		case 3:
			img = R.drawable.icon_near_point_shadow_3;
			break;
		case 6:
			img = R.drawable.icon_near_point_shadow_4;
			break;
		default:
			img = R.drawable.icon_near_point_shadow_4;
			break;
		}
		return ctx.getResources().getDrawable(img);
	}

	@Override
	protected void executeSearchDetail(int currentIndex) {
		// A chosen type is searched for areaId if it is 1 or 3, as the local search does, and
		// without an area otherwise. With none, types 1 and 3 are fetched in turn for areaId and
		// merged by id.
		if (typeId > 0) {
			this.executeSearch(currentIndex, typeId, distance,
					typeId == 1 || typeId == 3 ? areaId : 0);
		} else {
			this.executeSearch(currentIndex,
					1, distance, areaId);
			this.executeSearch(currentIndex,
					3, distance, areaId);
		}
	}

	@Override
	protected void executeSearchDetailByLocal(int currentIndex) {
		// Clearing once, before both type loads, lets the type 1 and type 3 rows build up
		// together. Rows loaded earlier are not kept.
		synchronized (list) {
			list.clear();
		}
		if (typeId > 0) {
			if (typeId == 1
					|| typeId == 3) {
				this.executeSearchByLocal(currentIndex, typeId, areaId);
			} else {
				this.executeSearchByLocal(currentIndex, typeId, 0);
			}
		} else {
			this.executeSearchByLocal(currentIndex,
					1, areaId);
			this.executeSearchByLocal(currentIndex,
					3, areaId);
		}
	}

}

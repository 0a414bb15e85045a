/*
 * Shows nearby dealers as markers on a map page. The constructor builds the page, has the hosting
 * activity set up map controls around the stored location, and then starts a search. Remote
 * results (executeSearch) and paged local results (executeSearchByLocal) are both merged into the
 * base class's list by dealer id and then turned into overlay items. Both completion callbacks end
 * by passing the same stored location to initOverlayPoint.
 */
package com.dorsara.home.page.near.page.list.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsResourcesDealer;
import com.dorsara.home.page.BaseMapPage;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * @ClassName: NearByListMapView 
 * @Description: 附近（地图） 
 */
public class NearByListMapView extends BaseMapPage{
	private View mapContent;
	private NearbyControlService controlService;
	private BbsGPSLocation location;
	public NearByListMapView(Context ctx,List<?> list,BbsGPSLocation location) {
		super(ctx,list,0);
		this.location=location;
        // initPages runs before the activity call below because it inflates the layout and hands
        // the MapView to the base class.
        initPages();
		((JEREHBaseMapActivity)ctx).initMapViewControl(6,location,0); //添加地图空间
		startSearchData(true);
	}
	public void initPages() {
		pageUtils=new JEREHPageUtils();
		pageUtils.setPageSize(20);
		controlService=new NearbyControlService(ctx);
		view = LayoutInflater.from(ctx).inflate(R.layout.tb_pages_nearby_index_map_content, null);
		setMapView((MapView)view.findViewById(R.id.bmapView));	
	}	

	@Override
	protected void executeSearch(int page) {
		// Acts only on a successful result with a non-null payload; otherwise the list and
		// overlays stay unchanged.
		if(result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && result.getResultObject()!=null){
			dealDataCenter();
		}
	}
	@Override
	protected void dealDataCenter() {
		List<?> item = (List<?>) result.getResultObject();
		if(item==null||item.isEmpty()){
			//没有实体对象了
		} else {
			for(int i = 0; i < item.size(); i++) {
				if(isExists(item.get(i))){
					update(item.get(i));
				}else{
					list.add(item.get(i));
				}
			}
            setOverlayPoint();
		}
	}

	@Override
	protected void executeSearchByLocal(int page) {
		if(pageUtils.getItem()==null||pageUtils.getItem().isEmpty()){
		
		}else{
			List<?> item=pageUtils.getItem();
			for(int i=0;i<item.size();i++){
				if(isExists(item.get(i))){
					update(item.get(i));
				}else{
					list.add(item.get(i));
				}
			}
            setOverlayPoint();
		}
	}
	@Override
	public void searchDatCallBack() {
		searchDatCallBackByLocal();
	}
	@Override
	public void searchDatCallBackByLocal() {
		initOverlayPoint(location);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void setOverlayPoint() {
		for(int i = 0; i < list.size(); i++) {
			BbsResourcesDealer bbsObject=(BbsResourcesDealer) list.get(i);
			// Coordinates become integer microdegrees: a latitude of 36.5 becomes 36500000, and
			// the int cast drops any further decimals.
			GeoPoint p = new GeoPoint((int)(bbsObject.getLatitude()*1E6),(int)(bbsObject.getLongitude()*1E6));
			OverlayItem obj = new OverlayItem(p,"toast","item"+i);
			// Appends to overlayList one item per list entry, with snippet "item" plus the entry's
			// index.
			overlayList.add(obj);
		}
	}
	@Override
	public void onOverlayClickListener(Integer tag) {
	}
	public boolean isExists(Object object){
		boolean flag = false;
		for(int i = 0;i<list.size();i++){
			// Matches on getId() alone; both sides are cast to BbsResourcesDealer, so any other
			// type throws ClassCastException.
			if(((BbsResourcesDealer) list.get(i)).getId()==((((BbsResourcesDealer) object).getId()))){
				flag = true;
				break;
			}

		}
		return flag;
	}

	public void update(Object object){
		for(int i=0;i<list.size();i++){

			if(((BbsResourcesDealer) list.get(i)).getId()==((((BbsResourcesDealer) object).getId()))){
				// Removing and then inserting at the same index replaces the entry in place and
				// keeps list order; only the first match is replaced.
				list.remove(i);
				list.add(i,object);
				break;
			}

		}
	}

}

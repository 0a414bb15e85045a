/*
 * Base for map pages that place points on a map owned by the hosting JEREHBaseMapActivity, which
 * getMapView and getMapManager reach by casting ctx. Points live in overlayList. setDataLoaction
 * first drops animated pin images into mapControlView at their screen positions. Half a second
 * later, setAnimationLoaction, on the thread that called it, removes those pins, replaces them
 * with a location overlay and a UIOverlay of the items, and refreshes the map. Keyword search
 * clears searchList, runs local and network lookups on worker threads and posts their callbacks
 * back to the calling thread.
 */
package com.dorsara.home.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;
import com.dorsara.common.entity.BbsGPSLocation;
import com.dorsara.common.entity.BbsResourcesStorehouse;
import com.dorsara.home.page.near.ui.UILocationOverlay;
import com.dorsara.home.page.near.ui.UIOverlay;
import com.dorsara.platform.activity.JEREHBaseMapActivity;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapPage extends BasePage {

    /**
     * Default drawable given to any OverlayItem in overlayList that has none; each constructor
     * sets it from icon_near_point_bg.
     */
    protected Drawable marker;

    protected FrameLayout mapControlView;
    /**
     * A resource id, not a drawable: it is used for the location overlay's marker and for the size
     * and image of the animated pins.
     */
    protected int localMarker;
    protected UILocationOverlay locationOverlay;
    protected LocationData locationData;

    /**
     * Animated pin layout for the located point; parentList holds one per overlayList item, in the
     * same order.
     */
    protected RelativeLayout parent;
    protected List<RelativeLayout> parentList;
    protected MKSearch search = new MKSearch();
    protected List<OverlayItem> overlayList = new ArrayList<OverlayItem>();// 覆盖物

    protected Serializable bbsObject;

    protected int flag;
    protected GeoPoint p;

    protected List<BbsResourcesStorehouse> searchList;
    protected List list;

    /**
     * Needs ctx already set, which is why every constructor assigns ctx before calling it.
     */
    public void setMarker(int thumb) {
        this.marker = ctx.getResources().getDrawable(thumb);
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setLocalMarker(int local) {
        this.localMarker = local;
    }

    public int getLocalMarker() {
        return localMarker;
    }

    /**
     * 构造函数
     *
     * @param ctx
     * @param bbsObject
     * @param flag
     */
    public BaseMapPage(Context ctx, Serializable bbsObject, int flag) {

        this.ctx = ctx;
        this.bbsObject = bbsObject;
        this.flag = flag;
        setMarker(R.drawable.icon_near_point_bg);
        setLocalMarker(R.drawable.comm_pop_alert);
        locationData = new LocationData();
    }

    /**
     * 构造函数
     *
     * @param ctx
     * @param list
     * @param flag
     */
    public BaseMapPage(Context ctx, List<?> list, int flag) {

        this.ctx = ctx;
        this.list = list;
        this.flag = flag;
        setMarker(R.drawable.icon_near_point_bg);
        setLocalMarker(R.drawable.comm_pop_alert);
        locationData = new LocationData();
    }

    public BaseMapPage(Context ctx) {
        this.ctx = ctx;
        setMarker(R.drawable.icon_near_point_bg);
        setLocalMarker(R.drawable.comm_pop_alert);
        locationData = new LocationData();
    }

    /**
     * 添加坐标地址
     */
    protected void setOverlayPoint() {
    }

    protected void initOverlayPoint(BbsGPSLocation gpsLocation) {

        // Clears every overlay on the shared MapView, including any location overlay, before the
        // new UIOverlay is built.
        if (getMapView().getOverlays() != null) {
            if (!getMapView().getOverlays().isEmpty()) {
                getMapView().getOverlays().clear();
            }
        }

        getMapView().refresh();

        UIOverlay mOverlay = new UIOverlay(marker, ctx, this, getMapView());
        // The UIOverlay is not added here; the delayed callback fills it from overlayList and adds
        // it to the map.
        setAnimationLoaction(gpsLocation, mOverlay);



    }

    public void setAnimationLoaction(final BbsGPSLocation localt,
                                     final UIOverlay overlay) {
        // Created on the calling thread, so the callback runs on that thread's looper; when called
        // from the main thread, the map is touched only there.
        final Handler handler = new Handler();
        Runnable callback = new Runnable() {

            @Override
            public void run() {
                try {
                    // A local and a network load both rebuild within the delay, so the overlays an
                    // earlier call added go here, or each item is on the map twice.
                    getMapView().getOverlays().clear();
                    if (localt != null) {

                        if (parent != null) {

                            // Removes the animated pin that setDataLoaction drew for this point,
                            // since the location overlay now marks it.
                            mapControlView.removeView(parent);
                        }
                        // A new UILocationOverlay is built on each run and kept in
                        // locationOverlay, which onMapClickListener later moves.
                        locationOverlay = new UILocationOverlay(ctx,
                                BaseMapPage.this, getMapView());
                        locationData.latitude = localt.getLat();
                        locationData.longitude = localt.getLon();
                        locationData.accuracy = 0.0f;
                        locationOverlay.setData(locationData);
                        locationOverlay.setMarker(ctx.getResources()
                                .getDrawable(localMarker));
                        getMapView().getOverlays().add(locationOverlay);

                    }
                    for (int i = 0; i < overlayList.size(); i++) {

                        if (overlayList.get(i).getMarker() == null) {
                            overlayList.get(i).setMarker(getMarker());
                        }

                        if (overlay != null) {
                            overlay.addItem(overlayList.get(i));
                        }
                        // parentList.get(i) assumes parentList has at least as many entries as
                        // overlayList. If it has fewer, the exception ends the loop early and the
                        // catch prints it, so later items, the overlay and the refresh are
                        // skipped.
                        if (parentList != null && !parentList.isEmpty()) {
                            mapControlView.removeView(parentList.get(i));
                        }

                    }
                    if (overlay != null) {
                        getMapView().getOverlays().add(overlay);
                    }
                    // 刷新地图并刷新定位点
                    getMapView().refresh();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeps 500 ms on a worker thread and then posts the callback, so the rebuild
                    // happens half a second after this call without blocking the caller.
                    Thread.sleep(500);
                    handler.post(callback);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * 在定位点及各覆盖物位置添加带下落动画的标注
     *
     * @param geoPoint
     */
    public void setDataLoaction(GeoPoint geoPoint) {
        try {
            Projection projection = getMapView().getProjection();
            // Worked example: a point at pixel (300, 400) with a 40 by 60 localMarker bitmap gives
            // margins x = 300 - 20 = 280 and y = 400 - 60 = 340, so the image's bottom centre sits
            // on the point.
            Point point = new Point();
            projection.toPixels(geoPoint, point);
            // The bitmap is decoded only to read its size; the image itself is set from the same
            // resource id below.
            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(),
                    localMarker);// 图片的一半宽
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int x = point.x - bmp.getWidth() / 2;
            int y = point.y - bmp.getHeight();
            if (parent != null) {
                mapControlView.removeView(parent);
            }
            // Each pin gets a full-size RelativeLayout of its own, so its margins are measured
            // from that layout's top-left corner.
            parent = new RelativeLayout(ctx);
            parent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT));
            ImageView iv = new ImageView(ctx);
            Animation anim = AnimationUtils.loadAnimation(ctx,
                    R.anim.dialog_down_in_animation);
            iv.setImageResource(localMarker);
            iv.setAnimation(anim);
            params.setMargins(x, y, 0, 0);
            iv.setLayoutParams(params);
            parent.addView(iv);
            parent.requestLayout();
            mapControlView.addView(parent);
            // Pins from a previous call are removed before parentList is replaced, so calling this
            // again does not stack images.
            if (parentList != null) {
                for (RelativeLayout old : parentList) {
                    mapControlView.removeView(old);
                }
            }
            parentList = new ArrayList<RelativeLayout>();

            // Places each item the same way as above, with the offset taken from the localMarker
            // bitmap and the image from icon_near_point_bg; items with no marker also get the
            // default one here.
            for (int i = 0; i < overlayList.size(); i++) {
                Projection pro = getMapView().getProjection();
                Point poi = new Point();
                pro.toPixels(overlayList.get(i).getPoint(), poi);
                Bitmap bit = BitmapFactory.decodeResource(ctx.getResources(),
                        localMarker);// 图片的一半宽
                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int ox = poi.x - bit.getWidth() / 2;
                int oy = poi.y - bit.getHeight();
                RelativeLayout pa = new RelativeLayout(ctx);
                pa.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.FILL_PARENT));
                ImageView img = new ImageView(ctx);
                Animation anims = AnimationUtils.loadAnimation(ctx,
                        R.anim.dialog_down_in_animation);
                img.setImageResource(R.drawable.icon_near_point_bg);
                img.setAnimation(anims);
                lp.setMargins(ox, oy, 0, 0);
                img.setLayoutParams(lp);
                pa.addView(img);
                pa.requestLayout();
                parentList.add(pa);
                mapControlView.addView(pa);

                if (overlayList.get(i).getMarker() == null) {
                    overlayList.get(i).setMarker(getMarker());
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * 定位标注物点击时间
     *
     * @param tag
     */
    public void onLocationOverlayClickListener(Integer tag) {
    }

    public void getMapCenterControlListener() {

    }

    /**
     * 地图点击的时间
     */

    public void onMapClickListener(GeoPoint point) {
        // Precondition: locationOverlay was created by a setAnimationLoaction run with a non-null
        // location; otherwise setData below throws a NullPointerException.
        getMapView().getOverlays().remove(locationOverlay);
        // GeoPoint holds microdegrees, so 39915000 / 1e6 gives 39.915.
        locationData.latitude = (double) (point.getLatitudeE6() / 1e6);
        locationData.longitude = (double) (point.getLongitudeE6() / 1e6);
        locationData.accuracy = 0.0f;
        locationOverlay.setData(locationData);
        locationOverlay.setMarker(ctx.getResources().getDrawable(localMarker));
        getMapView().getOverlays().add(locationOverlay);
        getMapView().refresh();// 刷新地图并刷新定位点

    }

    public void getSearchAddressResult(MKAddrInfo res, int error) {

    }

    /**
     * 返回覆盖物集合
     *
     * @return
     */
    protected List<OverlayItem> getOverlayPoint() {
        // Returns the live list, so items added by callers change what the next setDataLoaction
        // and setAnimationLoaction draw.
        return overlayList;
    }

    /**
     * 覆盖物点击事件
     *
     * @param overlayIndex
     */
    public void onOverlayClickListener(Integer overlayIndex) {
        ((JEREHBaseMapActivity) ctx).commonToast("===item="
                + overlayIndex.intValue());
    }

    /**
     * 根据检索条件进行检索
     *
     * @param local
     *            是否本地数据
     * @param keyWord
     *            检索关键字
     */
    protected void startSearchKeyData(boolean local, final String keyWord) {
        // searchList is reused across searches, so results of the previous keyword are dropped
        // before new ones arrive.
        if (this.searchList != null) {
            this.searchList.clear();
        } else {
            this.searchList = new ArrayList<BbsResourcesStorehouse>();
        }
        if (netUtils == null) {
            netUtils = new JEREHNetInfoUtils();
        }
        // The local search does not replace the network one: with local true and a connection,
        // both run on separate threads and both callbacks are posted.
        if (local) {
            startSearchKeyDataByLocal(keyWord);
        }
        if (netUtils.checkNetInfoStatus(ctx)) {
            showSearchLoad();
            // The handler belongs to the calling thread, so searchKeyDatCallBack runs there after
            // executeKeySearch returns on the worker thread; pageUtils.getPageIndex is read on the
            // worker thread.
            final Handler handler = new Handler();
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    searchKeyDatCallBack();
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // An exception thrown here ends the worker thread before the post, so
                    // searchKeyDatCallBack is not called for this search.
                    executeKeySearch(pageUtils.getPageIndex(), keyWord);
                    handler.post(callBack);
                }
            };

            thread.start();
        } else {
            netErrorCallBack();
        }

    }

    protected void startSearchKeyDataByLocal(final String keyWord) {
        final Handler handler = new Handler();
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                try {
                    searchKeyDatCallBackByLocal();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Errors from the local query are caught, so the callback below is posted in every
                // case.
                try {
                    executeSearchKeyByLocal(pageUtils.getPageIndex(), keyWord);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handler.post(callBack);
            }
        };
        thread.start();
    }

    /**
     * 判断是否存在消息
     *
     * @param object
     * @return
     */
    public boolean isExistsKey(BbsResourcesStorehouse object) {
        // Linear scan by getId; needs searchList to have been created by startSearchKeyData, and
        // returns false when it is empty.
        boolean flag = false;
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i).getId() == object.getId()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 更新空间对象
     *
     * @param object
     */
    public void updateKey(BbsResourcesStorehouse object) {
        // Replaces the first entry with the same id at its own index, keeping list order; does
        // nothing if no entry matches.
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i).getId() == object.getId()) {
                searchList.remove(i);
                searchList.add(i, object);
                break;
            }
        }
    }

    /**
     * 检索关键字callBask
     */
    protected void searchKeyDatCallBack() {

    }

    /**
     * 检索关键字callBask
     */
    protected void searchKeyDatCallBackByLocal() {

    }

    /**
     * 执行关键字检索
     */
    protected void executeKeySearch(int pageIndex, String keyWord) {

    }

    /**
     * 检索本地数据库Key关键字
     *
     * @param pageIndex
     * @param keyWord
     */
    protected void executeSearchKeyByLocal(int pageIndex, String keyWord) {

    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 获取地图对象
     *
     * @return
     */
    public MapView getMapView() {
        // ctx must be a JEREHBaseMapActivity; any other context makes this cast throw
        // ClassCastException.
        return ((JEREHBaseMapActivity) ctx).mapView;
    }

    /**
     * 设置地图对象
     */
    public void setMapView(MapView mapView) {
        ((JEREHBaseMapActivity) this.ctx).mapView = mapView;
    }

    /**
     * 获取百度地图服务对象
     *
     * @return
     */
    public BMapManager getMapManager() {
        return ((JEREHBaseMapActivity) ctx).getbMapManager();
    }

    public JEREHBaseMapActivity getContext() {
        return (JEREHBaseMapActivity) ctx;
    }

}

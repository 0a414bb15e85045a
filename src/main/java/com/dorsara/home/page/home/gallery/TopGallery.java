/*
 * Builds the news banner header by inflating a layout and binding a JEREHGallery to a
 * TopGalleryAdapter over the shared topList. Tapping an item whose url value is positive opens a
 * news detail screen. After data changes, the adapter calls back into initPoint and upDataText,
 * which rebuild the dot indicators and record the current index in location. update schedules a
 * Timer that posts a simulated left fling every five seconds while location is below the last
 * index, and stopAutoScroll cancels that timer. The constructor casts ctx to Activity to read the
 * screen width, so it needs an Activity context.
 */
package com.dorsara.home.page.home.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsCommonNews;
import com.dorsara.common.entity.BbsCommonNewsDetail;
import com.dorsara.home.page.near.news.activity.NewsDetailActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.JEREHGallery;
import com.dorsara.platform.ui.JEREHImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TopGallery {
	
	private Context ctx;
	private View view;
	private List<BbsCommonNews> topList;
	private JEREHGallery gallery;
	private TopGalleryAdapter imageAdapter;
	private LinearLayout pointGroup;
	private JEREHImageView[] pointViews;
	/**
	 * Index of the selected banner. upDataText writes it, and the timer and the adapter read it.
	 */
	public int location = 0;
	private Timer timer;
	private TimerTask timerTask;
	private int width;
	private View topImg;
	private FrameLayout galleryBottom;
	
	public TopGallery(Context indexView, List<BbsCommonNews> topList,View topImg){

		this.topList = topList;
		this.ctx = indexView;
		this.topImg = topImg;
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		this.view = mInflater.inflate(R.layout.tb_header_gallery_top, null);
		WindowManager  windowManager = ((Activity) ctx).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Screen width in pixels, which update scales into the fling velocity; a 1080-pixel screen
		// gives a velocity of -3240.
		width = display.getWidth();
		initGallery();
		startAutoScroll();
	}
	
	public void initGallery(){
		gallery = (JEREHGallery) view.findViewById(R.id.gallery);
		galleryBottom = (FrameLayout) view.findViewById(R.id.galleryBottom);
		pointGroup = (LinearLayout) view.findViewById(R.id.viewGroup);
		// The dot strip stays hidden until initPoint receives a size above zero.
		galleryBottom.setVisibility(View.GONE);

		imageAdapter = new TopGalleryAdapter(topList, ctx,this);
		gallery.setAdapter(imageAdapter);
		gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				try {
				// Navigation happens only when the item's url value is above zero. That value
				// becomes the detail entity's id, and the item's own id is passed to
				// commonTransition separately. Any exception is caught, so a failing item leaves
				// the click with no effect.
				if (!topList.isEmpty() && topList.get(position)!=null) {
					if (topList.get(position).getUrl()>0){
						BbsCommonNewsDetail entity = new BbsCommonNewsDetail();
						entity.setId(topList.get(position).getUrl()); 
						entity.setTitle(topList.get(position).getTitle());
						entity.setCreateDate(topList.get(position).getCreateDate()); 
						entity.setCreateUserName(topList.get(position).getCreateUserName());
						entity.setNewsTypeName(topList.get(position).getNewsTypeName());  
						entity.setImg(topList.get(position).getImgUrl());
						ActivityAnimationUtils.commonTransition((Activity) ctx, NewsDetailActivity.class, 5, entity, topList.get(position).getId(), "newsDetail",false);
					}
				}
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		});

		gallery.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning false leaves touch handling to the gallery itself.
				return false;
			}

			
		});

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long arg3) {
				if (topList!=null && !topList.isEmpty()){
					upDataText(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
	}
	
	/**
	 * 更换图标方法
	 * @param position
	 */
	public void upDataText(int position){
		// Dots change only when at least position+1 of them exist, but location is recorded either
		// way.
		if(pointViews!=null && pointViews.length>0 && pointViews.length>position){
			for(int i=0;i<pointViews.length;i++){
				pointViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
			pointViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
		}
		
		location = position;
	}
	
	/**
	 * The adapter calls this with getCount, so size is at most four, and the first dot starts
	 * focused. A size of zero shows the default top image and hides the dot strip.
	 */
	public void initPoint(int size) {
		pointGroup.removeAllViews();
		if (size>0) {
			this.pointViews = new JEREHImageView[size];
			for (int i = 0; i < size; i++) {
				JEREHImageView imageView = new JEREHImageView(ctx);
				pointViews[i] = imageView;
				if (i == 0) {
					imageView.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					imageView.setBackgroundResource(R.drawable.page_indicator);
				}
				pointGroup.addView(imageView);
			}
			topImg.setBackgroundDrawable(null);
			galleryBottom.setVisibility(View.VISIBLE);
		}else {
			topImg.setBackgroundResource(R.drawable.default_top_img);
			galleryBottom.setVisibility(View.GONE);
		}
	}

	public Context getCtx() {
		return ctx;
	}
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public List<BbsCommonNews> gettopList() {
		return topList;
	}
	public void settopList(List<BbsCommonNews> topList) {
		this.topList = topList;
	}
	public JEREHGallery getGallery() {
		return gallery;
	}
	public void setGallery(JEREHGallery gallery) {
		this.gallery = gallery;
	}
	public TopGalleryAdapter getImageAdapter() {
		return imageAdapter;
	}
	public void setImageAdapter(TopGalleryAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}
	/**
	 * 开始自动播放
	 */
	public void startAutoScroll() {
	}

	public void update() {
		// The Handler binds to the calling thread's looper, so the fling runs there rather than on
		// the Timer thread; call update from the UI thread.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			@Override
			public void run() {
				MotionEvent e1 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 2, 0, 0);
				MotionEvent e2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 0, 0);

				// 模拟往左滑动
				gallery.onAutoFling(e1, e2, -width*3.0f, 0f);
				
				e1.recycle();
				e2.recycle();
			}
		};
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// Flings are posted only while a later item exists; with 3 items, ticks post only
				// while location is 0 or 1. This check uses the full list size, not getCount.
				if (location < (topList.size() - 1)) {
					handler.post(callBack);
				}
			}
		};
		// The first tick comes after 5000 ms, then one every 5000 ms.
		timer.schedule(timerTask, 5000, 5000);
	}

	/**
	 * 停止自动播放
	 */
	public void stopAutoScroll() {
		// Both fields are nulled, so a repeated call does nothing further and a later update
		// creates a fresh Timer.
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	
}

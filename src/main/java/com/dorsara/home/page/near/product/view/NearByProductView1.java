/*
 * Builds a four-page product screen: a ViewPager whose pages are NearByProductNormalView1
 * instances, a row of four tabs with matching frames, and a top bar with a more button and a
 * progress bar. Tab clicks, swipes and popup actions all lead to fightPage, which re-highlights
 * the tab row through changeChioceMenu and calls flushPage on the page at that index. The field
 * tag tracks the current index (0 to 3) and is read when popup actions reload the page. initPages
 * must run before any handler, since every handler uses the widgets it looks up.
 */
package com.dorsara.home.page.near.product.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.activity.search.NearByMachineSearchActivity;
import com.dorsara.home.page.near.pager.HomePagerAdapter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIMorePopWindow;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByProductView1 {
	// 快速选择业务类
	private View view;// 本界面
	private Context ctx;// 本界面的运行环境
	private UIMorePopWindow popWindow;
	/**
	 * Index of the page shown, 0 to 3, kept in step with the pager by onPageSelected and
	 * chioceBtnOnclickLisenter; starting at 0 opens the first page.
	 */
	private Integer tag = 0;// 菜单选择的状态
	
	//定义resouce的控件
	private UIButton menuRightBtn;
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	private UITextView fourBtn;
	private TextView title;
	
	/**
	 * One progress bar shared by all four pages and made visible here before each reload triggered
	 * by a swipe or a popup action.
	 */
	private ProgressBar menuPg;
	private FrameLayout twoFrame;
	private FrameLayout oneFrame;
	private FrameLayout threeFrame;
	private FrameLayout fourFrame;
	
	//添加翻页引用
	private ViewPager viewPager;
	private HomePagerAdapter adapter;
	/**
	 * Despite the name, an ordered list: its positions are the pager positions, so the add order
	 * in initPages fixes which page is index 0 to 3.
	 */
	private List<View> contentViewMap;
	
	private NearByProductNormalView1 oneView;
	private NearByProductNormalView1 twoView;
	private NearByProductNormalView1 threeView;
	private NearByProductNormalView1 fourView;
	
	/**
	 * 构造方法
	 * 
	 * @param ctx
	 *            本界面的运行环境
	 */
	public NearByProductView1(Context ctx) {
		this.ctx = ctx;
		// tag and the list must be set before initPages, which reads tag and appends the four
		// pages to the list.
		this.tag = 0;
		this.contentViewMap = new ArrayList<View>();
		initPages();
	}

	public void initPages(){
		view = LayoutInflater.from(ctx).inflate(R.layout.comm_product_page_view1, null);
		viewPager = (ViewPager)view.findViewById(R.id.viewPager);
	  
       	menuRightBtn = (UIButton)view.findViewById(R.id.menuRightBtn);
    	menuRightBtn.setBackgroundResource(R.drawable.comm_top_button_more);
    	
    	oneBtn = (UITextView)view.findViewById(R.id.oneBtn);
    	twoBtn = (UITextView)view.findViewById(R.id.twoBtn);
    	threeBtn = (UITextView)view.findViewById(R.id.threeBtn);
    	fourBtn = (UITextView)view.findViewById(R.id.fourBtn);
    	title = (TextView)view.findViewById(R.id.menuBtn);
    	title.setText("产品中心");
    	menuPg = (ProgressBar)view.findViewById(R.id.menuPg);
    	  
    	twoFrame = (FrameLayout)view.findViewById(R.id.twoFrame);
    	oneFrame = (FrameLayout)view.findViewById(R.id.oneFrame);
    	threeFrame = (FrameLayout)view.findViewById(R.id.threeFrame);
    	fourFrame = (FrameLayout)view.findViewById(R.id.fourFrame);
  	  
    	menuRightBtn.setDetegeObject(this);
  	  
    	oneBtn.setDetegeObject(this);
    	twoBtn.setDetegeObject(this);
    	threeBtn.setDetegeObject(this);
    	fourBtn.setDetegeObject(this);
  	  
    	// The second argument, 2 to 5 across the four pages, is the same value fightPage passes as
    	// the last argument of flushPage for that page.
    	oneView = new NearByProductNormalView1(ctx,2,1,menuPg);
    	contentViewMap.add(oneView.getView());
    	  
    	twoView = new NearByProductNormalView1(ctx,3,1,menuPg);
    	contentViewMap.add(twoView.getView());
    	  
    	threeView = new NearByProductNormalView1(ctx,4,1,menuPg);
    	contentViewMap.add(threeView.getView());
    	  
    	fourView = new NearByProductNormalView1(ctx,5,1,menuPg);
    	contentViewMap.add(fourView.getView());
    	  
    	adapter = new HomePagerAdapter(ctx,contentViewMap);
    	viewPager.setAdapter(adapter);
    	// Set before the listener is attached, so no onPageSelected fires for it; fightPage is
    	// called directly to load the first page.
    	viewPager.setCurrentItem(tag);
    	changeChioceMenu(tag);
    	fightPage(tag);
     
    	viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

    		@Override
    		public void onPageScrollStateChanged(int arg0) {
    		}

    		@Override
    		public void onPageScrolled(int arg0, float arg1, int arg2) {
    		}

    		@Override
    		public void onPageSelected(int arg0) {
    			// Swipes and setCurrentItem calls that change the index both arrive here, so this
    			// is the path that reloads a page when the index changes.
    			menuPg.setVisibility(View.VISIBLE);
    			fightPage(arg0);
    			tag = arg0;
    		}
    	 });
	}
  /**
   * 顶部更多按钮，弹出菜单
   */
  public void onInfoEditBtnClickLisenter(Integer ing) {
	  // The popup is built on the first click and reused afterwards, so its titles and icons are
	  // set only once.
	  if(popWindow == null){
		  popWindow = new UIMorePopWindow(ctx, this);
			popWindow.setTitleStr1("刷新");
			popWindow.setTitleStr2("在线询价");
			popWindow.setTitleStr3("查询");
		  
			popWindow.setIcon1(R.drawable.comm_list_alert_refresh);
			popWindow.setIcon2(R.drawable.comm_list_alert_machine);
			popWindow.setIcon3(R.drawable.comm_list_alert_search);
	  }
	  popWindow.showDialog();
  }
  
  /**
   * The switch unboxes flag, so a null flag throws NullPointerException; flags other than 0, 1 and
   * 2 do nothing. Flags 1 and 2 cast ctx to Activity, so ctx must be one.
   */
  public void onTopClickListener(Integer flag){
	  switch (flag) {
		case 1:
			ActivityAnimationUtils.commonTransition((Activity)ctx, NearBySendMessageActivity.class, 5, 1,"parentType",false);
			break;
		case 2:
			ActivityAnimationUtils.commonTransition((Activity)ctx, NearByMachineSearchActivity.class, 5,false);
			// The search screen is started and the page at the index in tag is reloaded as well.
			this.fightPage(tag);
			break;
		case 0:
			menuPg.setVisibility(View.VISIBLE);
			this.fightPage(tag);
			break;
		}
  }
  
  /**
   * 选择面板按钮点击
   */
	public void chioceBtnOnclickLisenter(Integer tag) {
		// setCurrentItem fires onPageSelected when the index changes, which reloads that page;
		// clicking the tab already shown only re-highlights it. Values outside 0 to 3 skip the
		// switch but are still stored in tag.
		switch (tag) {
		case 0:
			viewPager.setCurrentItem(0);
			changeChioceMenu(tag);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			changeChioceMenu(tag);
			break;
		case 2:
			viewPager.setCurrentItem(2);
			changeChioceMenu(tag);
			break;
		case 3:
			viewPager.setCurrentItem(3);
			changeChioceMenu(tag);
			break;
		}
		this.tag = tag;
	}
	
	public void changeChioceMenu(int tg){
		// All four tabs are reset to gray with no frame background before the chosen one is
		// highlighted, so an index outside 0 to 3 leaves none highlighted.
		this.oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		this.twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		this.threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		this.fourBtn.setTextColor(ctx.getResources().getColor(R.drawable.textGray));
		this.oneFrame.setBackgroundResource(0);
		this.twoFrame.setBackgroundResource(0);
		this.threeFrame.setBackgroundResource(0);
		this.fourFrame.setBackgroundResource(0);
		switch(tg){
		case 0:
			this.oneBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			this.oneFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 1:
			this.twoBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			this.twoFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 2:
			this.threeBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			this.threeFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		case 3:
			this.fourBtn.setTextColor(ctx.getResources().getColor(R.drawable.comm_liugong));
			this.fourFrame.setBackgroundResource(R.drawable.comm_choice_top_bg_selected);
			break;
		}
	}
	
	public void fightPage(int posistion){
		this.changeChioceMenu(posistion);
		// Example: position 2 highlights the third tab and calls threeView.flushPage(0, 1, 4).
		switch(posistion){
		case 0:
			this.oneView.flushPage(0, 1, 2);
			break;
		case 1:
			this.twoView.flushPage(0, 1, 3);
			break;
		case 2:
			this.threeView.flushPage(0, 1, 4);
			break;
		case 3:
			this.fourView.flushPage(0, 1, 5);
			break;
		}
	}
  
  /**
   * 获取 本界面
   * @return View
   */
  public View getView() { return view; }	
  
  /**
   * 设置 本界面
   * @param view void
   */
  public void setView(View view) { this.view = view; }

  /**
   * 获取 本界面的运行环境
   * @return Context
   */
  public Context getCtx() { return ctx; }

  /**
   * 设置 本界面的运行环境
   * @param ctx void
   */
  public void setCtx(Context ctx) { this.ctx = ctx; }

/**
 * Replaces only the stored reference; the header text set in initPages stays on the inflated view.
 */
public void setTitle(TextView title) {
	this.title = title;
}

public TextView getTitle() {
	return title;
}
}

/*
 * Shows a category screen with fifteen selectable entries, indexed 0 to 14, and a content area
 * that holds one NearByProductTypeView at a time. The starting index comes from the launching
 * Intent's "tag" extra and goes through chioceBtnOnclickLisenter, documented as the button group's
 * click handler. That method first calls changeStyle to highlight the chosen entry. It then builds
 * that index's view if needed, caches its root in contentViewMap, and swaps it into contentView in
 * place of the view for the previous index held in tag. A separate callCenter button opens
 * NearBySendMessageActivity.
 */
package com.dorsara.home.page.near.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsara.activity.user.col.dialog.OpConfirmDialog;
import com.dorsara.home.page.near.activity.NearBySendMessageActivity;
import com.dorsara.home.page.near.product.view.NearByProductTypeView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 同城分类列表页面
 */
public class NearByProductListActivity extends JEREHBaseActivity {

	/**
	 * Container that, after each selection, holds the chosen category's root view; swapping
	 * depends on finding the previously shown view through tag.
	 */
	private LinearLayout contentView;

	/**
	 * Cache from category index (0–14) to that category's root view, so choosing an index again
	 * reuses the view instead of building a new one; filled lazily, except index 0, which initPage
	 * fills up front.
	 */
	private Map<Integer, View> contentViewMap;

	/**
	 * Entry labels, indexed 0 (oneBtn) to 14 (fiftyBtn) in declaration order; changeStyle gives
	 * the selected one white text and the rest black.
	 */
	private UITextView oneBtn;
	private UITextView twoBtn;
	private UITextView threeBtn;
	private UITextView fourBtn;
	private UITextView fiveBtn;
	private UITextView sixBtn;
	private UITextView sevenBtn;
	private UITextView eightBtn;
	private UITextView nineBtn;
	private UITextView tenBtn;
	private UITextView eleBtn;
	private UITextView tweBtn;
	private UITextView thirtyBtn;
	private UITextView fourtyBtn;
	private UITextView fiftyBtn;

	/**
	 * Background frames paired one-to-one with the labels above; the selected index gets the
	 * pressed background and every other frame has its background cleared.
	 */
	private UIFrameLayout oneFrame;
	private UIFrameLayout twoFrame;
	private UIFrameLayout threeFrame;
	private UIFrameLayout fourFrame;
	private UIFrameLayout fiveFrame;
	private UIFrameLayout sixFrame;
	private UIFrameLayout sevenFrame;
	private UIFrameLayout eightFrame;
	private UIFrameLayout nineFrame;
	private UIFrameLayout tenFrame;
	private UIFrameLayout eleFrame;
	private UIFrameLayout tweFrame;
	private UIFrameLayout thirtyFrame;
	private UIFrameLayout fourtyFrame;
	private UIFrameLayout fiftyFrame;

	/**
	 * Scrollable column of entries; initPage scrolls it so the initially selected entry comes into
	 * view.
	 */
	private ScrollView typeList;

	/**
	 * Index of the category currently shown, 0 by default; read before being overwritten to find
	 * the view to remove, and used as the scroll multiplier in initPage.
	 */
	private int tag;
	
	/**
	 * Category views for indexes 0 (newView) to 14 (yylView) in declaration order, each created
	 * the first time its index is selected and reused afterwards.
	 */
	private NearByProductTypeView newView;
	
	private NearByProductTypeView zjjView;
	
	private NearByProductTypeView wjjView;
	
	private NearByProductTypeView qzjView;
	
	private NearByProductTypeView yljView;
	
	private NearByProductTypeView ttjView;
	
	private NearByProductTypeView ccView;
	
	private NearByProductTypeView xxjView;
	
	private NearByProductTypeView pdjView;
	
	private NearByProductTypeView tpjView;
	
	private NearByProductTypeView xpjView;
	
	private NearByProductTypeView cksbView;
	
	private NearByProductTypeView hntView;
	
	private NearByProductTypeView zgsbView;
	
	private NearByProductTypeView yylView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initPage, because every findViewById there resolves
		// against this layout.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comm_product_page_view1);
		
		this.initPage();

		// The tip dialog is opened at the end of onCreate, after the initial category view and
		// selection are in place.
		OpConfirmDialog viewDialog = new OpConfirmDialog();
		viewDialog.openFirstTipDialog(this, this, 1,"");		
	}

	/**
	 * Binds the views, preloads category 0, applies the selection from the Intent, scrolls the
	 * list to it and wires the contact button; it must run after setContentView.
	 */
	public void initPage() {
		((View)findViewById(R.id.menuRightBtn)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.menuBtn)).setText("产品中心");
		contentView = (LinearLayout) this.findViewById(R.id.contentView);

		// A fresh map on each call, so any views cached before are dropped.
		contentViewMap = new HashMap<Integer, View>();

		// All frames and labels must be bound before the selection call below, because its first
		// step, changeStyle, touches every one of them.
		oneFrame = (UIFrameLayout) findViewById(R.id.oneFrame);
		twoFrame = (UIFrameLayout) findViewById(R.id.twoFrame);
		threeFrame = (UIFrameLayout) findViewById(R.id.threeFrame);
		fourFrame = (UIFrameLayout) findViewById(R.id.fourFrame);
		fiveFrame = (UIFrameLayout) findViewById(R.id.fiveFrame);
		sixFrame = (UIFrameLayout) findViewById(R.id.sixFrame);
		sevenFrame = (UIFrameLayout) findViewById(R.id.sevenFrame);
		eightFrame = (UIFrameLayout) findViewById(R.id.eightFrame);
		nineFrame = (UIFrameLayout) findViewById(R.id.nineFrame);
		tenFrame = (UIFrameLayout) findViewById(R.id.tenFrame);
		eleFrame = (UIFrameLayout) findViewById(R.id.eleFrame);
		tweFrame = (UIFrameLayout) findViewById(R.id.tweFrame);
		thirtyFrame = (UIFrameLayout) findViewById(R.id.thirtyFrame);
		fourtyFrame = (UIFrameLayout) findViewById(R.id.fourtyFrame);
		fiftyFrame = (UIFrameLayout) findViewById(R.id.fiftyFrame);

		oneBtn = (UITextView) findViewById(R.id.oneBtn);
		twoBtn = (UITextView) findViewById(R.id.twoBtn);
		threeBtn = (UITextView) findViewById(R.id.threeBtn);
		fourBtn = (UITextView) findViewById(R.id.fourBtn);
		fiveBtn = (UITextView) findViewById(R.id.fiveBtn);
		sixBtn = (UITextView) findViewById(R.id.sixBtn);
		sevenBtn = (UITextView) findViewById(R.id.sevenBtn);
		eightBtn = (UITextView) findViewById(R.id.eightBtn);
		nineBtn = (UITextView) findViewById(R.id.nineBtn);
		tenBtn = (UITextView) findViewById(R.id.tenBtn);
		eleBtn = (UITextView) findViewById(R.id.eleBtn);
		tweBtn = (UITextView) findViewById(R.id.tweBtn);
		thirtyBtn = (UITextView) findViewById(R.id.thirtyBtn);
		fourtyBtn = (UITextView) findViewById(R.id.fourtyBtn);
		fiftyBtn = (UITextView) findViewById(R.id.fiftyBtn);
		
		this.typeList = (ScrollView)findViewById(R.id.typeList);
		
		//默认把新品加进Map
		this.newView = new NearByProductTypeView(this,0,0,1,"");
		contentViewMap.put(0, newView.getView());
		contentView.addView(contentViewMap.get(0));
		// The "tag" extra picks the initial category, expected in 0–14; by the next line's end the
		// field tag holds this value.
		Integer type = JEREHCommNumTools.getFormatInt(getIntent().getSerializableExtra("tag"));
		this.chioceBtnOnclickLisenter(type);
		
		// post defers the scroll until after the layout pass, when the list has been measured. The
		// runnable reads the field tag, already set by the selection above. The offset is 50dp per
		// index converted to pixels: index 4 gives 200dp, which is 600 px at a density of 3.
		this.typeList.post(new Runnable() {
            public void run() {
                    typeList.smoothScrollTo(0, tag*JEREHCommonBasicTools.dip2px(NearByProductListActivity.this, 50));
            }
		});
		
		// Opens NearBySendMessageActivity through ActivityAnimationUtils.commonTransition with the
		// arguments as given.
		findViewById(R.id.callCenter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(NearByProductListActivity.this, NearBySendMessageActivity.class, 5,1,"parentType",false);
			}
		});
		
	}

	/**
	 * 按钮组点击事件
	 */
	public void chioceBtnOnclickLisenter(final Integer tag) {

		// Highlights the chosen entry first. Then, for that index, it builds the category view if
		// the cache has none, refreshes it with flushPageBtn, and puts it in place of the view
		// shown for the old tag.
		changeStyle(tag);

		// Each case follows the same pattern and differs only in its view field and constructor
		// arguments. Adding a category needs a case here, a new frame/label pair, and a matching
		// case in changeStyle. A value outside 0–14 matches no case, so contentView is left as it
		// is.
		switch (tag) {

		// 新品
		case 0:
			// The inner null check keeps an existing view object and only restores its cache
			// entry; for index 0 the view already exists from initPage.
			if (contentViewMap.get(tag) == null) {
				if(newView == null) {
					this.newView = new NearByProductTypeView(this,0,0,1,"");
				}
				contentViewMap.put(tag, newView.getView());
			}
			// flushPageBtn runs on every selection, including choosing the index already shown.
			this.newView.flushPageBtn();
			// The lookup uses this.tag, the previous selection, which is updated only after the
			// switch. Choosing the shown index removes and re-adds the same view, so contentView
			// still holds a single category view.
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 1:
			if (contentViewMap.get(tag) == null) {
				if(zjjView == null) {
					this.zjjView = new NearByProductTypeView(this,0,28,0,"");
				}
				contentViewMap.put(tag, zjjView.getView());
			}
			this.zjjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 2:
			if (contentViewMap.get(tag) == null) {
				if(wjjView == null) {
					this.wjjView = new NearByProductTypeView(this,0,36,0,"");
				}
				contentViewMap.put(tag, wjjView.getView());
			}
			this.wjjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 3:
			if (contentViewMap.get(tag) == null) {
				if(qzjView == null) {
					this.qzjView = new NearByProductTypeView(this,0,40,0,"");
				}
				contentViewMap.put(tag, qzjView.getView());
			}
			this.qzjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 4:
			if (contentViewMap.get(tag) == null) {
				if(yljView == null) {
					this.yljView = new NearByProductTypeView(this,0,43,0,"");
				}
				contentViewMap.put(tag, yljView.getView());
			}
			this.yljView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 5:
			if (contentViewMap.get(tag) == null) {
				if(ttjView == null) {
					this.ttjView = new NearByProductTypeView(this,0,52,0,"");
				}
				contentViewMap.put(tag, ttjView.getView());
			}
			this.ttjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 6:
			if (contentViewMap.get(tag) == null) {
				if(ccView == null) {
					this.ccView = new NearByProductTypeView(this,0,53,0,"");
				}
				contentViewMap.put(tag, ccView.getView());
			}
			this.ccView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 7:
			if (contentViewMap.get(tag) == null) {
				if(xxjView == null) {
					this.xxjView = new NearByProductTypeView(this,0,58,0,"");
				}
				contentViewMap.put(tag, xxjView.getView());
			}
			this.xxjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 8:
			if (contentViewMap.get(tag) == null) {
				if(pdjView == null) {
					this.pdjView = new NearByProductTypeView(this,0,61,0,"");
				}
				contentViewMap.put(tag, pdjView.getView());
			}
			this.pdjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 9:
			if (contentViewMap.get(tag) == null) {
				if(tpjView == null) {
					this.tpjView = new NearByProductTypeView(this,0,62,0,"");
				}
				contentViewMap.put(tag, tpjView.getView());
			}
			this.tpjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 10:
			if (contentViewMap.get(tag) == null) {
				if(xpjView == null) {
					this.xpjView = new NearByProductTypeView(this,0,63,0,"");
				}
				contentViewMap.put(tag, xpjView.getView());
			}
			this.xpjView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 11:
			if (contentViewMap.get(tag) == null) {
				if(cksbView == null) {
					this.cksbView = new NearByProductTypeView(this,0,64,0,"");
				}
				contentViewMap.put(tag, cksbView.getView());
			}
			this.cksbView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 12:
			if (contentViewMap.get(tag) == null) {
				if(hntView == null) {
					this.hntView = new NearByProductTypeView(this,0,68,0,"");
				}
				contentViewMap.put(tag, hntView.getView());
			}
			this.hntView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 13:
			if (contentViewMap.get(tag) == null) {
				if(zgsbView == null) {
					this.zgsbView = new NearByProductTypeView(this,0,69,0,"");
				}
				contentViewMap.put(tag, zgsbView.getView());
			}
			this.zgsbView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		case 14:
			if (contentViewMap.get(tag) == null) {
				if(yylView == null) {
					this.yylView = new NearByProductTypeView(this,0,70,0,"");
				}
				contentViewMap.put(tag, yylView.getView());
			}
			this.yylView.flushPageBtn();
			contentView.removeView(contentViewMap.get(this.tag));
			contentView.addView(contentViewMap.get(tag));
			break;
		}

		// 记录最后一次点击的Btn选项
		this.tag = tag;
	}

	/**
	 * 将所有按钮颜色重置为最初的,改变 当前点击的按钮颜色
	 */
	public void changeStyle(int tag) {

		// Clears the background and sets black text on all fifteen entries, then marks only the
		// chosen index. An index outside 0–14 leaves every entry unselected.
		this.oneFrame
				.setBackgroundResource(0);
		// The text colors are referenced through R.drawable ids and read as color values by
		// getColor.
		this.oneBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.twoFrame
				.setBackgroundResource(0);
		this.twoBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.threeFrame
				.setBackgroundResource(0);
		this.threeBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.fourFrame
				.setBackgroundResource(0);
		this.fourBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.fiveFrame
				.setBackgroundResource(0);
		this.fiveBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.sixFrame
				.setBackgroundResource(0);
		this.sixBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.sevenFrame
				.setBackgroundResource(0);
		this.sevenBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.eightFrame
				.setBackgroundResource(0);
		this.eightBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.nineFrame
				.setBackgroundResource(0);
		this.nineBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.tenFrame
				.setBackgroundResource(0);
		this.tenBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.eleFrame
				.setBackgroundResource(0);
		this.eleBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.tweFrame
				.setBackgroundResource(0);
		this.tweBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.thirtyFrame
				.setBackgroundResource(0);
		this.thirtyBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.fourtyFrame
				.setBackgroundResource(0);
		this.fourtyBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));
		this.fiftyFrame
				.setBackgroundResource(0);
		this.fiftyBtn.setTextColor(getResources().getColor(
				R.drawable.textBlack));

		// Index n maps to the (n+1)th frame/label pair in declaration order. For example, 0 maps
		// to oneFrame/oneBtn, 12 to thirtyFrame/thirtyBtn and 14 to fiftyFrame/fiftyBtn.
		switch (tag) {

		case 0:
			this.oneFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.oneBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 1:
			this.twoFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.twoBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 2:
			this.threeFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.threeBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 3:
			this.fourFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.fourBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 4:
			this.fiveFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.fiveBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 5:
			this.sixFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.sixBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 6:
			this.sevenFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.sevenBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 7:
			this.eightFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.eightBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 8:
			this.nineFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.nineBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 9:
			this.tenFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.tenBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 10:
			this.eleFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.eleBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 11:
			this.tweFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.tweBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 12:
			this.thirtyFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.thirtyBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 13:
			this.fourtyFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.fourtyBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		case 14:
			this.fiftyFrame
					.setBackgroundResource(R.drawable.product_left_select_bg_press);
			this.fiftyBtn.setTextColor(getResources().getColor(R.drawable.white));
			break;
		}
	}

	/**
	 * Closes the screen with a slide-right animation; overridePendingTransition comes right after
	 * finish so the animation applies to this exit.
	 */
	@Override
	public void jumpToActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}

/*
 * Builds the detail page for one BbsGift. The constructor inflates a layout, fills the top bar and
 * embeds a NearByGiftNormalDetailView as the page's only content view. The right bar button opens
 * a share dialog that is built once from the gift's fields. At the end of initPages, obj is
 * replaced with the copy loaded from the local database by id. As a result, the share dialog reads
 * that copy while the embedded view keeps the object the caller passed in.
 */
package com.dorsara.home.page.near.detail.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsGift;
import com.dorsara.home.page.near.detail.page.normal.NearByGiftNormalDetailView;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

@TargetApi(3)
public class NearByGiftDetailView {
	private View view;
	private Context ctx;
	public BbsGift obj;
	/**
	 * Content views keyed by integer; initPages stores the normal view under key 1 and adds that
	 * same entry to contentView.
	 */
	public Map<Integer, View> contentViewMap;
	private LinearLayout contentView;
	private ProgressBar menuPg;
	private TextView title;
	protected DialogShare dialogShare;
	private OPControlCenter controlCenter;

	public NearByGiftNormalDetailView normalView;

	public NearByGiftDetailView(Context ctx, BbsGift obj) {
		this.ctx = ctx;
		this.obj = obj;
		contentViewMap = new HashMap<Integer, View>();
		controlCenter = new OPControlCenter(ctx, ctx);
		initPages();
	}

	public void initPages() {
		view = LayoutInflater.from(this.ctx).inflate(R.layout.nearby_gift_detail_page, null);
		
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		// The bar starts visible and is handed to the normal detail view below together with the
		// gift.
		menuPg.setVisibility(View.VISIBLE);
		UIButton rightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		rightBtn.setBackgroundResource(R.drawable.comm_top_button_more);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onInfoEditBtnClickLisenter();
			}
		});
		
		title = (TextView) view.findViewById(R.id.menuBtn);
		// The title is the gift name passed through SubString with bounds 0 and 20 and a true
		// flag, which keeps the bar text short.
		title.setText(JEREHCommonStrTools.SubString(obj.getGiftName(), 0, 20,
				true));
		
		normalView = new NearByGiftNormalDetailView(ctx, obj, menuPg);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		contentViewMap.put(1, normalView.getView());
		contentView.addView(contentViewMap.get(1));
		
		// This runs after the normal view is built, so that view was created from the caller's
		// object, not from this loaded one.
		obj = (BbsGift) JEREHDBService.load(this.ctx, BbsGift.class, obj.getId());
	}
	
	public void onInfoEditBtnClickLisenter() {
		// The dialog is created on the first tap and reused afterwards, so later taps show the
		// values read at that first tap even if obj changes.
		if(dialogShare == null){
			dialogShare = new DialogShare(getCtx(), controlCenter,obj.getId(),"",obj.getGiftName(),JEREHCommonStrTools.getFormatStr(obj.getGiftSummary()), "http://share.example/costomer/share/gift/detail.jsp?id="+obj.getId(),obj.getGiftImg());
		}
		dialogShare.showDialog();
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

}

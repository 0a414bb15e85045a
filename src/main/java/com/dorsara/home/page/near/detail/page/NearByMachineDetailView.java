/*
 * Builds the detail page for one BbsPublicProduct. The constructor creates an OPControlCenter,
 * inflates a layout, titles the bar with the model name and embeds a
 * NearByMachineNormalDetailView. That view receives the title view, the progress bar and the
 * control center, so it shares them with this page. The right bar button opens a share dialog,
 * made once, that uses obj as reloaded from the local database at the end of initPages.
 */
package com.dorsara.home.page.near.detail.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.home.page.near.detail.page.normal.NearByMachineNormalDetailView;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

@TargetApi(3)
public class NearByMachineDetailView {
	private View view;
	private Context ctx;
	private BbsPublicProduct obj;
	private LinearLayout contentView;
	private ProgressBar menuPg;
	private Map<Integer, View> contentViewMap;
	protected DialogShare dialogShare;
	private TextView title;

	private NearByMachineNormalDetailView normalView;

	/**
	 * Created in the constructor before initPages, because both the normal view and the share
	 * dialog take it.
	 */
	private OPControlCenter controlCenter;

	public NearByMachineDetailView(Context ctx, BbsPublicProduct obj) {
		this.ctx = ctx;
		this.obj = obj;
		contentViewMap = new HashMap<Integer, View>();
		// The same context is passed for both constructor arguments.
		controlCenter = new OPControlCenter(ctx, ctx);
		initPages();

	}

	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(
				R.layout.nearby_machine_detail_page, null);
		menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
		menuPg.setVisibility(View.VISIBLE);
		
		view.findViewById(R.id.menuRightBtn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onInfoEditBtnClickLisenter();
			}
		});
		
		title = (TextView) view.findViewById(R.id.menuBtn);
		// The title shows the model name only; the share dialog instead combines the product name
		// with the model name.
		title.setText(obj.getModelName());
		
		normalView = new NearByMachineNormalDetailView(ctx, obj, menuPg, title, controlCenter);
		contentView = (LinearLayout) view.findViewById(R.id.contentView);
		contentViewMap.put(1, normalView.getView());
		contentView.addView(contentViewMap.get(1));
		// This runs after the normal view is built, so that view keeps the caller's object while
		// the share dialog reads this loaded copy.
		obj = (BbsPublicProduct) JEREHDBService.load(this.ctx, BbsPublicProduct.class, obj.getId());
	}
	
	public void onInfoEditBtnClickLisenter() {
		if(dialogShare == null){
			// The dialog is tagged "MACHINE", and its shared title joins product name and model
			// name with no separator, e.g. "X" and "200" give "X200". It is built on the first tap
			// only and reused afterwards.
			dialogShare = new DialogShare(getCtx(), controlCenter,obj.getId(),"MACHINE",obj.getProductName()+obj.getModelName(),JEREHCommonStrTools.getFormatStr(obj.getSummary()), "http://share.example/costomer/share/machine/detail.jsp?id="+obj.getId(),obj.getImgSmall());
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

/*
 * Fills the product parameter screen of NearByQueryProductParameterActivity from one
 * BbsQueryProduct. The constructor only stores the activity and the product. initPages then looks
 * up views by id, runs each product value through JEREHCommonStrTools.getFormatStr, writes it into
 * its text view, and loads the image through UIImageView.setImageUrl. The fields above the id test
 * are written on every call, while the measured values with units are written only when the
 * product id is positive, and that same test shows or hides the two detail panels. initPages must
 * run after the activity's layout holding these ids is in place.
 */
package com.dorsara.home.page.near.query.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsQueryProduct;
import com.dorsara.home.page.near.query.activity.NearByQueryProductParameterActivity;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

public class NearByQueryProductParameterViewControl {

	/**
	 * Set once in the constructor and read only by initPages; product must be non-null by then,
	 * since every value is read from it with no check.
	 */
	private NearByQueryProductParameterActivity activity;
	private BbsQueryProduct product;
	/**
	 * Null until initPages assigns them; only these views and the two panels are kept as fields,
	 * while every other view is looked up, written once and not stored.
	 */
	private TextView machineName , summaryData ,menuBtn;
	/**
	 * Shown together or hidden together by the id test in initPages.
	 */
	private LinearLayout machineParameterPanel , explainPanel;
	/**
	 * Does no view work, so it can run before the activity's layout exists; views are touched only
	 * in initPages.
	 */
	public NearByQueryProductParameterViewControl(NearByQueryProductParameterActivity activity ,BbsQueryProduct product){
		this.activity 		 = activity;
		this.product 		 = product;
	}
	
	/**
	 * Each call looks the views up again and rewrites their text, so repeating it with the same
	 * product gives the same screen. findViewById returns null for an id missing from the current
	 * layout, which would make the following setText or setVisibility call throw.
	 */
	public void initPages(){
		// GONE, unlike INVISIBLE, also frees the button's space in the layout.
		activity.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		machineName 		 = (TextView) activity.findViewById(R.id.machineId);
		menuBtn = (TextView)activity.findViewById(R.id.menuBtn);
		machineParameterPanel 		 = (LinearLayout) activity.findViewById(R.id.machineParameterPanel);
		explainPanel = (LinearLayout)activity.findViewById(R.id.explainPanel);
		summaryData			 = (TextView) activity.findViewById(R.id.summaryData);
		
		// The same formatted model string goes into machineName and menuBtn, so the two always
		// show matching text.
		machineName.setText(JEREHCommonStrTools.getFormatStr(this.product.getProductModel()));
		menuBtn.setText(JEREHCommonStrTools.getFormatStr(this.product.getProductModel()));
		// Joins five values with "/" in a fixed order: model, fdj, qdq, gzzz, bucket type; for
		// example, formatted values A, B, C, D and E give "A/B/C/D/E", four separators for five
		// parts.
		summaryData.setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getProductModel()))
				 			.append("/").append(JEREHCommonStrTools.getFormatStr(this.product.getFdj()))
				 			.append("/").append(JEREHCommonStrTools.getFormatStr(this.product.getQdq()))
				 			.append("/").append(JEREHCommonStrTools.getFormatStr(this.product.getGzzz()))
				 			.append("/").append(JEREHCommonStrTools.getFormatStr(this.product.getBucketType())).toString());
		
		((TextView) this.activity.findViewById(R.id.fdjData)).setText(JEREHCommonStrTools.getFormatStr(product.getFdj()));
		((TextView) this.activity.findViewById(R.id.bsxData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBsx()));
		((TextView) this.activity.findViewById(R.id.qdqData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getQdq()));
		((TextView) this.activity.findViewById(R.id.yyxtData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getYyxt()));
		((TextView) this.activity.findViewById(R.id.kongtiaoData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getKongtiao()));
		((TextView) this.activity.findViewById(R.id.jzrhData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getJzrh()));
		((TextView) this.activity.findViewById(R.id.yinxiangData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getYinxiang()));
		((TextView) this.activity.findViewById(R.id.workDeviceData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getGzzz()));
		((TextView) this.activity.findViewById(R.id.accessoryData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getGzsj()));
		
		((TextView) this.activity.findViewById(R.id.shovelBucketTypeData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getShovelBucketType()));
		((TextView) this.activity.findViewById(R.id.bucketCapacityData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBucketCapacity()));
		((TextView) this.activity.findViewById(R.id.bucketWidthData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBucketWidth()));
		((TextView) this.activity.findViewById(R.id.knifePlateTypeData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getKnifePlateType()));
		((TextView) this.activity.findViewById(R.id.bucketToothTypeData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBucketToothType()));
		((TextView) this.activity.findViewById(R.id.bucketDescriptionData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBucketDescription()));
		((TextView) this.activity.findViewById(R.id.bucketTypeData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBucketType()));
		
		((UIImageView) this.activity.findViewById(R.id.imgData)).setImageUrl(JEREHCommonStrTools.getFormatStr(this.product.getImg()));
		((TextView) this.activity.findViewById(R.id.recommendationData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getRecommendation()));
		
		// Only a positive id counts as a full record: an id of 0 or below hides both panels and
		// leaves every field inside this branch unwritten, while the fields set above this test
		// are filled in either case.
		if(this.product.getId()>0){
			machineParameterPanel.setVisibility(View.VISIBLE);
			// Each measured value gets a fixed unit suffix after formatting, appended whatever the
			// value is, so if getFormatStr returns "1200" for getChang the text becomes "1200mm";
			// zzshxh and the fields from bjqxs onward get no suffix.
			explainPanel.setVisibility(View.VISIBLE);
			((TextView) this.activity.findViewById(R.id.zjzlData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZjzl())).append("kg").toString());
			((TextView) this.activity.findViewById(R.id.changData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getChang())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.kuanData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getKuan())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.gaoData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getGao())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.zhoujuData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZhouju())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.lunjuData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getLunju())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.zwbjwaiData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZwbjwai())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.zwbjneiData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZwbjnei())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.cfhzData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getCfhz())).append("kg").toString());
			((TextView) this.activity.findViewById(R.id.zdqylData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZdqyl())).append("Kn").toString());
			((TextView) this.activity.findViewById(R.id.cdwqlData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getCdwql())).append("kN").toString());
			((TextView) this.activity.findViewById(R.id.xzgdData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getXzgd())).append("mm").toString());
			((TextView) this.activity.findViewById(R.id.xzjlData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getXzjl())).append("mm").toString());
			
			((TextView) this.activity.findViewById(R.id.sxhData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getSxh())).append("s").toString());
			((TextView) this.activity.findViewById(R.id.ppnlData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getPpnl())).append("º").toString());
			((TextView) this.activity.findViewById(R.id.zzshxhData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getZzshxh()));
			((TextView) this.activity.findViewById(R.id.edglData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getEdgl())).append("kW(hp)@rpm").toString());
			((TextView) this.activity.findViewById(R.id.zdnjData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getZdnj())).append("N.m(lb.ft)@rpm").toString());
			((TextView) this.activity.findViewById(R.id.hylData)).setText(new StringBuilder().append(JEREHCommonStrTools.getFormatStr(this.product.getHyl())).append("g/kw.h").toString());
			((TextView) this.activity.findViewById(R.id.bjqxsData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBjqxs()));
			((TextView) this.activity.findViewById(R.id.bsxxsData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getBsxxs()));
			((TextView) this.activity.findViewById(R.id.qiaoData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getQiao()));
			((TextView) this.activity.findViewById(R.id.xczdqdxsData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getXczdqdxs()));
			((TextView) this.activity.findViewById(R.id.ltxsData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getLtxs()));
			((TextView) this.activity.findViewById(R.id.ltccData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getLtcc()));
			((TextView) this.activity.findViewById(R.id.cengjiData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getCengji()));
			((TextView) this.activity.findViewById(R.id.czxtData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getCzxt()));
			((TextView) this.activity.findViewById(R.id.jssktData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getJsskt()));
			((TextView) this.activity.findViewById(R.id.fgfflwData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getFgfflw()));
			((TextView) this.activity.findViewById(R.id.khzzData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getKhzz()));
			((TextView) this.activity.findViewById(R.id.qtjzrhData)).setText(JEREHCommonStrTools.getFormatStr(this.product.getQtjzrh()));
		}else{
			// GONE removes the panels from the layout; nothing here clears their text views, so
			// they keep whatever text they held before.
			machineParameterPanel.setVisibility(View.GONE);
			explainPanel.setVisibility(View.GONE);
		}
		
	}
}

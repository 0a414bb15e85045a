/*
 * Screen showing the products that match a chosen machine model and its options. onCreate reads
 * the model name, accessory and option list from the launching intent and passes them to
 * NearByQueryProductListView, then uses that view as its content. jumpToActivity closes the screen
 * with a slide-right animation.
 */
package com.dorsara.home.page.near.query.activity;

import android.os.Bundle;

import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.common.entity.BbsQueryModelOption;
import com.dorsara.home.page.near.query.view.NearByQueryProductListView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class NearByQueryProductListActivity extends JEREHBaseActivity {

	private NearByQueryProductListView dataListView;
	private String modelName;
	private List<BbsQueryModelOption> optionList;
	private BbsQueryAccessory accessory;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		optionList=new ArrayList<BbsQueryModelOption>();
		modelName=JEREHCommonStrTools.getFormatStr(getIntent().getSerializableExtra("modelName"));
		accessory=(BbsQueryAccessory)getIntent().getSerializableExtra("accessory");
		// The "optionList" extra is copied into a fresh list, and addAll throws
		// NullPointerException when that extra is absent, so the launching screen must always
		// supply it.
		optionList.addAll((ArrayList<BbsQueryModelOption>)getIntent().getSerializableExtra("optionList"));
		dataListView=new NearByQueryProductListView(this,modelName,optionList,accessory);
		setContentView(dataListView.getView());
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}

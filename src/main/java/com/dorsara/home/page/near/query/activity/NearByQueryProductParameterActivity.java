/*
 * Detail screen for one product. It sets the detail layout and reads the "product" extra that
 * NearByQueryProductListView sends on item click. NearByQueryProductParameterViewControl then
 * builds the pages for that product.
 */
package com.dorsara.home.page.near.query.activity;

import android.os.Bundle;

import com.dorsara.common.entity.BbsQueryProduct;
import com.dorsara.home.page.near.query.view.NearByQueryProductParameterViewControl;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

public class NearByQueryProductParameterActivity extends JEREHBaseActivity {

	private NearByQueryProductParameterViewControl viewControl;
	private BbsQueryProduct product;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zzj_product_detail);
		product=(BbsQueryProduct)this.getIntent().getSerializableExtra("product");
		viewControl=new NearByQueryProductParameterViewControl(this, product);
		viewControl.initPages();
	}

	@Override
	public void jumpToActivity() {
		// Finishing first and then overriding the transition makes the slide-right animation apply
		// to this screen as it closes.
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

}

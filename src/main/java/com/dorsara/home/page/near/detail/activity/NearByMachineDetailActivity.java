/*
 * Opens the machine detail page for a machine that may arrive as one of three entity types, and
 * turns it into a BbsPublicProduct before building NearByMachineDetailView. If the intent also
 * carries a non-empty list of product details, a bottom view listing them goes inside the page's
 * contentView before the page becomes the content view. jumpToActivity closes the screen with a
 * slide-right animation.
 */
package com.dorsara.home.page.near.detail.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsPublicProductDetail;
import com.dorsara.common.entity.BbsResourcesMachine;
import com.dorsara.home.page.near.detail.page.NearByMachineDetailView;
import com.dorsara.home.page.near.detail.page.normal.adapter.NearByDetailBottomView;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Machine detail screen. The machine comes under the "machine" extra as a BbsPublicProduct, a
 * BbsPublicProductDetail or a BbsResourcesMachine; the page refetches the product by its id. The
 * other items of the same product may come under "newslist" and are listed below it.
 */
public class NearByMachineDetailActivity extends JEREHBaseActivity {

	private BbsPublicProduct bbsObject;

	private NearByMachineDetailView nearByPage;

	private NearByDetailBottomView bottomView;

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getProduct never returns null, so the view always gets a product; a missing or
		// unrecognised extra gives an empty one.
		bbsObject = getProduct(getIntent().getSerializableExtra("machine"));
		nearByPage = new NearByMachineDetailView(this, bbsObject);

		ArrayList<BbsPublicProductDetail> newsList = (ArrayList<BbsPublicProductDetail>) getIntent()
				.getSerializableExtra("newslist");
		// A null list and an empty list both skip the bottom view, which leaves bottomView null.
		if (newsList != null && !newsList.isEmpty()) {
			bottomView = new NearByDetailBottomView(this, newsList);
			((LinearLayout) nearByPage.getView().findViewById(R.id.contentView)).addView(bottomView.getView());
		}
		setContentView(nearByPage.getView());
	}

	/**
	 * A BbsPublicProduct is returned as it is. A BbsPublicProductDetail has its id, names, summary
	 * and image copied into a new product. A BbsResourcesMachine gives only its id, and anything
	 * else gives a blank product.
	 */
	private BbsPublicProduct getProduct(Serializable machine) {
		if (machine instanceof BbsPublicProduct) {
			return (BbsPublicProduct) machine;
		}
		BbsPublicProduct product = new BbsPublicProduct();
		if (machine instanceof BbsPublicProductDetail) {
			BbsPublicProductDetail detail = (BbsPublicProductDetail) machine;
			product.setId(detail.getId());
			product.setProductName(detail.getProductName());
			product.setModelName(detail.getModelName());
			product.setSummary(detail.getSummary());
			product.setImg(detail.getImg());
			// The detail has only one image, so it fills both the large and the small image
			// fields.
			product.setImgSmall(detail.getImg());
		} else if (machine instanceof BbsResourcesMachine) {
			product.setId(((BbsResourcesMachine) machine).getId());
		}
		return product;
	}

	@Override
	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}

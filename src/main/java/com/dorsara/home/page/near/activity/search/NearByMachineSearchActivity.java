/*
 * A machine search form: a spinner is filled from the base data list for code "CD00003", and the
 * form fields are bound to a BbsPublicProduct. Calls must run in order: initFormObject creates the
 * product, checkFormData copies the form values into it, and newThreadToSubmit then reads its ton
 * id and model name. Those two values open the product search list activity.
 */
package com.dorsara.home.page.near.activity.search;

import android.os.Bundle;
import android.widget.TextView;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.home.page.near.product.activity.NearByProductSearchListActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UISpinner;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearByMachineSearchActivity extends JEREHBaseFormActivity {
	
	private BbsPublicProduct product;
	private UIButton menuRightBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_nearby_machine_view_layout);
		TextView title = (TextView) findViewById(R.id.menuBtn);
		title.setText("设备搜索");
		
		menuRightBtn = (UIButton) findViewById(R.id.menuRightBtn);
		menuRightBtn.setText("搜索");
		// Resource id 0 clears the button's background, so "搜索" shows as bare text in the title
		// bar.
		menuRightBtn.setBackgroundResource(0);
		
		UISpinner spinner = (UISpinner) findViewById(R.machine.tonId);
		List<BbsCommBaseCodeDetail> baseDataist = BaseDataControlService.getBaseDataList(this, "CD00003");
		spinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyList(baseDataist));
		// Must run before any submit, because checkFormData and newThreadToSubmit both dereference
		// product.
		initFormObject();
		commHiddenKeyboard();
	}

	@Override
	public boolean initFormObject() {
		product = new BbsPublicProduct();
		return super.initFormObject();
	}

	@Override
	public boolean checkFormData() {
		// Copies the form values into product and accepts every input, so submission always goes
		// on to newThreadToSubmit.
		this.getFormObjectValue(product, true);
		return true;
	}
	

	@Override
	public void newThreadToSubmit() {
		// The model name travels under the key "keyWord", and the spinner's ton id travels under
		// "tonId".
		ActivityAnimationUtils.commonTransition(this, NearByProductSearchListActivity.class, 5, false,
				new HysProperty[] { new HysProperty("tonId", product.getTonId()), new HysProperty("keyWord", product.getModelName())});
	}

	public void jumpToActivity() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
}

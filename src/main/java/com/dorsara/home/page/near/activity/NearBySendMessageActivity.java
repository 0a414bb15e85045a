/*
 * Runs a product-inquiry form that builds and posts a BbsResourcesMessage. Contact name, phone and
 * area are prefilled from the stored user profile, and product and type come from intent extras.
 * Choosing a machine type loads its models from local storage, or fetches them on a worker thread
 * and caches them. It also prepares the matching sales outlet, whose phone the call button dials.
 * Submitting goes through a confirm dialog whose onConfirmSubmit callback resumes the base class
 * submit, and a successful post closes the screen once its alert is dismissed.
 */
package com.dorsara.home.page.near.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsResourcesMessage;
import com.dorsara.home.page.near.product.col.MachineCatalogCol;
import com.dorsara.home.page.near.product.col.MachineSaleoutletCol;
import com.dorsara.home.page.near.service.MachineControlService;
import com.dorsara.home.page.near.service.NearbyControlService;
import com.dorsara.home.page.near.service.SubmitNearbyControlService;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.List;

public class NearBySendMessageActivity extends JEREHBaseFormActivity {

	/**
	 * The record being built. It is created in initFormObject, and the model listener and
	 * checkFormData fill it further, so it must exist before any model is chosen.
	 */
	private BbsResourcesMessage message;

	private BbsMemberSelf memberSelf;

	private UITextView UItitle;

	private UIEditText linkName;

	private UIEditText telNo;

	private UIAreaGroup areaGroup;

	private SubmitNearbyControlService controlService;
	private UISpinner buyTimeSpinner;

	private UISpinner machineType;

	private UISpinner machineModel;

	private UIButton callBtnPanel;
	private UIImageView pic;

	/**
	 * Fixed at 1 and copied into the message only when validation passes.
	 */
	private int typeId = 1;

	private int parentId;

	/**
	 * Type id from the intent. A value above 0 makes initFormObject preselect both the type and
	 * the model.
	 */
	private int machineTypeId;

	private MachineControlService machineService;

	/**
	 * Created on the first type choice and then reused. Until it exists, checkPhoneNum only shows
	 * the no-phone alert.
	 */
	private MachineSaleoutletCol saleoutletCol;

	/**
	 * Read from the intent. The value 2 makes the form skip the purchase-time check.
	 */
	private int parentType;

	/**
	 * Image URL and title from the intent. Each chosen model's name replaces title, which is sent
	 * as the parent name.
	 */
	private String Img, title;

	/**
	 * Models for the current type. The worker thread in getProductListByNet writes it, and the
	 * posted callback reads it back on the UI thread.
	 */
	private List<BbsPublicProduct> productList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nearby_message_info);
		parentId = JEREHCommNumTools.getFormatInt(getIntent()
				.getSerializableExtra("parentId"));
		machineTypeId = JEREHCommNumTools.getFormatInt(getIntent()
				.getSerializableExtra("machineTypeId"));
		parentType = JEREHCommNumTools.getFormatInt(getIntent()
				.getSerializableExtra("parentType"));
		Img = JEREHCommonStrTools.getFormatStr(getIntent().getSerializableExtra(
				"Img"));
		title = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("title"));
		// One shared alert serves validation errors, the loading notice and submit results.
		alert = new UIAlertNormal(this);

		machineService = new MachineControlService(this);
		controlService = new SubmitNearbyControlService(this);
		// Views must be bound in initPages before initFormObject writes into them.
		initPages();
		initFormObject();
		commHiddenKeyboard();
	}

	public void initPages() {
		this.findViewById(R.id.summary).setVisibility(View.GONE);
		((TextView) findViewById(R.id.menuBtn)).setText("产品询价");
		((UIButton) findViewById(R.id.menuRightBtn)).setText("发送");
		((UIButton) findViewById(R.id.menuRightBtn)).setBackgroundResource(0);
		areaGroup = (UIAreaGroup) findViewById(R.order.areaId);

		pic = (UIImageView) this.findViewById(R.id.pic);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pic.getLayoutParams();
		// The picture height is two thirds of the helper's width, divided in integers first: 601 /
		// 3 = 200, times 2 = 400.
		layoutParams.height = JEREHCommonBasicTools.getDefaultWidth(this, 40)
				/ 3 * 2;
		pic.setLayoutParams(layoutParams);

		UItitle = (UITextView) this.findViewById(R.id.modelName);

		buyTimeSpinner = (UISpinner) findViewById(R.order.buyTime);

		machineType = (UISpinner) this.findViewById(R.order.machineType);
		machineModel = (UISpinner) this.findViewById(R.order.machineModel);

		linkName = (UIEditText) this.findViewById(R.order.linkName);
		telNo = (UIEditText) this.findViewById(R.order.telNo);

		callBtnPanel = (UIButton) this.findViewById(R.id.sendMessage);
		callBtnPanel.setText("拨打电话询价");
		callBtnPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPhoneNum();
			}
		});

		// Purchase-time choices come from base data code CD00006.
		List<BbsCommBaseCodeDetail> baseDataist = BaseDataControlService
				.getBaseDataList(NearBySendMessageActivity.this,
						"CD00006");
		UIControlUtils.UIDataControlUtils controlUtils = new UIControlUtils.UIDataControlUtils();
		buyTimeSpinner.init(controlUtils.getUIProperyList(baseDataist));

		// 获取设备类型
		machineType.setDelegateObject(this);
		// The callback is given by name, so this string must match the public method
		// onMachineTypeSelectChangeListener below.
		machineType.setOnclick("onMachineTypeSelectChangeListener");
		machineType.init(new UIControlUtils.UIDataControlUtils().getProductTypeList());

		// 获取机械型号
		machineModel.setDelegateObject(this);
		// The model spinner gets no items here; it is filled only once a type is chosen.
		machineModel.setOnclick("onMachineModelSelectChangeListener");
	}

	public void checkPhoneNum() {
		// 首先判断是否选择了设备类型

		if (machineType.getSpinnerSelectedPosistion() != -2) {
			// Dials only if the type listener has already loaded an outlet. Otherwise it reports
			// that no service phone was found.
			if (saleoutletCol != null && saleoutletCol.getSalesOutlets() != null) {
				JEREHCommonBasicTools.callTelephone(this,
						saleoutletCol.getSalesOutlets().getTel());
			} else {
				new UIAlertNormal(this, "对不起，没有找到相应销售点的服务电话！",
						R.drawable.rcd_cancel_icon, 1000).showDialog();
			}
		} else {
			new UIAlertNormal(this, "请选择询价设备类型", R.drawable.rcd_cancel_icon,
					1000).showDialog();
		}
	}

	/**
	 * Refills the model spinner for the chosen type, using local products first and the network
	 * only when none are stored. It then loads the sales outlet for that type so the call button
	 * can dial it.
	 */
	public void onMachineTypeSelectChangeListener(Integer tag) {

		int choosedTypeId = JEREHCommNumTools.getFormatInt(machineType
				.getSpinnerKey());
		productList = machineService.getProductsByTypeId(choosedTypeId);

		if (productList.size() > 0) {
			machineModel.init(new UIControlUtils.UIDataControlUtils()
					.getUIProperyListByProudct(productList));
		} else {// 说明本地没有数据,需要先从服务器获取
			// The fetch is asynchronous, so the outlet setup below starts before the models
			// arrive.
			getProductListByNet(choosedTypeId);
		}
		if (machineType.getSpinnerSelectedPosistion() != -2) {
			if (saleoutletCol == null) {
				saleoutletCol = new MachineSaleoutletCol(this);
			}
			// The spinner's type key is converted to the outlet flag before the outlet data is
			// loaded.
			saleoutletCol.initSaleoutData(MachineCatalogCol
					.convertMachineFlagToSaleoutFlag(JEREHCommNumTools
							.getFormatInt(machineType.getSpinnerKey())));
		}
	}

	/**
	 * Looks up the chosen product by id and shows its picture and name, skipping empty values so
	 * the earlier ones stay. It points the message at this product and keeps its name as the
	 * title.
	 */
	public void onMachineModelSelectChangeListener(Integer tag) {
		BbsPublicProduct product = new BbsPublicProduct();
		int id = JEREHCommNumTools.getFormatInt(machineModel.getSpinnerKey());
		product = machineService.getProductsById(id);
		if (product != null) {

			if (product.getImgSmall() != null
					&& !product.getImgSmall().equals("")) {
				pic.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(product
						.getImgSmall()));
			}

			if (product.getModelName() != null
					&& !product.getModelName().equals("")) {
				UItitle.setText(product.getModelName());
			}

			// Needs the message created in initFormObject, which is why that method builds the
			// message before calling this listener.
			message.setParentId(id);

			title = JEREHCommonStrTools.getFormatStr(product.getModelName());
		}
	}

	@Override
	public boolean initFormObject() {
		if (!Img.equals("")) {
			pic.setImageUrl(Img);
		}

		if (!title.equals("")) {
			UItitle.setText(title);
		}

		message = new BbsResourcesMessage();
		message.setParentId(parentId);// 设备ID
		message.setParentType(parentType); // 设备一级分类ID
		message.setParentName(title);

		// 取最新的用户资料完善该订单
		memberSelf = UserContants.getUserInfo(this);
		// The name is copied only when it is not blank. The phone is copied even when it is empty.
		if (memberSelf.getRealName() != null
				&& !JEREHCommonStrTools.getFormatStr(memberSelf.getRealName())
						.equalsIgnoreCase("")) {
			message.setLinkName(memberSelf.getRealName());
		}
		message.setTelNo(JEREHCommonStrTools.getFormatStr(memberSelf.getPhone()));
		// A profile area above 0 is used. Otherwise the system district id is used.
		if (memberSelf.getAreaId() > 0) {
			message.setAreaId(memberSelf.getAreaId());
		} else {
			message.setAreaId(JEREHCommNumTools
					.getFormatInt(AreaControlService.getDistrictAreaId(this)));// 设置为系统设定地区ID
		}
		linkName.setText(message.getLinkName());
		telNo.setText(message.getTelNo());
		if (message.getAreaId() > 0) {
			// Loads the area's full name from the local Bbs_Common_Area table by id. If no row is
			// found, the area text stays unchanged.
			BbsCommonArea area = (BbsCommonArea) JEREHDBService
					.singleLoadBySQL(
							this,
							BbsCommonArea.class,
							"SELECT * FROM Bbs_Common_Area WHERE AREA_ID="
									+ message.getAreaId());
			if (area != null) {
				areaGroup.setText(area.getNodeFullName());
			}
		} else {
			areaGroup.setText("");
		}
		// When the intent gave a type, the type and product are preselected. The model listener is
		// then run by hand to show the product's picture and name.
		if (machineTypeId > 0) {
			machineType.setSpinnerKey(machineTypeId);
			machineModel.setSpinnerKey(parentId);
			onMachineModelSelectChangeListener(0);
		}

		if (!title.equals("")) {
			machineModel.setText(title);
		}

		return true;
	}

	@Override
	public boolean checkFormData() {
		boolean canPost = false;
		// Copies the form into the message, then overwrites the area id with the system district.
		// Only that district is checked and sent.
		getFormObjectValue(message, true);
		// 系统强制设置区域
		message.setAreaId(JEREHCommNumTools.getFormatInt(AreaControlService
				.getDistrictAreaId(this)));

		// Checks run in order and stop at the first failure: name, phone present, phone format,
		// area, address, then purchase time unless parentType is 2. Each failure shows the shared
		// alert and leaves canPost false.
		if (JEREHCommonStrTools.getFormatStr(message.getLinkName())
				.equalsIgnoreCase("")) {
			alert.updateView("请填写您的真实姓名", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (JEREHCommonStrTools.getFormatStr(message.getTelNo())
				.equalsIgnoreCase("")) {
			alert.updateView("请填写您的联系电话", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (!JEREHCommonStrTools.checkPhoneOrMobie(
				JEREHCommonStrTools.getFormatStr(message.getTelNo()), 1)) {
			alert.updateView("请正确填写您的联系电话", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (message.getAreaId() <= 0) {
			alert.updateView("请选择你所在省城区", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (message.getAreaAddress().equalsIgnoreCase("")) {
			alert.updateView("请选择详细地址", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else if (parentType != 2 && message.getBuyTime() <= 0) {
			alert.updateView("请选择预计购买时间", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			// Only a fully valid form gets the area picker's coordinates, the fixed typeId, the
			// current title and status 1.
			message.setAreaLatitude(areaGroup.getLatitude());
			message.setAreaLongitude(areaGroup.getLongitude());
			message.setTypeId(typeId);
			message.setParentName(title);
			message.setStatus(1);// 消息正常状态
			canPost = true;
		}
		return canPost;
	}

	@Override
	public void newThreadToSubmit() {
		// Asks for confirmation first. The dialog calls onConfirmSubmit by name, and that method
		// runs the base class submit.
		new UIAlertConfirm(this, this, "确认提交吗?", "onConfirmSubmit", "").showDialog();
	}

	public void onConfirmSubmit(Integer tg) {
		super.newThreadToSubmit();
	}

	@Override
	public void executeSubmitFormData() {
		// Keeps the outcome in the inherited result field for submitFormDataCallBack.
		result = controlService.postMessageByNet(this, message);
	}

	@Override
	public void submitFormDataCallBack() {
		// Any code other than success shows the returned message as an error. Success also makes
		// this activity the alert's delegate, so dismissing the alert calls onUIAlertNormalDimiss
		// and closes the screen.
		if (result == null
				|| !result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			alert.updateView(result.getResultMessage(),
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		} else {
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(), R.drawable.mm_tick,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}

	}

	public void onUIAlertNormalDimiss(Integer tag) {
		this.jumpToActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		commHiddenKeyboard();
	}

	@Override
	public void returnButtonOnclickLisenter(Integer arg) {
		// The back key and the return button both ask before leaving.
		new UIAlertConfirm(this, this, "您已填写内容，确认退出?").showDialog();
	}

	/**
	 * Closes the screen when the exit confirmation reports through this callback.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer arg) {
		jumpToActivity();
	}

	@Override
	public void onBackPressed() {
		this.returnButtonOnclickLisenter(0);
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		super.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}

	public void getProductListByNet(final int choosedTypeId) {
		// The loading alert stays up until the callback dismisses it, whether or not the fetch
		// succeeded.
		alert.updateViewByLoading("正在加载设备型号，请稍等。");
		alert.showDialog();
		// Created on the calling UI thread, so work posted to it runs there and may touch views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// After a failed fetch, productList still holds the empty local result and the
				// spinner is left as it was. Fetched products are saved, so the next choice of
				// this type is served locally.
				if (productList != null && !productList.isEmpty()) {
					machineModel
							.init(new UIControlUtils.UIDataControlUtils()
									.getUIProperyListByProudct(productList));
					controlService.saveEntity(
							NearBySendMessageActivity.this, productList);
				}
				alert.dismiss();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				NearbyControlService nearbyService = new NearbyControlService(
						NearBySendMessageActivity.this);
				DataControlResult result = nearbyService.getMachineList(
						1,
						200,
						0,
						choosedTypeId,
						0,
						"");
				// productList is replaced only by a successful result that carries an object.
				if (result != null && result.getResultCode().equals(Constans.CodeFactroy.CODE_SUCCESS)
						&& result.getResultObject() != null) {
					productList = (List<BbsPublicProduct>) result.getResultObject();
				}

				/**
				 * 把结果放在UI线程中显示
				 */
				handler.post(callBack);
			}
		};
		thread.start();
	}

}

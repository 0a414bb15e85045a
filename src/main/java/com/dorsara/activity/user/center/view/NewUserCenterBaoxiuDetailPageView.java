/*
 * Builds the detail screen for one repair order. The constructor stores the order, then initPages
 * inflates the layout and binds its widgets, and setContent fills them in. setContent takes its
 * wording from getOrderInfoByStatus and its status image and label from
 * ProductOrdersControlService. It then shows step rows according to the status and finally calls
 * setCallListenByStatus to wire the call button. initPages must run before setContent, because
 * setContent writes to the fields that initPages assigns; the finished screen is handed out
 * through getView.
 */
package com.dorsara.activity.user.center.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsBaoXiu;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.service.ProductOrdersControlService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;

/**
 * 报修订单详细
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class NewUserCenterBaoxiuDetailPageView  extends BasePage{
	/**
	 * The order being shown, read by setContent and setCallListenByStatus. Replacing it through
	 * setpartOrders only swaps the field and does not refill widgets that are already set.
	 */
	private BbsBaoXiu partOrders;
	
	private View view;
			
	private UITextView orderBaseInfo;
	private UIImageView statusImg;
	private UITextView statusInfo;
	private UITextView step1Content;
	private LinearLayout step1;
	private UITextView step1CreateDate;;
	private LinearLayout step2;
	private UIImageView step2Img;
	private UITextView step2Content;
	private UITextView step2CreateDate;
	private UITextView step3Content;
	private UITextView step3CreateDate;
	private LinearLayout step3;
	private LinearLayout step4;
	private UITextView step4Content;
	private UIImageView serviceCall;
	
	private UITextView createUser;
	private UITextView address;
	private UITextView telephone;
	private UITextView commitPerson;
	private UITextView productName;
	
	/**
	 * The call order matters: setContent writes to widget fields that initPages assigns, so
	 * reversing the two calls would use null fields.
	 */
	public NewUserCenterBaoxiuDetailPageView(Context ctx, BbsBaoXiu partOrders){
		this.ctx = ctx;
		this.partOrders = partOrders;
		initPages();
		setContent();
	}
	
	public void initPages(){
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		
		// The layout is inflated with no parent, so the caller attaches the result of getView to a
		// container.
		view = LayoutInflater.from(ctx).inflate(R.layout.user_center_product_orders_detail,null);
		TextView menuBtn = (TextView)view.findViewById(R.id.menuBtn);
		menuBtn.setText("我的报修单");
		view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		
		productName = (UITextView)view.findViewById(R.near.productName);
		orderBaseInfo = (UITextView)view.findViewById(R.near.orderBaseInfo);
		
		statusImg = (UIImageView)view.findViewById(R.near.statusImg);
		statusInfo = (UITextView)view.findViewById(R.near.statusInfo);
		serviceCall = (UIImageView)view.findViewById(R.near.serviceCall);
		step1 = (LinearLayout)view.findViewById(R.near.step1);
		step1CreateDate = (UITextView)view.findViewById(R.near.step1CreateDate);
		step1Content = (UITextView)view.findViewById(R.near.step1Content);
		step2 = (LinearLayout)view.findViewById(R.near.step2);
		step2Img  = (UIImageView)view.findViewById(R.near.step2Img);
		step2CreateDate = (UITextView)view.findViewById(R.near.step2CreateDate);
		step2Content = (UITextView)view.findViewById(R.near.step2Content);
		step3 = (LinearLayout)view.findViewById(R.near.step3);
		step3CreateDate = (UITextView)view.findViewById(R.near.step3CreateDate);
		step3Content = (UITextView)view.findViewById(R.near.step3Content);
		step4 = (LinearLayout)view.findViewById(R.near.step4);
		step4Content = (UITextView)view.findViewById(R.near.step4Content);
		
		createUser = (UITextView)view.findViewById(R.near.createUser);
		address = (UITextView)view.findViewById(R.near.address);
		telephone = (UITextView)view.findViewById(R.near.telephone);
		commitPerson = (UITextView)view.findViewById(R.near.commitPerson);
	}
	
	public void setContent(){
		String modelName;
		// A model name that is blank after getFormatStr falls back to "未知" (unknown), so the title
		// then reads "未知报修" rather than just "报修".
		if (JEREHCommonStrTools.getFormatStr(partOrders.getModelName()).equals("")) {
			modelName = "未知";
		}else {
			modelName = JEREHCommonStrTools.getFormatStr(partOrders.getModelName());
		}
		// hash supplies the summary sentence and process text, and statusMap supplies the status
		// image id and status label, both for the same status value.
		HashMap<String, Object> hash = getOrderInfoByStatus(partOrders);
		HashMap<String, Object> statusMap = ProductOrdersControlService.getInfoByOrderStatus(partOrders.getStatus());
		
		productName.setText(modelName + "报修");
		orderBaseInfo.setText(JEREHCommonStrTools.getFormatStr(hash.get("baseInfo")));
		
		statusImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("statusImgId")));
		statusInfo.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("statusInfo")));
		String step1Info = ctx.getString(R.string.repair_status_step_one_info);
		String step2Info = ctx.getString(R.string.repair_status_step_two_info);
		// The engineer line is left empty when no engineer name is set. Otherwise the @saleName@
		// and @telephone@ placeholders in the string resource become the engineer's name and
		// phone.
		if(null == partOrders.getEngineerMemberName() || partOrders.getEngineerMemberName().equals("")){
			step2Info = "";
		}else{
			step2Info = step2Info.replace("@saleName@", partOrders.getEngineerMemberName());
			step2Info = step2Info.replace("@telephone@", partOrders.getEngineerMemberPhone());
		}
		// Step one fills @serviceCall@ with the fixed service number.
		step1Content.setText(step1Info.replace("@serviceCall@", "400-0000-000"));
		// Steps one, two and three all show the order's creation time in the short MM-dd HH:mm
		// form.
		step1CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));
		
		step2Content.setText(step2Info);
		step2CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));
		
		step3CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));
		
		step4Content.setText(JEREHCommonStrTools.getFormatStr(hash.get("processInfo")));
		
		// Status 2 only reveals step two. Status 3 also darkens step two's text, swaps its icon
		// and reveals step three. Any other status changes no visibility here, so the layout's own
		// defaults stay.
		if (partOrders.getStatus() == 2) {
			step2.setVisibility(View.VISIBLE);
			statusInfo.setTextColor(ctx.getResources().getColor(R.drawable.orderStepTwo));
		}else if (partOrders.getStatus() == 3) {
			step2.setVisibility(View.VISIBLE);
			statusInfo.setTextColor(ctx.getResources().getColor(R.drawable.orderStepThree));
			step2Content.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
			step2CreateDate.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
			step2Img.setImageDrawable(R.drawable.comm_product_order_step1);
			step3.setVisibility(View.VISIBLE);
		}
		
		createUser.setText(partOrders.getLinkMan());
		address.setText(partOrders.getAddress());
		telephone.setText(partOrders.getLinkPhone());
		// The contact block is labelled "报修人" (the person reporting the repair).
		commitPerson.setText("报修人");
		
		// The call button is wired last, from the same order's status.
		setCallListenByStatus(partOrders);
	}
	
	/**
	 * 根据报修单状态设置拨打电话的号码
	 * @param orders
	 */
	public void setCallListenByStatus(BbsBaoXiu orders){
		String tel = "";
		// Status 1 dials the fixed service number; every other status dials the assigned
		// engineer's phone.
		if (orders.getStatus() == 1) {
			tel = "4000000000";
		}else {
			tel = orders.getEngineerMemberPhone();
		}
		
		// The number is copied into a final local so the anonymous listener can capture it. It is
		// fixed when the listener is set, not read again on each tap.
		final String tempTel = tel;
		serviceCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JEREHCommonBasicTools.callTelephone(NewUserCenterBaoxiuDetailPageView.this.ctx, tempTel);
			}
		});
	}
	
	/**
	 * 获取根据保修单状态获取描述信息
	 * @param partOrders
	 * @return
	 */
	public HashMap<String, Object> getOrderInfoByStatus(BbsBaoXiu partOrders) {
		// Returns two texts keyed "baseInfo" and "processInfo". Status 2 reads as being tracked by
		// the named engineer, status 3 as completed by that engineer, and any other value as
		// submitted and in progress. For example, status 3 gives "本次报修于" + time + "由工程师" + name +
		// "成功完成。".
		int status = partOrders.getStatus();
		HashMap<String, Object> hash = new HashMap<String, Object>();
		// The summary uses the full yyyy-MM-dd HH:mm form, unlike the short form shown on the step
		// rows.
		String createTime = JEREHCommonDateTools.getFormatDate("yyyy-MM-dd HH:mm", partOrders.getCreateDate());
		String baseInfo="";
		String processInfo="";
		if (status == 2) {
			baseInfo = "本次报修于" + createTime + "由工程师" + partOrders.getEngineerMemberName() + "负责跟踪。";
			processInfo = ctx.getString(R.string.repair_status_process_two);
		}else if (status == 3) {
			baseInfo = "本次报修于" + createTime + "由工程师" + partOrders.getEngineerMemberName() + "成功完成。";
			processInfo = ctx.getString(R.string.repair_status_process_three);
		}else {
			baseInfo = "本次报修于" + createTime + "提交成功，正在处理。";
			processInfo = ctx.getString(R.string.repair_status_process_one); 
		}
		// setContent reads these exact key names, so renaming a key means changing both places.
		hash.put("baseInfo", baseInfo);
		hash.put("processInfo", processInfo);
		
		return hash;
	}
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public BbsBaoXiu getpartOrders() {
		return partOrders;
	}

	public void setpartOrders(BbsBaoXiu partOrders) {
		this.partOrders = partOrders;
	}
}

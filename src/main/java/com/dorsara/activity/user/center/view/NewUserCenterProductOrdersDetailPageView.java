/*
 * Shows the detail of one inquiry order held in a BbsResourcesMessage. The constructor stores the
 * order, inflates the layout and finds its views in initPages, then fills them in setContent,
 * which must come second because it writes into those views. The order status controls most of the
 * output: getOrderInfoByStatus picks the summary and process texts, ProductOrdersControlService
 * supplies the status image, text and colour, and setContent shows step rows 2 and 3 only for
 * status 2 or 3. The call button set up in setCallListenByStatus reads the status again when it is
 * tapped.
 */
package com.dorsara.activity.user.center.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsResourcesMessage;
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
 * 新版我的预约详情(NewUserCenterProductOrdersDetailPageView)
 */
@TargetApi(3)
public class NewUserCenterProductOrdersDetailPageView  extends BasePage {
    private View view;
    
    private UITextView productName;                 //设备名称
    private UITextView orderBaseInfo;               //订单基本信息
    
    private UIImageView statusImg;                  //状态图片
    private UITextView statusInfo;                  //状态文字
    private UIImageView serviceCall;                //服务热线
    
    private LinearLayout step1;                     
    private UITextView step1CreateDate;             //第一步创建时间
    private UITextView step1Content;                //第一布内容
    
    private LinearLayout step2;                     
    private UIImageView step2Img;                   //第二步图片状态
    private UITextView step2CreateDate;             //第二步创建时间
    private UITextView step2Content;                //第二布内容
    
    private LinearLayout step3;                     
    private UITextView step3CreateDate;             //第三步创建时间
    private UITextView step3Content;                //第三布内容

    private LinearLayout step4;
    private UITextView step4Content;                //第四布内容
    
    private UITextView createUser;                  //联系人
    private UITextView address;                     //联系地址
    private UITextView telephone;                   //联系电话
    private UITextView commitPerson;                //提交人
    /**
     * The order being shown. setpartOrders replaces it but redraws nothing, and a later setContent
     * call reads the new value.
     */
    private BbsResourcesMessage partOrders;
    
    private String step1Info;       //第一步默认信息
    
    public NewUserCenterProductOrdersDetailPageView(Context ctx, BbsResourcesMessage activity) {
        super();
        this.ctx = ctx;
        partOrders = activity;
        initPages();
        setContent();
    }
    
    public void initPages(){
        pageUtils = new JEREHPageUtils();
        pageUtils.setPageSize(20);
        view = LayoutInflater.from(this.ctx).inflate(
                R.layout.user_center_product_orders_detail, null);
        ((TextView) view.findViewById(R.id.menuBtn)).setText("我的询价单");
        view.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
        
        productName = (UITextView) view.findViewById(R.near.productName);
        orderBaseInfo = (UITextView) view.findViewById(R.near.orderBaseInfo);
        statusImg = (UIImageView) view.findViewById(R.near.statusImg);
        statusInfo = (UITextView) view.findViewById(R.near.statusInfo);
        serviceCall = (UIImageView) view.findViewById(R.near.serviceCall);
        
        step1 = (LinearLayout) view.findViewById(R.near.step1);
        step1CreateDate = (UITextView) view.findViewById(R.near.step1CreateDate);
        step1Content  = (UITextView) view.findViewById(R.near.step1Content);
        
        step2 = (LinearLayout) view.findViewById(R.near.step2);
        step2Img = (UIImageView) view.findViewById(R.near.step2Img);
        step2CreateDate = (UITextView) view.findViewById(R.near.step2CreateDate);
        step2Content  = (UITextView) view.findViewById(R.near.step2Content);
        
        step3 = (LinearLayout) view.findViewById(R.near.step3);
        step3CreateDate = (UITextView) view.findViewById(R.near.step3CreateDate);
        step3Content  = (UITextView) view.findViewById(R.near.step3Content);
        
        step4 = (LinearLayout) view.findViewById(R.near.step4);
        step4Content  = (UITextView) view.findViewById(R.near.step4Content);
        
        createUser = (UITextView) view.findViewById(R.near.createUser);
        address = (UITextView) view.findViewById(R.near.address);
        telephone = (UITextView) view.findViewById(R.near.telephone);
        commitPerson = (UITextView) view.findViewById(R.near.commitPerson);
    }
    
    public void setContent() {
    	String parentName;
    	// An empty parent name after getFormatStr becomes the placeholder "未知". Otherwise the
    	// formatted name is used, so a name "X" gives the title "X询价".
    	if(JEREHCommonStrTools.getFormatStr(partOrders.getParentName()).equals("")){
    		parentName = "未知";
    	}else{
    		parentName = JEREHCommonStrTools.getFormatStr(partOrders.getParentName());
    	}
        HashMap<String, Object> orderInfo = getOrderInfoByStatus(partOrders);
        // The map's "statusImgId" and "statusInfoColor" entries are read as ints through
        // getFormatInt and used as a drawable and a colour resource id.
        HashMap<String, Object> statusMap = ProductOrdersControlService.getInfoByOrderStatus(partOrders.getStatus());

        productName.setText(parentName + "询价");
        orderBaseInfo.setText(JEREHCommonStrTools.getFormatStr(orderInfo.get("baseInfo")));
        
        statusImg.setImageDrawable(JEREHCommNumTools.getFormatInt(statusMap.get("statusImgId")));
        statusInfo.setText(JEREHCommonStrTools.getFormatStr(statusMap.get("statusInfo")));
        
        step1Info = ctx.getString(R.string.order_status_step_one_info);
        String step2Info = ctx.getString(R.string.order_status_step_two_info);
        // step2Info_2 starts empty, so when no follow member name exists the step-2 text is blank.
        // Otherwise @saleName@ and then @telephone@ are replaced in two passes.
        String step2Info_1,step2Info_2 = "";
    	if((partOrders.getFollowMemberName() != null && !partOrders.getFollowMemberName().equals(""))){
    		step2Info_1 = step2Info.replace("@saleName@", partOrders.getFollowMemberName());
    		step2Info_2 = step2Info_1.replace("@telephone@", partOrders.getFollowMemberPhone());
    	}
        step1Content.setText(this.step1Info.replace("@serviceCall@", "400-0000-000"));
        // All three step dates show the order's create date in "MM-dd HH:mm" form, unlike the full
        // "yyyy-MM-dd HH:mm" date in the summary.
        step1CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));
        
        step2Content.setText(step2Info_2);
        step2CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));
        
        step3CreateDate.setText(JEREHCommonDateTools.getFormatDate("MM-dd HH:mm", partOrders.getCreateDate()));

        step4Content.setText(JEREHCommonStrTools.getFormatStr(orderInfo.get("processInfo")));
        
        statusInfo.setTextColor(ctx.getResources().getColor(
                JEREHCommNumTools.getFormatInt(statusMap.get("statusInfoColor"))));
        
        // Status 2 shows step 2. Status 3 shows steps 2 and 3 and restyles step 2 with darker text
        // and another image. Any other status leaves both rows as the layout defines them.
        if(partOrders.getStatus() == 2){
            step2.setVisibility(View.VISIBLE);
        }else if(partOrders.getStatus() == 3){
            step2.setVisibility(View.VISIBLE);
            step2Content.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
            step2CreateDate.setTextColor(ctx.getResources().getColor(R.drawable.textBlack));
            step2Img.setImageDrawable(R.drawable.comm_product_order_step1);
            
            step3.setVisibility(View.VISIBLE);
        }
        
        createUser.setText(partOrders.getLinkName());
        address.setText(partOrders.getAddress());
        telephone.setText(partOrders.getTelNo());
        // The label is always "询价人"; no value from the order is used here.
        commitPerson.setText("询价人");
        

        // Registered after the content is set, using the same order object that setContent
        // displays.
        setCallListenByStatus(partOrders);
    }
    
    /**
     * 根据申请状态设置点击监听事件
     */
    public void setCallListenByStatus(final BbsResourcesMessage activity) {
        serviceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The status is read when the user taps, from the object passed in. Status 2 and 3
            	// dial the follow-up phone; any other status dials the service hotline.
            	if (activity.getStatus() == 2 || activity.getStatus() == 3) {
                    JEREHCommonBasicTools.callTelephone(ctx, activity.getFollowMemberPhone());
                } else {
                    JEREHCommonBasicTools.callTelephone(ctx, "400-0000-000");
                }
            }
        });
    }
    
    /**
     * 根据状态获取相关信息
     */
    public HashMap<String, Object> getOrderInfoByStatus(BbsResourcesMessage partOrders) {
        // Builds a map with exactly two keys, "baseInfo" and "processInfo", which setContent
        // reads. Status 2 gives the "being tracked" summary, status 3 gives the "signed" summary,
        // and any other status, including unknown values, gives the "submitted, in progress"
        // summary with the step-one process text.
        int status = partOrders.getStatus();
        HashMap<String, Object> orderInfo = new HashMap<String, Object>();
        
        String baseInfo, processInfo;
        // The full date is formatted once and built into whichever summary sentence the status
        // selects.
        String createTime = JEREHCommonDateTools.getFormatDate("yyyy-MM-dd HH:mm", partOrders.getCreateDate());
        if(status == 2){
            baseInfo = "本订单于" + createTime + "由销售人员" 
                    + partOrders.getFollowMemberName() + "负责跟踪。";
            processInfo = ctx.getString(R.string.order_status_process_two);
        }else if(status == 3){
            // Statuses 2 and 3 put the follow member name into the sentence directly, without the
            // empty check that setContent applies for step 2.
            baseInfo = "本订单于" + createTime + "由销售人员" 
                    + partOrders.getFollowMemberName() + "成功签订。";
            processInfo = ctx.getString(R.string.order_status_process_three);
        }else {
            baseInfo = "本订单于" + createTime + "提交成功，正在处理。";
            processInfo = ctx.getString(R.string.order_status_process_one);
        }
        
        orderInfo.put("baseInfo", baseInfo);
        orderInfo.put("processInfo", processInfo);
        
        return orderInfo;
    }

    /**
     * @return the view
     */
    public View getView() {
        return view;
    }

    /**
     * @param view the view to set
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * @return the partOrders
     */
    public BbsResourcesMessage getpartOrders() {
        return partOrders;
    }

    /**
     * @param partOrders the partOrders to set
     */
    public void setpartOrders(BbsResourcesMessage partOrders) {
        this.partOrders = partOrders;
    }

}

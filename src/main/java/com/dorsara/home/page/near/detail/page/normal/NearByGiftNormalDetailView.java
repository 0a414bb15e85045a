/*
 * Shows a redeemable gift and walks the user through redeeming it. The constructor fills the view
 * from the passed gift, then refreshes it from the server on a background thread and redraws it on
 * the main thread. Tapping convert checks login, then whether the member has a saved post-info row
 * in the local database, then asks for confirmation. Each step opens a UIAlertDialogNew that calls
 * back a method named by string with the tapped button index. Confirmation enters the base page's
 * submit flow: executeSubmitFormData calls the service, and submitFormDataCallBack shows either a
 * share prompt or a failure dialog.
 */
package com.dorsara.home.page.near.detail.page.normal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.register.RegisterActivity;
import com.dorsara.activity.user.center.UserCenterPostInfoActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsGift;
import com.dorsara.common.entity.BbsMemberPostInfo;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.activity.NearbyNewsActivity;
import com.dorsara.home.page.near.service.GiftControlService;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.platform.ui.popwindow.UIAlertDialogNew;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 奖品详细信息显示页面
 *
 */
@TargetApi(3) public class NearByGiftNormalDetailView extends BasePage {  
  
  /**
   * Replaced by the fetched detail on the background thread and read by setContent and the dialogs
   * on the main thread.
   */
  private BbsGift                 obj;
  private GiftControlService      controlService;
  private OPControlCenter         controlCenter;
  protected DialogShare           dialogShare;
  protected String                submitHintMsg = "正在提交请求";
  
  /**
   * Each dialog step assigns a new instance here, so only the most recent dialog is referenced.
   */
  private UIAlertDialogNew        alert;
  
  public NearByGiftNormalDetailView (Context ctx, BbsGift obj,
      ProgressBar menuPg) {
    this.ctx = ctx;
    this.obj = obj;
    this.menuPg = menuPg;
    this.alert = new UIAlertDialogNew(ctx);
    this.controlCenter = new OPControlCenter(ctx, ctx);
      
    // initPages must inflate the view before setContent fills it; the server refresh comes last
    // and redraws over this first pass.
    initPages();
    setContent();
    this.startSearchData(true);
    getDetailMessage();
  }
  
  public void initPages () {
    pageUtils = new JEREHPageUtils ();
    pageUtils.setPageSize(20);
    controlService = new GiftControlService (ctx);
    view = LayoutInflater.from(ctx).inflate(
        R.layout.tb_pages_nearby_gift_normal_detail, null);
    view.findViewById(R.id.convertBtn).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) { convertGift(); }
    });
  }

  
  /**
   * 加载相应的内容
   */
  public void setContent () {
    ((TextView) view.findViewById(R.id.name)).setText(obj.getGiftName());
    ((TextView) view.findViewById(R.id.summary)).setText(JEREHCommonStrTools.getFormatStr(obj.getGiftSummary(), "暂无说明"));

    
    /**
     * 主要用来控制如何高度与的等比例，来排版布局
     */
    UIImageView logo = (UIImageView) view.findViewById(R.id.img);
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logo.getLayoutParams();
    // The image height is half of the width that getDefaultWidth returns; for example, 680 gives
    // 340.
    lp.height = JEREHCommonBasicTools.getDefaultWidth(ctx, 40) / 2;
    logo.setLayoutParams(lp);
    logo.setImageUrl(obj.getGiftImg());
    
    ((UIWebView) view.findViewById(R.id.content)).execLoadData(
        "http://app.example", JEREHCommonStrTools.getFormatStr(obj.getGiftRemark()));
  }
  
  public void convertGift() {
    // An id of zero or less is treated as not logged in.
    if(UserContants.getUserInfo(ctx).getId() <=0){
      userAuth();
    }else {
      BbsMemberPostInfo psot = (BbsMemberPostInfo) JEREHDBService
          .singleLoadBySQL(ctx, BbsMemberPostInfo.class,
              "SELECT * FROM Bbs_Member_Post_Info"
                  + " WHERE member_Id=" + UserContants.getUserInfo(ctx).getId());
      
      // With no post-info row for this member, the user is asked to complete it before redeeming.
      if(psot == null) {
        fullPostInfo();
      } else {
        confirmConvert();
      }
    }
  }
  
  public void userAuth(){
    alert = new UIAlertDialogNew(ctx, NearByGiftNormalDetailView.this, new String[]{
        "立即登录", "注册新会员", "取消"
    }, "onMemberAuthClickLisenter");
    alert.setMessage(ctx.getString(R.string.member_no_auth));
    alert.showDialog();
  }
  
  public void onMemberAuthClickLisenter(Integer tg){
    // tg is the tapped button index: 0 logs in, 1 registers, and 2 (cancel) matches no case and
    // does nothing.
    switch (tg) {
      case 0:
        ActivityAnimationUtils.commonTransition((Activity)ctx, LoginActivity.class, 5, false, new HysProperty[] {
            new HysProperty("ForumId", "NEWS"),
            new HysProperty("SecondFourmId", Integer.valueOf(16)),
            new HysProperty("Title", "玩转积分赢大礼")
        });
      break;
      case 1:
        ActivityAnimationUtils.commonTransition((Activity)ctx, RegisterActivity.class, 5, false, new HysProperty[] {
            new HysProperty("ForumId", "NEWS"),
            new HysProperty("SecondFourmId", Integer.valueOf(16)),
            new HysProperty("Title", "玩转积分赢大礼")
        });
      break;
    }
  }
  
  public void fullPostInfo() {
    alert = new UIAlertDialogNew(ctx, NearByGiftNormalDetailView.this, new String[]{
        "立即完善", "取消"
    }, "onFullPostClickLisenter");
    alert.setMessage(ctx.getString(R.string.score_no_psot_info));
    alert.showDialog();
  }
  
  public void onFullPostClickLisenter(Integer tg){
    switch (tg) {
      case 0:
        ActivityAnimationUtils.commonTransition((Activity)ctx, UserCenterPostInfoActivity.class, 5, false);
      break;
    }
  }
  
  public void confirmConvert(){
    alert = new UIAlertDialogNew(ctx, NearByGiftNormalDetailView.this, new String[]{
        "确认", "取消"
    }, "onConvertClickLisenter");
    alert.setMessage("确认兑换该礼品吗，兑换将会花费您"+obj.getScore()+"积分，点击\"确认\"按钮继续兑换！");
    alert.showDialog();
  }
  
  public void onConvertClickLisenter(Integer tg){
    switch (tg) {
      case 0:
        // Starts the base submit flow, which leads to executeSubmitFormData and then
        // submitFormDataCallBack.
        onSubmitFormDataListener(1);
      break;
    }
  }
  
  @Override
  public void executeSubmitFormData () {
    // Stores the service response in the shared result field that submitFormDataCallBack reads.
    result = controlService.GiftConvert(obj.getId(), obj.getUuid());
  }
  
  @Override
  public void submitFormDataCallBack () {
    // A null result or any non-success code shows the failure dialog, using the server's message
    // when one exists and a generic text otherwise.
    if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
      shareResult();
    } else {
      alert = new UIAlertDialogNew(ctx, NearByGiftNormalDetailView.this, new String[]{
          "阅读积分指南", "不了，谢谢"
      }, "onScoreTipClickLisenter");
      
      if(result != null) {
        alert.setMessage(result.getResultMessage());
      } else {
        alert.setMessage("抱歉，兑换失败，请稍后再试...");
      }
      alert.showDialog();
    }
  }
  
  public void onScoreTipClickLisenter(Integer tg){
    switch (tg) {
      case 0:
        ActivityAnimationUtils.commonTransition((Activity)ctx, NearbyNewsActivity.class, 5, false, new HysProperty[] {
          new HysProperty("ForumId", "NEWS"),
          new HysProperty("SecondFourmId", Integer.valueOf(16)),
          new HysProperty("Title", "玩转积分赢大礼")
        });
      break;
    }
  }
  
  public void shareResult(){
    alert = new UIAlertDialogNew(ctx, NearByGiftNormalDetailView.this, new String[]{
        "分享给好友", "不了，谢谢!"
    }, "onConvertSuccessClickLisenter");
    alert.setMessage(ctx.getString(R.string.convert_success_info));
    alert.showDialog();
  }
  
  public void onConvertSuccessClickLisenter(Integer tg){
    switch (tg) {
      case 0:
        // Built once, on the first tap, from the gift as it is then, and reused on later taps.
        if(dialogShare == null) {
          dialogShare = new DialogShare(getCtx(), controlCenter,
              obj.getId(), "", obj.getGiftName(), "我刚在示例机械应用手机客户端兑换了" + obj.getGiftName() + "，小伙伴们，赶快加入吧，礼品多多，奖励多多!",
              "http://app.example/costomer/share/gift/detail.jsp?id=" + obj.getId(), 
              obj.getGiftImg());
        }
        dialogShare.showDialog(); 
      break;
    }
  }
  
  public void getDetailMessage () {
    // Without a network, no refresh happens and the content from the constructor stays.
    if (netUtils.checkNetInfoStatus(ctx)) {
      
      showSearchLoad();
      final Handler handler = new Handler ();
      final Runnable callBack = new Runnable () {
        
        @Override
        public void run () {
          setContent();
        }
      };
      
      Thread thread = new Thread () {
        public void run () {
          try {
            GiftControlService giftService = new GiftControlService(ctx);
            result = giftService.getGiftDetails(obj.getId());

            // Any exception from the service call or the cast is caught below, so the callback is
            // still posted.
            if (result.getResultCode().equalsIgnoreCase(
                Constans.CodeFactroy.CODE_SUCCESS)) {

              if (result != null && result.getResultObject() != null) {

                List<BbsGift> objList = (List<BbsGift>) result.getResultObject();
                if (objList.size() > 0) {
                  // Only the first returned gift is used; it replaces obj and is saved locally.
                  obj = objList.get(0);
                  controlService.saveEntity(ctx, obj);
                }
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          // The handler was created on the constructing thread, so setContent runs there; it is
          // posted whether the fetch succeeded or not.
          handler.post(callBack);
        }
      };
      thread.start();
    }
  }
  
  
  public View getView () {
    return view;
  }
  
  public void setView (View view) {
    this.view = view;
  }
}

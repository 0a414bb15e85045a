/*
 * Builds the member-centre screen and routes every tap on it to another screen. The constructor
 * inflates the layout, finds the header views, the "more" button and nine entry tiles, sizes five
 * tiles from the screen width, and then fills the header from the stored user info. The header,
 * the popup and the tiles all lead to onUserCenterClickListener, which maps an integer action to a
 * screen transition, a login redirect or the exit prompt. The context is cast to Activity and, for
 * some actions, to JEREHBaseActivity, so the page only works when it is built with such an
 * activity. showMessage and showClubCount update the two badges afterwards.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.abacus.news.activity.AbacusNewListActivity;
import com.dorsara.activity.login.LoginActivity;
import com.dorsara.activity.user.center.NewUserCenterOrdersListActivity;
import com.dorsara.activity.user.center.UserCenterInfoActivity;
import com.dorsara.activity.user.center.UserCenterSettingActivity;
import com.dorsara.activity.user.center.UserCenterShareActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.OpConfirmDialog;
import com.dorsara.activity.welcome.SystemStartCol;
import com.dorsara.home.page.chat.ChatRoomActivity;
import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.home.page.club.ClubActivity;
import com.dorsara.home.page.club.activity.ClubOwenActivity;
import com.dorsara.home.page.near.activity.NearByProjectActivity;
import com.dorsara.home.page.near.activity.NearbyCollectActivity;
import com.dorsara.home.page.near.activity.NearbyNewsActivity;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.push.NotifyLisenter;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIFrameLayout;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.popwindow.UIUserCenterMorePopWindow;
import com.fenlarix.liugong.main.R;

public class NewUserCenterPage {
	private UILinearLayout ewmtg;
	private UILinearLayout message;
	private UILinearLayout order;
	private UILinearLayout baoxiu;
	private UIFrameLayout jlb;
	private UILinearLayout runway;
	private UILinearLayout project;
	private UILinearLayout abacus;
   private UILinearLayout theme;
	private UIButton rightBtn;
	private TextView userName;
	private TextView userArea;
	private UIImageView userFace;
	private TextView clubCountTextView;
	private TextView messageCount;
	
	private RelativeLayout userInfo;
	
	private Context ctx;
	
	private View view;
	
	private TextView title;
	
	/**
	 * Created on the first tap of the right button and cleared on every onUserCenterClickListener
	 * call, so the next tap builds a new popup.
	 */
	private UIUserCenterMorePopWindow moreWindow;
	
	/**
	 * Screen width in pixels, read once in initPages and used to give each of the five large tiles
	 * a height of one third of it.
	 */
	private int defaultWidth;
	
	public NewUserCenterPage(Context ctx) {
		this.ctx = ctx;
		initPages();
		// Runs after initPages and before the header is filled, so the dialog receives a page
		// whose views have already been found.
		new OpConfirmDialog().openFirstTipDialog(ctx, this, 3, "");
		// Must follow initPages, because this writes into the userName, userArea and userFace
		// fields that initPages assigns.
		setUserCenterInfo();
	}

	private void initPages() {
		this.view = LayoutInflater.from(ctx).inflate(R.layout.user_center_view_layout, null);
		this.title = (TextView) view.findViewById(R.id.menuTitle);
		this.title.setText("会员中心");
		// The left menu button is hidden on this page; the right button opens the "more" popup
		// instead.
		view.findViewById(R.id.menuBtn).setVisibility(View.GONE);
		
		this.clubCountTextView = (TextView) view.findViewById(R.id.clubCountTextView);
		this.userName = (TextView) view.findViewById(R.id.userName);
		this.userArea = (TextView) view.findViewById(R.id.userArea);
		this.userFace = (UIImageView) view.findViewById(R.id.userFace);
		this.messageCount = (TextView) view.findViewById(R.id.messageCount);
		
		this.rightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		this.rightBtn.setBackgroundResource(R.drawable.comm_top_button_more);
		this.rightBtn.setVisibility(View.VISIBLE);
		
		this.rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built lazily with this page as its owner and is then reused until
				// an action clears the field.
				if(moreWindow == null){
					moreWindow = new UIUserCenterMorePopWindow(ctx, NewUserCenterPage.this);
					moreWindow.setOutSideClose(true);
				}
				
				moreWindow.showDialog();
			}
		});
		
		this.ewmtg = (UILinearLayout) view.findViewById(R.id.ewmtg);
		this.message = (UILinearLayout) view.findViewById(R.id.message);
		this.order = (UILinearLayout) view.findViewById(R.id.order);
		this.baoxiu = (UILinearLayout) view.findViewById(R.id.baoxiu);
		this.jlb = (UIFrameLayout) view.findViewById(R.id.jlb);
		this.runway = (UILinearLayout) view.findViewById(R.id.runway);
		this.project = (UILinearLayout) view.findViewById(R.id.project);
		this.abacus = (UILinearLayout) view.findViewById(R.id.abacus);
		this.theme = (UILinearLayout) view.findViewById(R.id.theme);
		
		// Each tile receives this page through setDetegeObject, the same object the popup
		// receives.
		this.ewmtg.setDetegeObject(this);
		this.message.setDetegeObject(this);
		this.order.setDetegeObject(this);
		this.baoxiu.setDetegeObject(this);
		this.jlb.setDetegeObject(this);
		this.runway.setDetegeObject(this);
		this.project.setDetegeObject(this);
		this.abacus.setDetegeObject(this);
		this.theme.setDetegeObject(this);
		
		// The cast throws if ctx is not an Activity. For example, a width of 1080 px gives each
		// tile a height of 1080/3 = 360 px, and integer division drops any remainder.
		defaultWidth = ((Activity)ctx).getWindowManager().getDefaultDisplay().getWidth();
		// These casts need each tile's parent to be a LinearLayout, otherwise a ClassCastException
		// is thrown.
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) this.jlb.getLayoutParams();
		LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) this.runway.getLayoutParams();
		LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) this.project.getLayoutParams();
		LinearLayout.LayoutParams linearParams4 = (LinearLayout.LayoutParams) this.abacus.getLayoutParams();
		LinearLayout.LayoutParams linearParams5 = (LinearLayout.LayoutParams) this.theme.getLayoutParams();
		
		linearParams1.height = defaultWidth/3;
		linearParams2.height = defaultWidth/3;
		linearParams3.height = defaultWidth/3;
		linearParams4.height = defaultWidth/3;
		linearParams5.height = defaultWidth/3;
		
		// The changed params are set back on each tile so that it is laid out again at the new
		// height.
		this.jlb.setLayoutParams(linearParams1);
		this.runway.setLayoutParams(linearParams2);
		this.project.setLayoutParams(linearParams3);
		this.abacus.setLayoutParams(linearParams4);
		this.theme.setLayoutParams(linearParams5);
		
		this.userInfo = (RelativeLayout) view.findViewById(R.id.userInfo);
		this.userInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the header uses action 0, so it follows the same login check as the
				// "edit personal info" entry.
				onUserCenterClickListener(0);
			}
		});
	}
	
	/**
	 * 参数解释： 
	 *     0：编辑个人信息 1：推荐给朋友         2：客服   
	 *     3：我的预约     4：我的维修订单       5：会籍部
	 *     6：跑道(跑到)    7：供需               8：算盘
	 *     9：看车          10：设备收藏         11:系统设置
	 *     12:系统退出
	 * 方法说明： 对不同入口点击进行事件监听处理
	 */
	public void onUserCenterClickListener(Integer action){
		// Clears the popup reference before any action, whatever the action value is.
		moreWindow = null;
		switch (action) {
		case 0:
			this.showUserInfo(0);
			break;
		case 1: // 推荐给朋友
			ActivityAnimationUtils.commonTransition((Activity) ctx, UserCenterShareActivity.class, 5,
					false, new HysProperty("tag", 0));
			break;
		case 2: // 客服
			// Without stored user info this goes to login and leaves the switch early, so the chat
			// below never sees a null user.
			if (UserContants.getUserInfo(ctx) == null) {
				ActivityAnimationUtils.commonTransition((Activity) ctx, LoginActivity.class, 5, false);
				break;
			}
			NotifyLisenter.removeAll(ctx);
			BbsChatInfo chat = new BbsChatInfo();
			// The chat id is the user's numeric id as text, for example id 42 becomes "42". The
			// sender name and id are fixed values.
			chat.setChatId((UserContants.getUserInfo(ctx).getId() + ""));
			chat.setSendUserName("示例服务中心");
			chat.setSendUserId(21l);
			ActivityAnimationUtils.commonTransition((Activity) ctx, ChatRoomActivity.class, 5, chat,
					"chat", false);
			break;
		case 3: // 我的预约
			// Only actions 3, 4 and 9 check login before opening; action 2 only needs user info to
			// exist. The other screens open whether or not the user is logged in.
			if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
				// Actions 3 and 4 open the same list activity and pass 0 or 1 under "tag". If the
				// check fails, nothing is opened here.
				ActivityAnimationUtils.commonTransition((Activity) ctx,
						NewUserCenterOrdersListActivity.class, 5,
						0, "tag", false);
			}
			break;
		case 4: // 我的维修订单
			if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
				ActivityAnimationUtils.commonTransition((Activity) ctx,
						NewUserCenterOrdersListActivity.class, 5,
						1, "tag", false);
			}
			break;
		case 5: // 会籍部
			ActivityAnimationUtils.commonTransition((Activity) ctx, ClubActivity.class, 5, false);
			break;
		case 6: // 跑道
			// The news screen is opened with fixed forum properties: forum "RUNWAY", second forum
			// 11 and a fixed title.
			ActivityAnimationUtils.commonTransition((Activity) ctx, NearbyNewsActivity.class, 5, false,
					new HysProperty("ForumId", "RUNWAY"), new HysProperty("SecondFourmId", 11),
					new HysProperty("Title", "设备经营"));
			break;
		case 7: // 供需
			ActivityAnimationUtils.commonTransition((Activity) ctx, NearByProjectActivity.class, 5,
					false);
			break;
		case 8: // 算盘
			ActivityAnimationUtils.commonTransition((Activity) ctx, AbacusNewListActivity.class, 5,
					2, "parentType", false);
			break;
		case 9: // 看车
			if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
				ActivityAnimationUtils.commonTransition((Activity) ctx, ClubOwenActivity.class, 5,
						false);
			}
			break;
		case 10: // 设备收藏
			// The collection screen receives an empty ForumId and a second forum of 0, with its
			// own title.
			ActivityAnimationUtils.commonTransition((Activity) ctx, NearbyCollectActivity.class, 5,
					false, new HysProperty("ForumId", ""), new HysProperty("SecondFourmId", 0), new HysProperty(
							"Title", "我的收藏"));
			break;
		case 11: // 系统设置
			ActivityAnimationUtils.commonTransition((Activity) ctx, UserCenterSettingActivity.class, 5,
					false);
			break;
		case 12: // 系统退出
			((JEREHBaseActivity) this.ctx).commonExitConfirm();
			break;
		// Unknown action values do nothing apart from clearing moreWindow above.
		default:
			break;
		}
	}

	/**
	 * Fills this page's own header views. The overload below also accepts views from elsewhere.
	 */
	public void setUserCenterInfo(){
		setUserCenterInfo(userName, userArea, userFace);
	}
	
	public void setUserCenterInfo(TextView name,TextView area,UIImageView face){
		// A user counts as logged in only if the info exists, the id is positive, the user is not
		// temporary and not quit. In any other case the name shows the login/register prompt and
		// the area is hidden, and the face image is left unchanged.
		if(UserContants.getUserInfo(ctx) != null && UserContants.getUserInfo(ctx).getId() > 0
				&& !UserContants.getUserInfo(ctx).getIsTemp() && !UserContants.getUserInfo(ctx).isQuit()){
			// The displayed name falls back from real name to nickname to username, and each
			// candidate counts only when it is non-empty after getFormatStr.
			if (!JEREHCommonStrTools.getFormatStr(UserContants.getUserInfo(ctx).getRealName()).equalsIgnoreCase("")) {
				name.setText(UserContants.getUserInfo(ctx).getRealName());
			} else if(!JEREHCommonStrTools.getFormatStr(UserContants.getUserInfo(ctx).getNickname()).equalsIgnoreCase("")){
				name.setText(UserContants.getUserInfo(ctx).getNickname());
			} else {
				name.setText(UserContants.getUserInfo(ctx).getUsername());
			}
			
			area.setVisibility(View.VISIBLE);
			area.setText(UserContants.getUserInfo(ctx).getAreaName());
			face.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(UserContants.getUserInfo(ctx).getUserFace()));
		}else {
			name.setText("登陆/注册");
			area.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * The check here differs from the header check: there is no id > 0 test, so a user with id 0
	 * who is not temporary and not quit is let through. For a logged-in user only tag 0 opens a
	 * screen; other tags do nothing.
	 */
	public void showUserInfo(int tag) {
		if (UserContants.getUserInfo(ctx) == null || UserContants.getUserInfo(ctx).getIsTemp()
				|| UserContants.getUserInfo(ctx).isQuit()) {
			ActivityAnimationUtils.commonTransition((Activity) ctx, LoginActivity.class, 5, false);
		} else {
			if (tag == 0) {
				ActivityAnimationUtils.commonTransition((Activity) ctx, UserCenterInfoActivity.class, 5,
						false);
			}
		}
	}
	
	/**
	 * A zero or negative count hides the badge. A count of 5 shows "5", and 12 shows "9+".
	 */
	public void showMessage(int count){
		if(count > 0){
			this.messageCount.setVisibility(View.VISIBLE);
			this.messageCount.setText(count > 9 ? "9+" : count + "");
		}else {
			this.messageCount.setVisibility(View.GONE);
		}
	}
	
	/**
	 * clubCount is unboxed for the comparison, so it must not be null. The display follows the
	 * same rule as showMessage.
	 */
	public void showClubCount(Integer clubCount){
		if(clubCount > 0){
			this.clubCountTextView.setVisibility(View.VISIBLE);
			this.clubCountTextView.setText(clubCount > 9 ? "9+" : ("" + clubCount));
		}else {
			this.clubCountTextView.setVisibility(View.GONE);
		}
	}
	
	public void checkVersion() {
		// Hands the version check to SystemStartCol with the flag set to true, using the hosting
		// activity.
		SystemStartCol.checkVersionByDB(((JEREHBaseActivity) ctx), true);
	}

    /**
     * @return the ctx
     */
    public Context getCtx() {
        return ctx;
    }

    /**
     * @param view the view to set
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * @return the view
     */
    public View getView() {
        return view;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(TextView userName) {
        this.userName = userName;
    }

    /**
     * @return the userName
     */
    public TextView getUserName() {
        return userName;
    }

}

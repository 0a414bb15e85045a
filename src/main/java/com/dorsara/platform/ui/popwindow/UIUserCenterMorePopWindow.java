/*
 * Shows the user-center "more" menu as a dialog in the top-right corner. showDialog inflates the
 * layout once through createView, lets the owning NewUserCenterPage fill the name and area, loads
 * the stored user's face image, and dims the screen behind the dialog. Each menu row dismisses the
 * dialog and then passes its own param to the page's onUserCenterClickListener, except the report
 * row, which calls checkVersion. contentAlpha, ctx and the root-click listener are read only on
 * the first createView, while alpha and the touch-outside setting are applied again on each
 * showDialog.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsara.activity.user.center.view.NewUserCenterPage;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

/**
 * 用户中心头部个人信息 更多 按钮 通用窗口类
 * @ClassName: UIUserCenterMorePopWindow
 */
public class UIUserCenterMorePopWindow extends AlertDialog implements DialogInterface {

	private View view;
	private Context ctx;

	private boolean outSideClose;
	private String cancelMethodName;
	private String confirmMethodName;
	private String threeMethodName;
	private String message;
	private String cancelBtnText;
	private String confirmBtnText;
	private String threeBtnText;
	/**
	 * Dim amount for the screen behind the dialog. It is 0.3 by default, and any value of 0 or
	 * less makes showDialog skip dimming altogether.
	 */
	private float alpha;
	private int position;

	/**
	 * When above 0, it is applied through UIControlUtils.recursionViewAlpha to the whole inflated
	 * tree, and only while the view is first built.
	 */
	private int contentAlpha;
	private boolean isLogin;

	private UIImageView userFace;
	private TextView userName;
	private TextView userArea;

	private NewUserCenterPage page;

	public void showDialog() {
		show();
		// Called after show() so this layout replaces the content that AlertDialog installs when
		// it is first created. Later calls reuse the cached view from createView.
		setContentView(createView());
		setCanceledOnTouchOutside(outSideClose);
		if (alpha > 0) {
			initWindowAlpha(alpha);
		}
	}

	public UIUserCenterMorePopWindow(Context context, NewUserCenterPage page1) {
		super(context);
		this.page = page1;
		this.ctx = context;
		this.alpha = 0.3f;
		this.outSideClose = true;
		// Anchors the dialog window to the top-right corner of the screen.
		getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
	}

	public View createView() {
		// The view is built and wired only once. If setView supplied a view first, that view is
		// returned as is, with no inflation, user info or listeners.
		if (view == null) {
			view = LayoutInflater.from(ctx).inflate(R.layout.ui_usercenter_more_popwindow, null);
			userName = (TextView) view.findViewById(R.id.userName);
			userArea = (TextView) view.findViewById(R.id.userArea);
			userFace = (UIImageView) view.findViewById(R.id.userFace);
			// The page fills in the name and area first; the face image is then set from the
			// stored user's face path, expanded into a full URL.
			this.page.setUserCenterInfo(userName, userArea, userFace);
			userFace.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(UserContants.getUserInfo(ctx)
					.getUserFace()));

			// With outSideClose on, taps that reach the root layout rather than a row dismiss the
			// dialog. This listener is fixed when the view is first built, so changing
			// outSideClose later only changes setCanceledOnTouchOutside.
			if (this.outSideClose) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss(); //点击周围空白处界面返回
					}
				});
			}

			final UILinearLayout infoBtn = (UILinearLayout) view.findViewById(R.id.infoBtn);
			infoBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each row closes the menu first, then hands its param to the page's shared
					// click handler, so the page action runs with the dialog already gone.
					dismiss();
					page.onUserCenterClickListener(infoBtn.getParam());
				}
			});

			final UILinearLayout scBtn = (UILinearLayout) view.findViewById(R.id.scBtn);
			scBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					page.onUserCenterClickListener(scBtn.getParam());
				}
			});

			final UILinearLayout reportBtn = (UILinearLayout) view.findViewById(R.id.reportBtn);
			reportBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Unlike the other rows, this one calls the page's version check directly
					// instead of the shared click handler.
					page.checkVersion();
				}
			});

			final UILinearLayout seetingBtn = (UILinearLayout) view.findViewById(R.id.seetingBtn);
			seetingBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					page.onUserCenterClickListener(seetingBtn.getParam());
				}
			});

			final UILinearLayout quiteBtn = (UILinearLayout) view.findViewById(R.id.quiteBtn);
			quiteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					page.onUserCenterClickListener(quiteBtn.getParam());
				}
			});

			if (contentAlpha > 0) {
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
	}

	/**
	 * Sets how strongly the content behind the dialog is darkened. FLAG_DIM_BEHIND is the flag
	 * that makes the window manager apply dimAmount.
	 */
	public void initWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = alpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Only affects inflation and the user info lookup if it is set before the view is first built.
	 */
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	public void setCancelMethodName(String cancelMethodName) {
		this.cancelMethodName = cancelMethodName;
	}

	public void setConfirmMethodName(String confirmMethodName) {
		this.confirmMethodName = confirmMethodName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void setView(View view) {
		this.view = view;
	}

	public String getCancelMethodName() {
		return cancelMethodName;
	}

	public String getConfirmMethodName() {
		return confirmMethodName;
	}

	public String getMessage() {
		return message;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getCancelBtnText() {
		return cancelBtnText;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}

	public String getConfirmBtnText() {
		return confirmBtnText;
	}

	public void setConfirmBtnText(String confirmBtnText) {
		this.confirmBtnText = confirmBtnText;
	}

	public String getThreeMethodName() {
		return threeMethodName;
	}

	public void setThreeMethodName(String threeMethodName) {
		this.threeMethodName = threeMethodName;
	}

	public String getThreeBtnText() {
		return threeBtnText;
	}

	public void setThreeBtnText(String threeBtnText) {
		this.threeBtnText = threeBtnText;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}

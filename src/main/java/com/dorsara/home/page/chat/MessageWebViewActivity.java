/*
 * Shows a web page named in the launching Intent inside a UIWebView, with a title bar, back and
 * reload buttons and a share action. onCreate calls initFormObject before initLayout, because
 * initLayout loads the URL and sets the title from the fields that initFormObject fills. Each
 * Intent extra falls back to a fixed default when it is empty. The share dialog is built on the
 * first share tap and then reused, and the back key walks the page history before it leaves the
 * activity.
 */
package com.dorsara.home.page.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIWebView;
import com.fenlarix.liugong.main.R;

/**
 * 描述：webview公用类
 * 
 */
public class MessageWebViewActivity extends JEREHBaseActivity {
	private UIWebView viewView;
	private UIButton btn;
	private String url;
	private String img;
	private String title;
	private String sumarry;
	private String oldtitle;

	private OPControlCenter controlCenter;

	private DialogShare dialogShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_view);
		initFormObject();
		initLayout();
	}

	/**
	 * Fills url, img, title and sumarry from the Intent extras; the return value is always false.
	 */
	public boolean initFormObject() {
		url = JEREHCommonImageTools
				.realWholeImageUrl(JEREHCommonStrTools.getFormatStr(getIntent()
						.getSerializableExtra("messageURL")));
		if (url.equalsIgnoreCase("")) {
			url = "http://portal.example";
		}

		img = JEREHCommonImageTools
				.realWholeImageUrl(JEREHCommonStrTools.getFormatStr(getIntent()
						.getSerializableExtra("messageImg")));
		if (img.equalsIgnoreCase("")) {
			img = "http://portal.example/images/platform_logo.png";
		}

		oldtitle = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("messageTitle"));
		title = oldtitle;
		if (oldtitle.equalsIgnoreCase("")) {
			title = "示例应用客户掌中宝";
		}
		// The length test uses the raw extra, so a 12-character title becomes its first 9
		// characters plus "...", while the empty-title default is never cut.
		if (oldtitle.length() > 9) {
			title = oldtitle.subSequence(0, 9) + "...";
		}

		sumarry = JEREHCommonStrTools.getFormatStr(getIntent()
				.getSerializableExtra("messageSummary"));
		if (sumarry.equalsIgnoreCase("")) {
			sumarry = "这是我在示例应用客户掌中宝上看到一段非常有简直的内容，推荐大家阅读!";
		}

		return false;
	}

	public void initLayout() {
		// Created here rather than at share time because the share dialog takes it as a parameter.
		controlCenter = new OPControlCenter(this, this);

		viewView = (UIWebView) findViewById(R.id.webview);
		viewView.execLoadURL(url);

		TextView titileText = (TextView) findViewById(R.id.menuBtn);
		titileText.setText(title);

		btn = (UIButton) findViewById(R.id.menuRightBtn);
		btn.setBackgroundResource(R.drawable.comm_top_button_more);
		btn.setText("分享");

		UIButton returnBtn = (UIButton) findViewById(R.id.bottomReturnBtn);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewView.goBack();
			}
		});

		UIButton flushBtn = (UIButton) findViewById(R.id.bottomFlushBtn);
		flushBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewView.reload();
			}
		});
	}

	/**
	 * 点击顶部分享按钮
	 * 
	 * @param tag
	 */
	public void onInfoEditBtnClickLisenter(Integer tag) {
		// Built once with the untruncated oldtitle, so later taps show the same dialog again with
		// the values read when it was created.
		if (dialogShare == null) {
			// 传递分享的参数
			img.equalsIgnoreCase("");
			dialogShare = new DialogShare(this, controlCenter, 1, "", oldtitle,
					sumarry, url, img);
		}
		dialogShare.showDialog();
	}

	// 点击返回键效果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean reValue = false;
		// Only the first press of the back key is taken, and only while the page has history; in
		// every other case the base class handles the key.
		if (viewView.canGoBack()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			viewView.goBack();
			reValue = true;
		} else {
			reValue = super.onKeyDown(keyCode, event);
		}

		return reValue;
	}

	@Override
	public void jumpToActivity() {
		// The transition is set right after finish so the exit uses the slide-right animation.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}

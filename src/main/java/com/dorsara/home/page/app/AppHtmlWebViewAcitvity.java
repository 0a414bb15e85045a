/*
 * Shows a page in a WebView whose address comes from the messageURL extra of the launching intent.
 * onCreate reads that address before building the layout, because initLayout loads whatever url
 * holds; jumpToActivity closes the screen with a slide-right transition.
 */
package com.dorsara.home.page.app;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

/**
 * 网页浏览界面
 * 
 */
public class AppHtmlWebViewAcitvity extends JEREHBaseActivity {
	private WebView viewView;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_app_web_view);
		initFormObject();
		// 初始化界面
		initLayout();
	}
	
	/**
	 * 初始化对象
	 * 
	 * @return
	 */
	public boolean initFormObject() {
		Intent intent = getIntent();
		url = JEREHCommonStrTools.getFormatStr(intent
				.getSerializableExtra("messageURL"));
		if (url.equalsIgnoreCase("")) {
			url = "http://www.portal.example";
		} else {
			url = "file://" + url;
		}
		return false;
	}
	
	/**
	 * 初始化界面布局
	 */
	public void initLayout() {
		viewView = (WebView) findViewById(R.id.webview);
		viewView.getSettings().setBuiltInZoomControls(false);
		viewView.getSettings().setSupportZoom(false);
		viewView.getSettings().setJavaScriptEnabled(true);
		viewView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// This later call overrides the false set above, so built-in zoom controls end up enabled.
		viewView.getSettings().setBuiltInZoomControls(true);
		viewView.loadUrl(url);
	}
	
	@Override
	public void jumpToActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}

/*
 * Configures the WebView once per construction: JavaScript on, UTF-8 default text and two clients.
 * The WebViewClient keeps navigation in this view and hides the progress bar when a page finishes.
 * The WebChromeClient hides it at full progress. The bar is supplied from outside and is only ever
 * hidden here; showing it again is up to the caller.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 公共WebView控件: shows an HTML fragment (execLoadData) or a page (execLoadURL) inside the
 * view itself; an optional progress bar (setPg) is hidden once the page has loaded.
 */
public class UIWebView extends WebView {

	/**
	 * Optional; while it is null, no bar is managed.
	 */
	private ProgressBar pg;

	public UIWebView(Context context) {
		super(context);
		this.initSettings();
	}

	public UIWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initSettings();
	}

	private void initSettings() {
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// Links open inside this view, not in the browser.
		this.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells WebView that this method handled the URL, having loaded it
				// itself.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				UIWebView.this.hidePg();
			}
		});
		this.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Both this and onPageFinished hide the bar, whichever comes first; a second call
				// only sets GONE again.
				if (newProgress >= 100) {
					UIWebView.this.hidePg();
				}
			}
		});
	}

	private void hidePg() {
		if (this.pg != null) {
			this.pg.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows an HTML fragment; relative links and pictures resolve against baseUrl.
	 */
	public void execLoadData(String baseUrl, String data) {
		// No history URL is passed, and the data encoding matches the utf-8 default set in
		// initSettings.
		this.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
	}

	public void execLoadURL(String url) {
		this.loadUrl(url);
	}

	public ProgressBar getPg() {
		return pg;
	}

	public void setPg(ProgressBar pg) {
		this.pg = pg;
	}
}

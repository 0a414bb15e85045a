/*
 * Base for home-screen pages that holds the context and root view and derives element sizes from
 * the screen. The constructor calls the abstract initUIControl, so that method runs before any
 * subclass field initializers.
 */
package com.dorsara.home.page.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;

/**
 * @description 首页界面基类
 */
public abstract class HomeBasePage {

	/**
	 * 上下文
	 */
	protected Context ctx;
	protected View view;

	/**
	 * 默认图片宽度
	 */
	protected int defaultWidth;
	protected int defaultValue;

	public HomeBasePage(Context ctx) {
		this.ctx = ctx;
		initUIControl();
	}

	/**
	 * 计算默认高度
	 */
	public int getDefaultHeight() {
		// The result is (screen height − 90dp) / 4 with integer division. On a 1920 px screen
		// where 90dp is 270 px, it is 1650 / 4 = 412.
		defaultValue = (((Activity) ctx).getWindowManager().getDefaultDisplay()
				.getHeight() - JEREHCommonBasicTools.dip2px(ctx, 90)) / 4;
		return defaultValue;
	}

	public int getDefaultWidth() {
		// This fits two columns with three 5dp gaps. A 1080 px width with 5dp as 15 px gives (1080
		// − 45) / 2 = 517.
		defaultWidth = (((Activity) ctx).getWindowManager().getDefaultDisplay()
				.getWidth() - (3 * JEREHCommonBasicTools.dip2px(ctx, 5))) / 2;
		return defaultWidth;
	}

	/**
	 * 初始化界面
	 */
	protected abstract void initUIControl();

	/**
	 * 跟新数据
	 */
	public void updateIndexData() {
		JEREHNetInfoUtils networkTools = new JEREHNetInfoUtils();
		if (!networkTools.checkNetInfoStatus(ctx)) {
			return;
		}
	};

	/**
	 * 更新视图
	 */
	public void updateView(String catalogNo, boolean isShow) {

	}

	/**
	 * 动作控制
	 */
	public abstract void onClickControlListener(Integer tg);

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}

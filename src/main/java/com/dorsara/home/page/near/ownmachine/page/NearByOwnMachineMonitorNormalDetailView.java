/*
 * Fills the monitoring detail screen with seven lines of text. The constructor sets the BasePage
 * fields ctx, menuPg and view. initPages runs before setContent because setContent looks up its
 * text views in the inflated layout. The texts are literals in this class and do not read obj, and
 * the search and callback hooks inherited from BasePage are left empty.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

@TargetApi(3)
public class NearByOwnMachineMonitorNormalDetailView extends BasePage{

	private BbsPublicUserMachine obj;

	public NearByOwnMachineMonitorNormalDetailView(Context ctx, BbsPublicUserMachine obj,
			ProgressBar menuPg) {
		super();
		this.ctx = ctx;
		this.obj = obj;
		this.menuPg = menuPg;
		initPages();
		setContent();
	}

	// 初始化页面
	public void initPages() {
		// Sets up paging with 20 items per page. After inflating the layout it hides the shared
		// progress bar.
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_pages_nearby_own_machine_monitor_normal_detail, null);
		menuPg.setVisibility(View.GONE);
	}
	
	/**
	 * Html.fromHtml turns the font tags into red spans for the monthly figure in parentheses, as
	 * in the idle-time line. The third line is set as plain text, without Html.
	 */
	public void setContent(){
		((TextView) view.findViewById(R.near.machine_item1)).setText(Html.fromHtml("施 工 工 况："+"土方台班"));
		((TextView) view.findViewById(R.near.machine_item2)).setText(Html.fromHtml("累 计 空 转："+900+"小时(<font  color='red'>本月20小时</font >)"));
		((TextView) view.findViewById(R.near.machine_item3)).setText("运 转 模 式：P(能量高油耗)模式");
		((TextView) view.findViewById(R.near.machine_item4)).setText(Html.fromHtml("过 载 次 数：53次(<font  color='red'>本月7次</font >)"));
		((TextView) view.findViewById(R.near.machine_item5)).setText(Html.fromHtml("工 作 时 间："+4312+"小时(<font  color='red'>本月230小时</font >)"));
		((TextView) view.findViewById(R.near.machine_item6)).setText(Html.fromHtml("设 备 分 析："+"平均每小时油耗在相应工况下,标准油耗为160L，实际油耗300L..."));
		((TextView) view.findViewById(R.near.machine_item7)).setText(Html.fromHtml("设 备 总 结："+"设备空转过长,建议使用正确操作模式,或者更换机手..."));
	}

	/**
	 * Only delegates to BasePage.
	 */
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();

	}

	@Override
	protected void executeSearchByLocal(int pageNumber) {
	}

	@Override
	protected void executeSearch(int pageNumber) {
	}

	@Override
	public void searchDatCallBack() {

	}

	/**
	 * Empty, so a refresh from NearByOwnMachineMonitorDetailView starts no request through this
	 * method.
	 */
	public void startResultService() {
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}

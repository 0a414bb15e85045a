/*
 * Builds a read-only detail panel for one BbsPublicUserMachine by filling fixed TextViews in an
 * inflated layout. The constructor stores the machine, the caller's progress bar and a type id. It
 * inflates the layout and hides that progress bar, then fills the text once. When typeId is 1 the
 * panel shows equipment fields; any other value shows maintenance fields and hides the tonId
 * frame. The BasePage search hooks are empty, so the panel never loads data, and callers take the
 * filled view from getView.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.fenlarix.liugong.main.R;

@TargetApi(3)
public class NearByOwnMachineNormalDetailView extends BasePage {

	/**
	 * Machine whose fields are shown; it is set once in the constructor and read only by
	 * setContent.
	 */
	private BbsPublicUserMachine obj;
	/**
	 * Picks which set of labels is written: 1 gives equipment info, and any other value gives
	 * maintenance info.
	 */
	private int typeId;

	public NearByOwnMachineNormalDetailView(Context ctx,
			BbsPublicUserMachine obj, ProgressBar menuPg, int typeId) {
		this.ctx = ctx;
		this.obj = obj;
		this.menuPg = menuPg;
		this.typeId = typeId;
		// initPages must run before setContent, because setContent looks up every TextView inside
		// the view that initPages inflates.
		initPages();
		setContent();
	}

	public void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20);
		view = LayoutInflater.from(ctx).inflate(
				R.layout.tb_pages_nearby_own_machine_normal_detail, null);
		// The progress bar belongs to the caller and is hidden at once, since this panel has
		// nothing to load.
		menuPg.setVisibility(View.GONE);
	}

	/**
	 * Each line is a label followed by the field after getFormatStr; dates use the pattern
	 * yyyy年MM月dd日. Two-character labels are padded with spaces so that their colons line up with
	 * the four-character ones.
	 */
	public void setContent() {

		// typeId 为 1 时显示设备信息，否则显示保养信息
		if (typeId == 1) {
			// 品牌
			((TextView) view.findViewById(R.near.machine_item1))
					.setText("品           牌："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getProductName()));
			// 型号
			((TextView) view.findViewById(R.near.machine_item2))
					.setText("型           号："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getModelName()));
			// 机号
			((TextView) view.findViewById(R.near.machine_item3))
					.setText("机           号："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getDeviceNumber()));
			// 购买时间
			((TextView) view.findViewById(R.near.machine_item4))
					.setText("购 买 时 间："
							+ JEREHCommonDateTools.getFormatDate(
									"yyyy年MM月dd日", obj.getPurchaseDate()));
			// 工作时间
			((TextView) view.findViewById(R.near.machine_item5))
					.setText("工 作 时 间："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getWorkHour()) + "小时");
			// 设备状态
			((TextView) view.findViewById(R.near.machine_item6))
					.setText("设 备 状 态："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getMachineState()));
			// 所在位置
			((TextView) view.findViewById(R.near.machine_item7))
					.setText("所 在 位 置："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getAreaAddress()));
		} else {
			((TextView) view.findViewById(R.near.machine_item1))
					.setText("工 作 时 间："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getWorkHour()));
			// 下次保养
			((TextView) view.findViewById(R.near.machine_item2))
					.setText("下 次 保 养："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getNextCheckItem()));
			// 上次保养
			((TextView) view.findViewById(R.near.machine_item3))
					.setText("上 次 保 养："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getBeforCheckItem()));
			((TextView) view.findViewById(R.near.machine_item4))
					.setText("保 养 时 间："
							+ JEREHCommonDateTools.getFormatDate(
									"yyyy年MM月dd日", obj.getPurchaseDate()));
			((TextView) view.findViewById(R.near.machine_item5))
					.setText("距 离 下 次："
							+ JEREHCommonStrTools
									.getFormatStr(obj.getNextTime()));
			((FrameLayout) view.findViewById(R.near.tonId))
					.setVisibility(View.GONE);
			// 注意事项
			((TextView) view.findViewById(R.near.machine_item7))
					.setText("注 意 事 项："
							+ JEREHCommonStrTools.getFormatStr(obj
									.getAttionStates()));
		}
	}

	/**
	 * The search hooks are left empty because the panel shows only the object it was given.
	 */
	@Override
	protected void executeSearchByLocal(int page) {
	}

	@Override
	protected void executeSearch(int page) {
	}

	public void startResultService() {
	}

	@Override
	public void searchDatCallBack() {
	}

	/**
	 * Only passes through to BasePage; no local data is read here.
	 */
	@Override
	public void searchDatCallBackByLocal() {
		super.searchDatCallBackByLocal();
	}

	public View getView() {
		return view;
	}

	/**
	 * Replaces the returned view without refilling it, so a new view shows none of the machine's
	 * fields.
	 */
	public void setView(View view) {
		this.view = view;
	}
}

/*
 * Wraps the monitoring details of one machine in the shared detail-page frame layout. It inflates
 * the frame, places a NearByOwnMachineMonitorNormalDetailView inside it, and wires the right
 * button to refresh that view. It follows the same steps as NearByOwnMachineDetailView, but passes
 * no type id.
 */
package com.dorsara.home.page.near.ownmachine.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicUserMachine;
import com.dorsara.platform.db.JEREHDBService;
import com.fenlarix.liugong.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控详细页面
 */
@TargetApi(3)
public class NearByOwnMachineMonitorDetailView {

		private Context ctx;
		private View view;
		private ProgressBar menuPg;
		private LinearLayout contentView;

		//监控页面
		public NearByOwnMachineMonitorNormalDetailView normalView;

		public BbsPublicUserMachine obj;

		/**
		 * Content views by key. Only key 1, the monitor view's content, is filled.
		 */
		public Map<Integer, View> contentViewMap;

		public NearByOwnMachineMonitorDetailView(Context ctx, BbsPublicUserMachine obj) {
			super();
			this.ctx = ctx;
			this.obj = obj;
			contentViewMap = new HashMap<Integer, View>();
			initPages();
		}

		/**
		 * 初始化页面
		 */
		public void initPages() {
			// The progress bar is made visible here, but the monitor view's constructor, which
			// runs next, sets it to GONE, so the bar is hidden once the page is built. At the end
			// of this method obj is replaced from the local database by its id, after the monitor
			// view has already received the original instance.
			view = LayoutInflater.from(ctx).inflate(R.layout.nearby_own_machine_detail_page, null);

			menuPg = (ProgressBar) view.findViewById(R.id.menuPg);
			menuPg.setVisibility(View.VISIBLE);

			// 初始化界面
			normalView = new NearByOwnMachineMonitorNormalDetailView(ctx, obj, menuPg);
			contentView = (LinearLayout) view.findViewById(R.id.contentView);
			contentViewMap.put(1, normalView.getView());
			contentView.addView(contentViewMap.get(1));

			// 刷新按钮
			view.findViewById(R.id.menuRightBtn).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A refresh shows the bar, then calls flushPage and startResultService.
					// startResultService has an empty body in the monitor view.
					menuPg.setVisibility(View.VISIBLE);
					normalView.flushPage();
					normalView.startResultService();
				}
			});
			((TextView) view.findViewById(R.id.menuBtn)).setText("设备");

			// 从系统中获得最新bbs设备对象
			obj = (BbsPublicUserMachine) JEREHDBService.load(ctx, BbsPublicUserMachine.class, obj.getId());
		}

		public View getView() {
			return view;
		}

		/**
		 * @param view
		 *            要设置的 view
		 */
		public void setView(View view) {
			this.view = view;
		}

		public Context getCtx() {
			return ctx;
		}

		/**
		 * @param ctx
		 *            要设置的 ctx
		 */
		public void setCtx(Context ctx) {
			this.ctx = ctx;
		}



	}

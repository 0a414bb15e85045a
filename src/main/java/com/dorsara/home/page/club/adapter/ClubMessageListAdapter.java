/*
 * Shows club message entries (operation logs) in a ListView, and a tap on a row opens the post it
 * belongs to. The tap checks the network, creates the ClubControlService on first use, and calls
 * onLoadDetailInfoListener with the entry's parent id. That method shows a loading dialog and
 * fetches the post on a background thread, saving it when found. A Handler then returns to the
 * calling thread to close the dialog and open the detail screen. The zatan, alert and
 * controlResult fields are shared between the click, the worker thread and that callback.
 */
package com.dorsara.home.page.club.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.activity.ClubDetailActivity;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class ClubMessageListAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater mInflater;
	private List<BbsMemberOpLogs>  list;
	private ListView listView;
	private AsyncImageLoader imageLoader;
	/**
	 * Null until the first tap on a row with network available; created lazily there.
	 */
	private ClubControlService controlService;
	/**
	 * The post loaded last. It is cleared before each load, and the detail screen opens only when
	 * that load has set it.
	 */
	private BbsMemberZatan zatan;
	
	private UIAlertNormal alert;
	/**
	 * Written by the worker thread and read only within it.
	 */
	private DataControlResult controlResult;
	
	public ClubMessageListAdapter(Context ctx, List<BbsMemberOpLogs> list, ListView listView) {
		this.ctx = ctx;
		this.list = list;
		this.listView = listView;
		this.imageLoader = new AsyncImageLoader();
		this.mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? null : (BbsMemberOpLogs)list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_club_message_list, parent, false);

				holder.clubDetail = (FrameLayout) convertView.findViewById(R.id.clubDetail);
				holder.userFace = (UIImageView) convertView.findViewById(R.id.userFace);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.logsContent = (TextView) convertView.findViewById(R.id.logsContent);
				holder.detail = (FrameLayout) convertView.findViewById(R.id.detail);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Any exception during binding is printed and the row view is returned as it is.
			initViewData(holder, list.get(position),position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	public void initViewData(ViewHolder holder, final BbsMemberOpLogs obj, int position){
		// The avatar always goes through the async loader, with the default face as placeholder.
		imageLoader.initSecond(R.drawable.default_face_man, holder.userFace.isSleek(), holder.userFace.getSleekSize());
		imageLoader.displayImage(obj.getUserFace(), holder.userFace);
		// Builds the user name followed by the operation text in grey, parses it as HTML, and then
		// turns face markers into images.
		holder.content.setText(JEREHCommonStrTools.getFaceText(ctx, Html.fromHtml(
				JEREHCommonStrTools.getFormatStr(obj.getUserName())+":<font color='#999999'>"+JEREHCommonStrTools.getFormatStr(obj.getOplogContentMobile())+"</font>")));
		// A positive logsId shows the referenced log's text and hides the detail frame; a logsId
		// of 0 does the reverse.
		if(obj.getLogsId() > 0){
			holder.logsContent.setVisibility(View.VISIBLE);
			holder.detail.setVisibility(View.GONE);
			holder.logsContent.setText(JEREHCommonStrTools.getFaceText(ctx, Html.fromHtml(JEREHCommonStrTools.getFormatStr(obj.getLogsOplogContent()))));
		}else{
			holder.logsContent.setVisibility(View.GONE);
			holder.detail.setVisibility(View.VISIBLE);
		}
		// Set again on each bind so the listener captures this row's entry.
		holder.clubDetail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(SystemInfoUtils.checkNetWork(ctx)){
					if(controlService == null){
						controlService = new ClubControlService(ctx);
					}
					// The entry's parent id is used as the id of the post to load.
					onLoadDetailInfoListener(obj.getParentId());
				}else{
					ActivityAnimationUtils.commomToast(ctx, "网络不给力 ，请联网查看详细");
				}
			}
		});
	}
	
	public void onLoadDetailInfoListener(final int zatanId){
		alert = new UIAlertNormal(ctx);
		alert.updateViewByLoading("请稍候...");
		alert.showDialog();
		// The Handler is created on the thread that handles the click, so the callback runs there
		// and can touch the dialog and start the activity.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			public void run() {
				alert.dismiss();
				// The dialog is dropped after closing, and the next load creates a new one.
				alert = null;
				if (zatan != null) {
					ActivityAnimationUtils.commonTransition((Activity)ctx, ClubDetailActivity.class, 5, zatan, "zatan", false);
				}
			}
		};
		Thread detailThread = new Thread() {
			public void run() {
				controlResult = controlService.getDetail(ctx, zatanId);
				// Success requires a result, the success code and a result object; that object is
				// cast to a list of posts, and only its first post is used.
				if (controlResult != null && controlResult.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS) && controlResult.getResultObject() != null) {
					List<BbsMemberZatan> resultList = (ArrayList<BbsMemberZatan>)controlResult.getResultObject();
					if(resultList != null && !resultList.isEmpty()){
						zatan = resultList.get(0);
						controlService.saveEntity(ctx, zatan);
					}
				}
				// Posted in every outcome, so the dialog always closes. After a failure, zatan
				// stays null and the detail screen does not open.
				handler.post(callBack);
			}
		};
		zatan = null;
		detailThread.start();
	}
	
	public final class ViewHolder {
		public UIImageView userFace;
		public FrameLayout detail;
		public FrameLayout clubDetail;
		public TextView content;
		public TextView logsContent;
	}
}

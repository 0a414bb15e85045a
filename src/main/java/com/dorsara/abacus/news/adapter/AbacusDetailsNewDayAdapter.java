/*
 * Binds a list of day rows, each one a BbsAbacusDetails carrying a date and a parent ledger uuid,
 * to views. The row shows the day's net amount, plus buttons to add an entry or to delete the
 * whole day. Each time a row is bound, a worker thread loads that day's entries, sorts them and
 * stores them in detailList under the row position. A Handler then builds one child view per entry
 * on the UI thread. Deleting one entry or a whole day also runs on a worker thread; on success the
 * owning page is refreshed.
 */
package com.dorsara.abacus.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorsara.abacus.news.activity.AbacusDetailsNewCreateActivity;
import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.common.comparator.ComparatorAbacusDetailInfo;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class AbacusDetailsNewDayAdapter extends BaseAdapter {

	private Context ctx;
	private List<BbsAbacusDetails> list;
	private UIAlertNormal alert;
	/**
	 * Written by single-entry delete workers and read in their UI callbacks; it holds the outcome
	 * of the most recent delete to finish.
	 */
	private DataControlResult result;
	private BasePage listPageView;
	private AbacusControlService controlService;
	private BbsAbacus abacus;
	/**
	 * Keyed by list position, not by date; synchronized because worker threads write to it while
	 * the UI thread reads it.
	 */
	private Map<Integer, ArrayList<BbsAbacusDetails>> detailList;
	/**
	 * Set by the whole-day delete worker and read by its UI callback.
	 */
	private boolean isDelete;
	private ComparatorAbacusDetailInfo comparator ;
	
	private LayoutInflater mInflater;

	public AbacusDetailsNewDayAdapter(BasePage listPageView,BbsAbacus abacus,List<BbsAbacusDetails> list,AbacusControlService controlService) {
		this.list = list;
		this.abacus = abacus;
		// The context is later cast to Activity to start screens, so the page must supply an
		// Activity.
		this.ctx = listPageView.getCtx();
		this.alert = new UIAlertNormal(ctx);
		this.listPageView = listPageView;
		this.controlService = controlService;
		this.detailList = Collections.synchronizedMap(new HashMap<Integer, ArrayList<BbsAbacusDetails>>());
		this.comparator = new ComparatorAbacusDetailInfo();
		this.mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int location) {
		return null == list ? null : list.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int location, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Inflates a row only when no recycled view exists; the holder keeps its child lookups in
		// the view tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_abacus_details_new, null);
			viewHolder.time = (UITextView) convertView.findViewById(R.abacus.time);
			viewHolder.detailContent = (LinearLayout) convertView.findViewById(R.abacus.detailContent);
			viewHolder.createDetail = (UIButton) convertView.findViewById(R.abacus.createDetail);
			viewHolder.deleteDetail = (UIButton) convertView.findViewById(R.abacus.deleteDetail);
			viewHolder.yingkui = (UITextView) convertView.findViewById(R.abacus.yingkui);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.time.setText(list.get(location).getAddDate());
		// Net equals totalMoney minus zTotalMoney. For example, 80 minus 30 gives a red "up" row
		// showing 50, while 30 minus 80 gives a green "down" row showing 50. Zero counts as up.
		if(list.get(location).getTotalMoney() - list.get(location).getzTotalMoney() >= 0){
			viewHolder.yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_up_bg, 0, 0, 0);
			viewHolder.yingkui.setText(Html.fromHtml(" <font  color=\"#ff0000\">"+JEREHCommNumTools.getPercentageStr(list.get(location).getTotalMoney() - list.get(location).getzTotalMoney())+"</font>"));
		}else{
			viewHolder.yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_dowm_bg, 0, 0, 0);
			viewHolder.yingkui.setText(Html.fromHtml(" <font  color=\"#009f2d\">"+JEREHCommNumTools.getPercentageStr(list.get(location).getzTotalMoney() - list.get(location).getTotalMoney())+"</font>"));
		}
		// Listeners are reattached on every bind so they capture the row's current position.
		viewHolder.createDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent((Activity)ctx, AbacusDetailsNewCreateActivity.class);
				intent.putExtra("abacus", abacus);
				// No "abacusDetails" extra is sent, so the create screen starts a new entry; 2013
				// is the request code.
				intent.putExtra("currentId", 0);
				((Activity)ctx).startActivityForResult(intent,2013);
				((Activity)ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
		viewHolder.deleteDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSimpleDeleteAllDayClickListener(list.get(location));
			}
		});
		initView(viewHolder,list.get(location),location);
		return convertView;
	}
	
	/**
	 * The parameter named abacus is the day row, not the ledger field of the same name.
	 */
	public void initView(final ViewHolder viewHolder,final BbsAbacusDetails abacus,final int location){
		// Records which position this recycled holder now shows, so a late callback for an older
		// position can skip.
		viewHolder.location = location;
		// Created on the binding thread, normally the UI thread, so the callback posted from the
		// worker runs there.
		final Handler handler=new Handler();
        final Runnable callback=new Runnable(){
            @Override
            public void run() {
            	// The row was rebound to another position meanwhile; its newer load fills it.
            	if(viewHolder.location != location){
            		return ;
            	}
            	// Old child views are cleared first; with no entries loaded, the row is left
            	// empty.
            	viewHolder.detailContent.removeAllViews();
            	if(detailList.get(location) == null || detailList.get(location).isEmpty()){
            		return ;
    			}
    			for (int i = 0; i < detailList.get(location).size(); i++) {
    				// Stores the entry index so the delete button can find its entry later.
    				final ViewHolderChild viewHolderChild = new ViewHolderChild(i);
    				LayoutInflater mInflater = LayoutInflater.from(ctx);
	    			final View view = mInflater.inflate(R.layout.abacus_input_detail_new,null);
	    			viewHolderChild.status = (UIImageView)view.findViewById(R.abacus.status);
	    			viewHolderChild.remark = (UITextView)view.findViewById(R.abacus.remark);
	    			viewHolderChild.deleteBtn = (UIButton)view.findViewById(R.abacus.delete);
	    				// Types above 1 are shown as spending using zTotalMoney; the rest are
	    				// shown as income using totalMoney.
	    				if(detailList.get(location).get(i).getTypeId() > 1){
	    					viewHolderChild.status.setImageResource(R.drawable.comm_abacus_detail_dowm_bg);
	    					viewHolderChild.remark.setText(detailList.get(location).get(i).getName() + " ，共支出" + detailList.get(location).get(i).getzTotalMoney() + "元" + "\n备注：" + detailList.get(location).get(i).getRemark());
	    				}else{
	    					viewHolderChild.status.setImageResource(R.drawable.comm_abacus_detail_up_bg);
	    					viewHolderChild.remark.setText(detailList.get(location).get(i).getName() + " ，共收入" + detailList.get(location).get(i).getTotalMoney() + "元" + "\n备注：" + detailList.get(location).get(i).getRemark());
	    				}
	    			viewHolderChild.deleteBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The map is read at click time, so the lookup uses the latest list
							// loaded for this position.
							onSimpleDeleteClickListener(detailList.get(location).get(viewHolderChild.position));
						}
					});
	    			viewHolder.detailContent.addView(view);
    			}
            }
        };
        Thread thread=new Thread(){
            public void run() {
            	// Loads every entry sharing the row's parent uuid and date, replacing any list
            	// already stored for this position.
            	detailList.put(location,(ArrayList<BbsAbacusDetails>)controlService.getDayAbacusDetailsList(ctx,abacus.getParentUuid(),abacus.getAddDate()).getItem());
            	// Sorted in place before the UI callback reads it.
            	Collections.sort(detailList.get(location), comparator);
                handler.post(callback);
            }
        };
        // Each bind starts its own thread, so scrolling can leave several loads running for one
        // position.
        thread.start();
	}

	public final class ViewHolder {
		public UITextView time;
		public UIButton createDetail;
		public UIButton deleteDetail;
		public LinearLayout detailContent;
		public UITextView yingkui;
		public int location;
	}
	
	public class ViewHolderChild {
		public UITextView remark;
		public UIImageView status;
		public UIButton deleteBtn;
		public int position;
		
		public ViewHolderChild(int p){
			position = p;
		}
	}
	
	/**
	 * 简单删除功能
	 * 
	 */
	public void onSimpleDeleteClickListener(final BbsAbacusDetails abacusInfo){
		// The loading alert stays up until the callback replaces it with a success or failure
		// message.
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		final Handler handler=new Handler();
        final Runnable callback=new Runnable(){
            @Override
            public void run() {
            	// A null result counts as failure.
            	if(result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)){
            		alert.updateView("删除成功", R.drawable.mm_tick, 1000);
            		// The page is reloaded so the deleted entry disappears from its day.
            		listPageView.flushPage();
            	}else{
            		alert.updateView("删除失败", R.drawable.rcd_cancel_icon, 1000);
            	}
           	    alert.showDialog();
            }
        };
        Thread thread=new Thread(){
            public void run() {
            	// Deletes exactly one row, matched by its id.
            	result = JEREHDBService.delete(ctx,BbsAbacusDetails.class, "id", abacusInfo.getId());
                handler.post(callback);
            }
        };
        thread.start();
	}
	
	/**
	 * 删除同一天的全部账单明细
	 * 
	 */
	public void onSimpleDeleteAllDayClickListener(final BbsAbacusDetails abacusInfo){
		// Removes every entry with the same date and parent uuid as the tapped row.
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		final Handler handler=new Handler();
        final Runnable callback=new Runnable(){
            @Override
            public void run() {
            	if(isDelete){
            		alert.updateView("删除成功", R.drawable.mm_tick, 1000);
            		listPageView.flushPage();
            	}else{
            		alert.updateView("删除失败", R.drawable.rcd_cancel_icon, 1000);
            	}
           	    alert.showDialog();
            }
        };
        Thread thread=new Thread(){
            public void run() {
            	// quotes are doubled so the values stay inside the SQL string literals
            	isDelete = JEREHDBService.deleteAll(ctx, "DELETE FROM " + JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class.getSimpleName()) + " WHERE add_date='"+String.valueOf(abacusInfo.getAddDate()).replace("'", "''")+"' AND parent_uuid='"+String.valueOf(abacusInfo.getParentUuid()).replace("'", "''")+"'");
                handler.post(callback);
            }
        };
        thread.start();
	}

}

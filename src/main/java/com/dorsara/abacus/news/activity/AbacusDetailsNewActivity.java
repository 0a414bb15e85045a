/*
 * Lists every bill detail entry for one day of a parent bill. The header shows the date and the
 * gap between income and expense totals. initView loads that day's entries on a worker thread
 * through AbacusControlService, sorts them with ComparatorAbacusDetailInfo, and posts back to
 * rebuild one row per entry. Deleting a single entry or the whole day also runs on a worker
 * thread, reports through the alert, and on success calls initView again. onRestart reloads as
 * well, so the rows are refreshed when the create screen returns.
 */
package com.dorsara.abacus.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.abacus.service.AbacusControlService;
import com.dorsara.common.comparator.ComparatorAbacusDetailInfo;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AbacusDetailsNewActivity extends JEREHBaseFormActivity {
	private UIAlertNormal alert;
	private BbsAbacus abacus;
	private BbsAbacusDetails abacusDetails;
	private UITextView time,yingkui;
	private UIButton deleteDetail,createDetail;
	private LinearLayout detailContent;
	/**
	 * Holds the outcome of the last whole-day delete; the worker writes it and the posted callback
	 * reads it.
	 */
	private boolean isDelete;
	/**
	 * Each load replaces the whole list; row delete buttons read it when clicked.
	 */
	private List<BbsAbacusDetails> list;
	private ComparatorAbacusDetailInfo comparator;
	private AbacusControlService controlService;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		abacus = (BbsAbacus) getIntent().getSerializableExtra("abacus");
		// Both extras are read before initPages, which dereferences abacusDetails straight away.
		abacusDetails = (BbsAbacusDetails) getIntent().getSerializableExtra("abacusDetails");
		this.setContentView(R.layout.abacus_input_new);
		controlService = new AbacusControlService();
		comparator = new ComparatorAbacusDetailInfo();
		alert = new UIAlertNormal(this);
		list = new ArrayList<BbsAbacusDetails>();
		// initPages must run first because initView's callback draws rows into detailContent,
		// which initPages looks up.
		this.initPages();
		initView();
	}
	
	public void initPages() {
		// 初始化各控件
		this.findViewById(R.id.menuRightBtn).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.menuBtn)).setText("账单信息");
		time = (UITextView) this.findViewById(R.abacus.time);
		yingkui = (UITextView) this.findViewById(R.abacus.yingkui);
		
		deleteDetail = (UIButton) this.findViewById(R.abacus.deleteDetail);
		createDetail = (UIButton) this.findViewById(R.abacus.createDetail);
		
		detailContent = (LinearLayout) this.findViewById(R.abacus.detailContent);

		time.setText(abacusDetails.getAddDate());
		// A zero or positive difference shows the up icon in red, and a negative one shows the
		// down icon in green. The magnitude passed is positive in both cases: totals 100 and 30
		// give getPercentageStr(70) in red, and 30 and 100 give getPercentageStr(70) in green.
		if((abacusDetails.getTotalMoney() - abacusDetails.getzTotalMoney()) >= 0){
			yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_up_bg, 0, 0, 0);
			yingkui.setText(Html.fromHtml(" <font  color=\"#ff0000\">" + JEREHCommNumTools.getPercentageStr(abacusDetails.getTotalMoney() - abacusDetails.getzTotalMoney()) + "</font>"));
		}else{
			yingkui.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm_abacus_detail_dowm_bg, 0, 0, 0);
			yingkui.setText(Html.fromHtml(" <font  color=\"#009f2d\">" + JEREHCommNumTools.getPercentageStr(abacusDetails.getzTotalMoney() - abacusDetails.getTotalMoney()) + "</font>"));
		}
		
		createDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AbacusDetailsNewActivity.this, AbacusDetailsNewCreateActivity.class);
				intent.putExtra("abacus", abacus);
				// Opens the create screen with currentId 0 and request code 2013.
				intent.putExtra("currentId", 0);
				startActivityForResult(intent, 2013);
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			}
		});
		
		deleteDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes every entry sharing this record's add date and parent uuid.
				onSimpleDeleteAllDayClickListener(abacusDetails);
			}
		});
	}

	public void initView() {
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				// Old rows are cleared first so repeated loads do not pile up duplicate rows.
				detailContent.removeAllViews();
				if(list != null && !list.isEmpty()){
					for(int i=0;i<list.size();i++){
						// The holder stores index i so the button's listener can find its entry
						// later.
						final ViewHolder viewHolder = new ViewHolder(i);
						View view = LayoutInflater.from(AbacusDetailsNewActivity.this).inflate(R.layout.abacus_input_detail_new, null);
						viewHolder.status = (UIImageView) view.findViewById(R.abacus.status);
						viewHolder.remark = (UITextView) view.findViewById(R.abacus.remark);
						viewHolder.deleteBtn = (UIButton) view.findViewById(R.abacus.delete);
						// Uses the same rule as the header: a typeId above 1 is expense
						// (getzTotalMoney), otherwise income (getTotalMoney).
						if(list.get(i).getTypeId() > 1){
							viewHolder.status.setImageResource(R.drawable.comm_abacus_detail_dowm_bg);
							viewHolder.remark.setText(list.get(i).getRemark()+" ，共支出"+list.get(i).getzTotalMoney()+"元");
						}else{
							viewHolder.status.setImageResource(R.drawable.comm_abacus_detail_up_bg);
							viewHolder.remark.setText(list.get(i).getRemark()+" ，共收入"+list.get(i).getTotalMoney()+"元");
						}
						detailContent.addView(view);
						viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The entry is looked up in the current list at click time, by the
								// stored position.
								onSimpleDeleteClickListener(list.get(viewHolder.position));
							}
						});
					}
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Queries entries by the header record's parent uuid and add date, then casts the
				// returned item to a list.
				list = (List<BbsAbacusDetails>) controlService.getDayAbacusDetailsList(AbacusDetailsNewActivity.this, abacusDetails.getParentUuid(), abacusDetails.getAddDate()).getItem();
				// Sorting happens in place on the worker before the post, so the UI callback only
				// ever sees the sorted list.
				Collections.sort(list, comparator);
				handler.post(callback);
			}
		};
		thread.start();
	}
	
	/**
	 * 删除单条明细
	 */
	public void onSimpleDeleteClickListener(final BbsAbacusDetails abacusInfo) {
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				// A null result, or any code other than CODE_SUCCESS (compared ignoring case), is
				// treated as failure.
				if (result != null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
					alert.updateView("删除成功", com.fenlarix.liugong.main.R.drawable.mm_tick, 1000);
					// Reloads only on success; after a failure the rows on screen stay as they
					// are.
					initView();
				} else {
					alert.updateView("删除失败", com.fenlarix.liugong.main.R.drawable.rcd_cancel_icon, 1000);
				}
				alert.showDialog();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				result = JEREHDBService.delete(AbacusDetailsNewActivity.this, BbsAbacusDetails.class, "id", abacusInfo.getId());
				handler.post(callback);
			}
		};
		thread.start();
	}
	
	/**
	 * 删除当天全部明细
	 */
	public void onSimpleDeleteAllDayClickListener(final BbsAbacusDetails abacusInfo) {
		alert.updateViewByLoading("请稍后");
		alert.showDialog();
		final Handler handler = new Handler();
		final Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (isDelete) {
					alert.updateView("删除成功", com.fenlarix.liugong.main.R.drawable.mm_tick, 1000);
					initView();
				} else {
					alert.updateView("删除失败", com.fenlarix.liugong.main.R.drawable.rcd_cancel_icon, 1000);
				}
				alert.showDialog();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// The table name comes from the entity's simple class name via replaceXHX. Single
				// quotes in the date and uuid are doubled, so "a'b" becomes "a''b" and each value
				// stays within its SQL string literal.
				isDelete = JEREHDBService.deleteAll(AbacusDetailsNewActivity.this, 
						"DELETE FROM "
						+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class.getSimpleName())
						+ " WHERE add_date='" + String.valueOf(abacusInfo.getAddDate()).replace("'", "''") + "' AND parent_uuid='" + String.valueOf(abacusInfo.getParentUuid()).replace("'", "''") + "'");
				handler.post(callback);
			}
		};
		thread.start();
	}

	@Override
    protected void onRestart() {
    	super.onRestart();
    	// Reloads the list when the activity comes back to the foreground, for example after the
    	// create screen closes.
    	initView();
    }

	/**
	 * 提交表单数据
	 */
	@Override
	public void onSubmitFormDataListener(Integer tag) {
	}

	/**
	 * Cancelling the confirm menu leaves the screen the same way as jumpToActivity.
	 */
	public void onSimpleConfirmPopMenuCancelListener(Integer tg) {
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		Intent it = new Intent();
		Bundle b = new Bundle();
		b.putInt("ActivityForCallBack", 2013);
		it.putExtras(b);
		this.setResult(RESULT_OK, it);
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	/**
	 * Holds one row's views together with that row's index in list.
	 */
	public class ViewHolder{
		public UITextView remark;
		public UIImageView status;
		public UIButton deleteBtn;
		public int position;
		
		public ViewHolder(int position){
			this.position = position;
		}
	}
}

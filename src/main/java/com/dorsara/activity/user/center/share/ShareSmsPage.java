/*
 * Lets the user pick address-book contacts and invite them by SMS. loadData runs the local search
 * once; executeSearchByLocal fills contactList and the adapter's list from ContactControlService,
 * and searchDatCallBackByLocal passes contactList to DialogContactMatch. Tapping rows toggles
 * isChecked and keeps sendCount and the "邀请(n)" button label in step. The right menu button
 * collects checked rows into sendList and asks for confirmation before SmsTools sends the message.
 * Per-message callbacks move successful contacts into submitList, and after the last expected
 * callback that list is uploaded. Success offers sharing to social platforms and failure offers a
 * retry.
 */
package com.dorsara.activity.user.center.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.activity.user.center.adapter.ConatctAdapter;
import com.dorsara.activity.user.center.service.ContactControlService;
import com.dorsara.activity.user.center.view.ShareToPage;
import com.dorsara.activity.user.col.DialogContactMatch;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.comparator.ComparatorMemberContact;
import com.dorsara.common.entity.BbsMemberContacts;
import com.dorsara.home.page.BasePage;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.popwindow.UIAlertConfirmNew;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSmsPage extends BasePage {
	private ShareToPage shareToPage;

	private ContactControlService controlService;
	
	private UIButton menuRightBtn;
	private UIAlertNormal alert;
	private UIAlertConfirmNew confirmAlert;
	
	/**
	 * sendList holds the rows checked when the button was pressed; submitList holds those whose
	 * SMS succeeded and awaits upload.
	 */
	private ArrayList<BbsMemberContacts> sendList = new ArrayList<BbsMemberContacts>();
	private ArrayList<BbsMemberContacts> submitList = new ArrayList<BbsMemberContacts>();
	/**
	 * contactList is the loaded or matched contact set used for phone lookups; list backs the
	 * adapter and is kept sorted for display.
	 */
	private ArrayList<BbsMemberContacts> contactList = new ArrayList<BbsMemberContacts>();
	private ArrayList<BbsMemberContacts> list = new ArrayList<BbsMemberContacts>();
	
	private SmsTools smsTools;
	/**
	 * alreadySendCount counts SMS callbacks; sendCount is the number of rows now checked;
	 * isLoadData makes the first loadData call the only one that searches.
	 */
	private int alreadySendCount;
	private int sendCount;
	private boolean isLoadData;
	
	private String keyWord;
	private TextView title;
	
	public ShareSmsPage(Context ctx, UIButton menuRightBtn, ShareToPage shareToPage) {
		this.ctx = ctx;
		this.menuRightBtn = menuRightBtn;
		this.shareToPage = shareToPage;
		alert = new UIAlertNormal(ctx);
		controlService = new ContactControlService();
		initPages();
		initListView();
	}
	
	/**
	 * Shows the right menu button on every call, even when the data is already loaded.
	 */
	public void loadData() {
		if(!isLoadData) {
			isLoadData = true;
			startSearchDataByLocal();
		}
		menuRightBtn.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void startSearchDataByLocal() {
		// The loading dialog is shown before the inherited search starts; searchDatCallBackByLocal
		// passes the same alert on to the match step.
		alert.updateViewByLoading("载入通讯录");
		alert.showDialog();
		super.startSearchDataByLocal();
	}
	
	/**
	 * 清除数据
	 */
	public void onClearContactCallBack() {
		// Empties both lists and refreshes, leaving the adapter with no rows.
		contactList.removeAll(contactList);
		list.removeAll(list);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 页面初始化
	 */
	public void initPages() {
		view = LayoutInflater.from(ctx).inflate(R.layout.share_to_sms_page_layout, null);
		menuRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSms();
			}
		});
	}
	
	public void initListView() {
		pageUtils = new JEREHPageUtils();
		listView = (ListView)view.findViewById(R.id.listview);
		adapter = new ConatctAdapter(ctx, list);
		listView.setAdapter(adapter);
		// Each tap flips the tapped row's checked state through setSendCountStatus.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(list.get(position)!=null && !list.isEmpty()) {
					setSendCountStatus(position);
				}
			}
		});
	}
	
	public void setSendCountStatus(int position) {
		// Flips the row and adjusts sendCount by one: checking a third row after two gives 3 and
		// the label "邀请(3)".
		list.get(position).setChecked(!list.get(position).isChecked);
		if(list.get(position).isChecked) {
			sendCount++;
		} else {
			sendCount--;
		}
		menuRightBtn.setText("邀请("+sendCount+")");
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void executeSearchByLocal(int page) {
		// The 2000 and page values are passed on, but getContactList does not read them.
		List<BbsMemberContacts> tContactsList = controlService.getContactList(ctx, 2000, page);
		if(tContactsList!=null && !tContactsList.isEmpty()) {
			contactList.addAll(tContactsList);
			// Appends every entry of contactList to list, then sorts with ComparatorMemberContact.
			list.addAll(contactList);
			//对联系人进行排序
			Collections.sort(list, new ComparatorMemberContact());
		}
	}
	
	/**
	 * Two contacts count as the same when their phone strings are equal, ignoring case; a null
	 * phone in contactList throws.
	 */
	public boolean isExists(BbsMemberContacts obj) {
		for(int i=0; i<contactList.size();i++) {
			if(contactList.get(i).getPhone().equalsIgnoreCase(obj.getPhone())) {//手机号码相同
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces the first contact with the same phone at its own index, so order is kept; with no
	 * match nothing changes.
	 */
	public void update(BbsMemberContacts obj) {
		for(int i=0; i<contactList.size();i++) {
			if(contactList.get(i).getPhone().equalsIgnoreCase(obj.getPhone())) {//手机号码相同
				contactList.remove(i);
				contactList.add(i, obj);
				break;
			}
		}
	}
	
	/**
	 * A null or empty list is ignored, so an empty match result keeps the contacts already shown.
	 */
	public void onMatchCallBack(List<BbsMemberContacts> tList) {
		if(tList!=null && !tList.isEmpty()) {
			list.clear();
			list.addAll(tList);
			contactList.clear();
			contactList.addAll(tList);
			// The list is placed in the shared map under the key getContactList reads from, so
			// that call can return the matched list as well.
			Constans.putObjMap("BbsMemberContacts", list);
			Collections.sort(list, new ComparatorMemberContact());
			flushAdapter();
		}
	}
	
	/**
	 * 取消所有联系人的选中状态
	 */
	public void setContactsUnCheck(){
		for(int i=0; i < list.size(); i++) {
			list.get(i).setChecked(false);
		}
	}
	
	public void flushAdapter(){
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void searchDatCallBackByLocal() {
		// Shows the loaded rows first, then starts matching on contactList with the loading alert
		// still in use.
		adapter.notifyDataSetChanged();
		new DialogContactMatch().executeMatch(ctx, this, contactList, alert);
	}
	
	/**
	 * 短信发送确认框回调函数
	 */
	public void confirmSnedSms(Integer tg){
		alert.updateViewByLoading("正在发送短信");
		alert.showDialog();
		
		// SmsTools is created once and reused for later sends and retries.
		if(smsTools == null) {
			smsTools = new SmsTools();
			smsTools.onCreate(this);
		}
		smsTools.sendSms(sendList, "我刚注册了柳工机械应用客户掌中宝，获得了500积分，通过手机客户端您可以快速的进行新机和二手机询价、配件订购、故障报修，还有活动互动赢取积分兑换精美挖掘机模型，推荐大家一起来玩，你也下一个吧，地址是：http://t.cl");
	}
	
	/**
	 * 分享到社交平台
	 */
	public void confirmSendSns(Integer tg) {
		shareToPage.setShareToSns();
	}
	
	/**
	 * 发送短信
	 */
	public void sendSms() {
		// sendList is rebuilt on each press from the rows checked at that moment.
		sendList.clear();
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i).isChecked) {
				sendList.add(list.get(i));
			}
		}
		if(!sendList.isEmpty()) {
			// The dialog is given this page and the method name "confirmSnedSms" as its confirm
			// action.
			confirmAlert = new UIAlertConfirmNew(ctx, this, "在此过程中请保持手机网络通畅，否则您将无法获得积分。另发送短信会给您带来额外的短信资费，请知晓。", "confirmSnedSms", "");
			confirmAlert.setConfirmBtnText("确认发送");
			confirmAlert.setCancelBtnText("取消");
			confirmAlert.showDialog();
		} else {
			// With nothing checked, no confirmation is shown, only a prompt to pick recipients.
			alert.updateView("请选择收信人", R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME_LONG);
			alert.showDialog();
		}
	}
	
	/**
	 * 发送短信成功回调函数
	 */
	public void sendSmsSuccessCallBack(long id, String phone, String name) {
		// Clears the selection count and label at the first success, then marks every row with
		// this id as checked off and spread.
		sendCount = 0;
		menuRightBtn.setText("邀请");
		// Only contacts in the current sendList are queued for upload, matched by id.
		for(int i = 0; i < sendList.size(); i++) {
			if(sendList.get(i).getId() == id) {
				submitList.add(sendList.get(i));
				for(int j = 0; j < list.size(); j++) {
					if(list.get(j).getId() == id) {
						list.get(j).setChecked(false);
						list.get(j).setSpread(true);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	public void sendSmsCallBack(int count){
		// Every callback counts, whether or not the message succeeded; progress shows
		// alreadySendCount out of sendCount * count.
		alreadySendCount += 1;
		alert.updateText("正在发送("+alreadySendCount+"/"+sendCount * count+")");
		// The upload runs only on the exact match: with sendCount 2 and count 3 it happens on the
		// sixth callback.
		if(sendCount * count == alreadySendCount) {
			alert.updateText("正在提交,稍后");
			result = controlService.uploadSendSmsRecord(getCtx(), submitList);
			if(result!=null && result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
				// submitList is cleared only after a successful upload, so a failed upload keeps
				// the successful contacts for the next attempt.
				submitList.clear();
				alert.dismiss();
				confirmAlert = new UIAlertConfirmNew(ctx, this, result.getResultMessage(), "confirmSendSns", "");
				confirmAlert.setConfirmBtnText("分享给好友");
				confirmAlert.setCancelBtnText("取消");
				confirmAlert.showDialog();
			} else {
				alert.dismiss();
				// The retry button calls confirmSnedSms, which sends the SMS to sendList again
				// instead of only repeating the upload.
				confirmAlert = new UIAlertConfirmNew(ctx, this, "很抱歉内容提交失败", "confirmSnedSms", "");
				confirmAlert.setConfirmBtnText("重新提交");
				confirmAlert.setCancelBtnText("取消");
				confirmAlert.showDialog();
			}
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	
	public int getAlreadySendCount() {
		return alreadySendCount;
	}

	public void setAlreadySendCount(int alreadySendCount) {
		this.alreadySendCount = alreadySendCount;
	}
	
	public void setTitle(TextView title) {
		this.title = title;
	}
	
	public TextView getTitle() {
		return title;
	}
}

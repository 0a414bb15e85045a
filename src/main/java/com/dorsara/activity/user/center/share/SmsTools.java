/*
 * Sends one SMS text to one or many contacts through the default SmsManager and reports the
 * results to a ShareSmsPage. onCreate must run before any send: it takes the page and its context,
 * registers a receiver for the custom action and gets the SmsManager. Each contact's send carries
 * a PendingIntent with that contact's id, name and phone. For every broadcast, the receiver passes
 * the part count to the page, then calls the success callback or shows a failure toast.
 */
package com.dorsara.activity.user.center.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.dorsara.common.entity.BbsMemberContacts;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.List;

public class SmsTools {
	/**
	 * The same string is used for the receiver's filter and for every sent intent, so the two must
	 * match or no result arrives.
	 */
	private String action  = "com.pocketdigi";
    private Context ctx;
    private SmsManager smsManager;
    private PendingIntent sentIntent;
    private ShareSmsPage page;
    /**
     * Incremented for each contact so every PendingIntent is distinct; with a fixed code and flags
     * 0, getBroadcast would return the first one with its old extras.
     */
    private int requestCode;
	public static final String spreadSmsContent="我刚注册了示例应用客户掌中宝，获得了500积分，通过手机客户端您可以快速的进行新机和二手机询价、配件订购、故障报修，还有活动互动赢取积分兑换精美挖掘机模型，推荐大家一起来玩，你也下一个吧，地址是：http://t.cl";
    /**
     * Holds the part count of the most recent message only, so the receiver reports that last
     * value for every contact.
     */
    private int count;
	public void onCreate(ShareSmsPage page) {
		this.page  = page;
		this.ctx   = page.getCtx();
	    count      = 1;
		SendReceiver sendReceiver = new SendReceiver();
        IntentFilter sendFilter   = new IntentFilter();
        sendFilter.addAction(action);
        ctx.registerReceiver(sendReceiver, sendFilter);
        smsManager = SmsManager.getDefault();
	}

	/**send message to one contact**/
	public void sendSms(BbsMemberContacts cantact, String smsContent) {
		// If the formatted text is empty, nothing is sent and no broadcast follows.
		smsContent = JEREHCommonStrTools.getFormatStr(smsContent);
		if (!smsContent.equalsIgnoreCase("")) {
			Intent  sentIt  = new Intent(action);
			sentIt.putExtra("id", cantact.getId());
			sentIt.putExtra("name", cantact.getName());
			sentIt.putExtra("phone", cantact.getPhone());
			sentIntent = PendingIntent.getBroadcast(ctx, requestCode++, sentIt, 0);

			/**分解短信**/
			if (smsContent.length() >= 70) {
		        // Every part uses the same sentIntent, so a text split into 3 parts sets count to
		        // 3 and can trigger the receiver up to 3 times for one contact.
		        List<String>  contents  = smsManager.divideMessage(smsContent);
		        count=contents.size();
		        for (String sms : contents) {
		        	smsManager.sendTextMessage(cantact.getPhone(), null, sms, sentIntent, null);
		        }
			} else {
				count = 1;
				smsManager.sendTextMessage(cantact.getPhone(), null, smsContent, sentIntent, null);
			}
		}
	}

	public void sendSms(List<BbsMemberContacts> sendList, String smsContent) {
		// Resets the page's counter before the batch, so the sent count restarts for each list.
		page.setAlreadySendCount(0);
		count  = 0;
		for (int i = 0; i < sendList.size(); i++) {
			sendSms(sendList.get(i), smsContent);
		}
	}

	class SendReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			page.sendSmsCallBack(count);
			int    sendState = getResultCode();
			long   id        = intent.getLongExtra("id", -1);
			String phone     = intent.getStringExtra("phone");
			String name      = intent.getStringExtra("name");
			if (sendState == Activity.RESULT_OK) {
				page.sendSmsSuccessCallBack(id, phone, name);
			} else {
				Toast.makeText(ctx, "发送给" + name + "的短信发送失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

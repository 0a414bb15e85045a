/*
 * Extends the topic post view controller for picture posts. On top of the base layout it binds the
 * message editor, the voice display and the delete button, clears an attached voice on request,
 * and inserts chosen emoticons into the message text.
 */
package com.dorsara.home.page.baoxiu.col;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.chat.col.ChatFaceDialog;
import com.dorsara.home.page.weixiu.col.TopicPostViewControlCenter;
import com.dorsara.platform.tools.JEREHCommFileTools;
import com.dorsara.platform.tools.JEREHCommonTextTools;
import com.dorsara.platform.ui.UIEditText;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UIRelativeLayout;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

@TargetApi(5)
public class PicPostViewControlCenter extends TopicPostViewControlCenter {
	public UIRelativeLayout showViod;
	public UIImageButton del,changeMessageTypeBtn;
	public UIEditText messageText;
	public FrameLayout messagePanel;
	public RelativeLayout recordPanel;
	public LinearLayout vioceLuYinBtn;
	private LinearLayout resourceMainPnael;

	public PicPostViewControlCenter(Context ctx) {
		super(ctx);
		// ctx, activity and alert are assigned again after super(ctx), before initLayout looks up
		// views through activity.
		this.ctx = ctx;
		activity = (Activity) ctx;
		alert = new UIAlertNormal(ctx);
		initLayout();
		resourceList = new ArrayList<BbsPublicResource>();
		initLayout();
	}

	public void initLayout() {
		super.initLayout();
		resourceMainPnael = (LinearLayout) activity.findViewById(R.nearby.resourceMainPnael); 
		resourcePanel = (HorizontalScrollView) activity.findViewById(R.id.resourcePanel);
		resourceItemPanel = (LinearLayout) activity.findViewById(R.id.resourceItemPanel);
		messageText = (UIEditText) activity.findViewById(R.pic.messageEdit);
		changeMessageTypeBtn = (UIImageButton) activity.findViewById(R.pic.changeMessageTypeBtn);
		showViod = (UIRelativeLayout) activity.findViewById(R.id.showViodImag);
		del = (UIImageButton) activity.findViewById(R.id.del);
		// showViod and del both get this controller as their delegate object.
		showViod.setDetegeObject(this);
		del.setDetegeObject(this);
	}

	public void viewResourceBtnOnclickLisenter(Integer tg) {
		switch (tg) {
			case 1:
				playVoice();
				break;
			case 2:
				// Tag 2 drops the voice: the label is reset, the length zeroed, the panel hidden,
				// the file deleted and the address emptied, so the voice counts as absent.
				vioceLuYinText.setText("添加语音");
				voiceFileTimeLength = 0;
				voicePanel.setVisibility(View.GONE);
				JEREHCommFileTools.deleteFile(voiceFileAddress);
				voiceFileAddress = "";
				break;
		}
	}

	// 表情选择面板 监听事件
	public void faceButtonOnclickLisenter(int tg) {
		// The face dialog is created on first use and reused afterwards.
		if(facePanel == null){
			facePanel = new ChatFaceDialog(ctx,this);
		}
		facePanel.showDialog();
	}

	// 表情选择项 监听事件
	public void onFaceItemClickLisenter(Integer faceResourceId,String name) {
		// The emoticon is inserted at the selection start, so with text selected it goes before
		// the selection rather than replacing it.
		int currentPosition = messageText.getSelectionStart();
		messageText.getText().insert(currentPosition, JEREHCommonTextTools.getSpannableString(activity, faceResourceId, name));
	}
}

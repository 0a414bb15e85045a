/*
 * Shows a member's basic profile read-only. The member arrives as the "memberInfo" extra, and
 * without it the screen closes at once. Tapping a row copies that field to the clipboard, and the
 * edit button opens UserCenterBasicEditActivity. On return, onRestart reloads the member from
 * UserContants so that edits saved there are shown.
 */
package com.dorsara.activity.user.center;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

public class UserCenterBasicInfoActivity extends JEREHBaseFormActivity {
	private BbsMemberSelf memberInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_center_basic_info);
		initFormObject();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// UserContants is read here instead of the intent extra because the edit screen stores its
		// saved member there.
		memberInfo = UserContants.getUserInfo(this);
		super.setFormObjectValue(memberInfo);
		flushMemberInfoView();
	}

	@Override
	public boolean initFormObject() {
		memberInfo = (BbsMemberSelf) this.getIntent().getSerializableExtra(
				"memberInfo");
		if (memberInfo != null) {
			super.setFormObjectValue(memberInfo);
			flushMemberInfoView();
		} else {
			this.jumpToActivity();
		}
		return true;
	}

	public void flushMemberInfoView() {
		// Sex 1 shows 男 and every other value shows 女. A missing birthday, or an areaId of 0 or
		// less, shows 未填写.
		if (memberInfo != null) {
			((UIButton) this.findViewById(R.id.menuRightBtn)).setText("编辑");
			((UITextView) this.findViewById(R.member.sex))
					.setText(memberInfo.getSex() == 1 ? "男" : "女");
			if (memberInfo.getBirthday() != null) {
				((UITextView) this.findViewById(R.member.birthday))
						.setText(JEREHCommonDateTools.getFormatDate(
								"yyyy-MM-dd", memberInfo.getBirthday()));
			} else {
				((UITextView) this.findViewById(R.member.birthday)).setText("未填写");
			}
			if (memberInfo.getAreaId() > 0) {
				((UITextView) this.findViewById(R.member.areaName))
						.setText(memberInfo.getAreaName());
			} else {
				((UITextView) this.findViewById(R.member.areaName))
						.setText("未填写");
			}
		}
	}

	public void onContactLayoutClickLisenter(Integer tg) {
		// Tags 1, 2, 3 and 7 copy the login name, nickname, real name and area name; any other tag
		// does nothing.
		switch (tg) {
		// 登录名
		case 1:
			this.coptAlert(memberInfo.getUsername());
			break;
		// 昵称
		case 2:
			this.coptAlert(memberInfo.getNickname());
			break;
		// 真实姓名
		case 3:
			this.coptAlert(memberInfo.getRealName());
			break;
		// 所在地
		case 7:
			this.coptAlert(memberInfo.getAreaName());
			break;
		default:
			break;
		}

	}

	public void coptAlert(String content) {
		// Null or empty text is not copied, and no alert is shown.
		if (content != null && !content.equalsIgnoreCase("")) {
			// 得到剪贴板管理器
			ClipboardManager c = (ClipboardManager) this
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(content);
			new UIAlertNormal(this, "已复制", R.drawable.mm_tick,UserContants.ALERT_SHOW_TIME).showDialog();
		}

	}

	@Override
	public void onInfoEditBtnClickLisenter(Integer tg) {
		// The current member is passed under "memberInfo"; the edit screen itself loads the member
		// from UserContants.
		ActivityAnimationUtils.commonTransition(this,
				UserCenterBasicEditActivity.class, 5, memberInfo, "memberInfo",
				false);
	}

	@Override
	public void jumpToActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_right_out);
	}
}

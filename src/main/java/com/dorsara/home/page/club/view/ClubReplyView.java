/*
 * Builds one row per comment log entry into a container, each with the poster's face image and a
 * styled line of text, and lets a logged-in user tap a row to open a reply dialog for that entry.
 * addView rebuilds from opList, and flushView swaps the list and rebuilds. onFlushListener passes
 * a refresh on to deteObject through reflection. The context must be a JEREHBaseActivity, since
 * the click handler casts it to one.
 */
package com.dorsara.home.page.club.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.club.dialog.DialogClubReplyForReply;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 俱乐部评论列表
 */
public class ClubReplyView {

	/**
	 * 父级视图
	 */
	private ViewGroup parentView;

	private Context ctx;
	private BbsMemberZatan zatan;
	private Object deteObject;

	/**
	 * 评论记录
	 */
	private List<BbsMemberOpLogs> opList;
	/**
	 * 评论专有对话框
	 */
	private DialogClubReplyForReply dialogClubReplyForReply;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 *            上下文
	 */
	public ClubReplyView(Context ctx, Object deteObject, ViewGroup parentView,
			BbsMemberZatan zatan, List<BbsMemberOpLogs> opList) {
		this.ctx = ctx;
		this.deteObject = deteObject;
		this.zatan = zatan;
		this.opList = opList;
		this.parentView = parentView;
	}

	/**
	 * 动态添加评论
	 */
	public void addView() {
		// 判断评论是否为空
		parentView.removeAllViews();
		// For a null or empty list, the container is hidden and left empty because it was cleared
		// just before.
		if (opList == null || opList.isEmpty()) {
			parentView.setVisibility(View.GONE);
		} else {
			parentView.setVisibility(View.VISIBLE);
			// 循环添加评论详情
			for (int i = 0; i < opList.size(); i++) {
				final int position = i;
				View childView = LayoutInflater.from(ctx).inflate(
						R.layout.club_list_reply_view, null);
				UIImageView img = (UIImageView) childView
						.findViewById(R.id.userFace);
				TextView replyContent = (TextView) childView
						.findViewById(R.id.replyContent);
				// A positive logsId selects the reply form, 'user 回复了 target : content', with
				// logsCreateUserName as the target. Otherwise the row reads 'user : content'. The
				// grey parts are font tags parsed by Html.fromHtml.
				if (opList.get(i).getLogsId() > 0) {
					replyContent.setText(JEREHCommonStrTools.getFaceText(ctx,
							Html.fromHtml(JEREHCommonStrTools
									.getFormatStr(opList.get(i).getUserName())
									+ "&nbsp;<font color='#777777'>回复了</font>&nbsp;"
									+ JEREHCommonStrTools.getFormatStr(opList
											.get(i).getLogsCreateUserName())
									+ "&nbsp;:&nbsp;"
									+ "<font color='#777777'>"
									+ JEREHCommonStrTools.getFormatStr(opList
											.get(i).getOplogContentMobile())
									+ "</font>")));
				} else {
					replyContent.setText(JEREHCommonStrTools.getFaceText(ctx,
							Html.fromHtml(JEREHCommonStrTools
									.getFormatStr(opList.get(i).getUserName())
									+ "&nbsp;:&nbsp;"
									+ "<font color='#777777'>"
									+ JEREHCommonStrTools.getFormatStr(opList
											.get(i).getOplogContentMobile())
									+ "</font>")));
				}
				childView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is created only when checkLoginNotJump returns true. It
						// receives this view, the post and the tapped entry. position is a final
						// copy, so each listener keeps its own row.
						if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
							dialogClubReplyForReply = new DialogClubReplyForReply(
									ctx, ClubReplyView.this, zatan,
									opList.get(position));
							dialogClubReplyForReply.showDialog();
						}
					}
				});
				img.initSecond(R.drawable.default_face_man);
				img.setImageUrl(opList.get(i).getUserFace());
				parentView.addView(childView);
			}
		}
	}
	
	/**
	 * 更新列表
	 * @param opList
	 */
	public void flushView(List<BbsMemberOpLogs> opList){
		this.opList = opList;
		addView();
	}

	/**
	 * 回复刷新接口
	 * @param tg 刷新标记
	 */
	public void onFlushListener(Integer tg) {
		Class<?>[] parameterTypes;
		Method cMethod;
		try {
			// Looks up a public onFlushListener(Integer) on deteObject's runtime class and calls
			// it with 0, whatever tg holds. Nothing happens when deteObject is null. A missing
			// method, or an exception thrown inside it, is printed and swallowed.
			if (deteObject != null) {
				parameterTypes = new Class[1];
				parameterTypes[0] = Class.forName("java.lang.Integer");
				cMethod = deteObject.getClass().getMethod("onFlushListener",
						parameterTypes);
				cMethod.invoke(deteObject, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

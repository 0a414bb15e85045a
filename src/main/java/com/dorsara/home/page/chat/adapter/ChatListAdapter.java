package com.dorsara.home.page.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 描述： 聊天列表项
 */
public class ChatListAdapter extends BaseAdapter {
	/**
	 * One loader per adapter, reconfigured before each avatar load in initViewData.
	 */
	private AsyncImageLoader imageLoader; // 图片加载类
	private Context ctx; // 上下文
	private List<BbsChatInfo> list; // 数据列表

	private LayoutInflater mInflater; // 这个将xml布局文件导入到内存中使用

	/**
	 * 构造
	 * 
	 * @param ctx
	 * @param list
	 */
	public ChatListAdapter(Context ctx, List<BbsChatInfo> list) {
		this.ctx = ctx;
		this.list = list;
		this.mInflater = LayoutInflater.from(this.ctx);

		imageLoader = new AsyncImageLoader();
	}

	public int getCount() {
		// A null list counts as empty, so the list never asks for a row and getView never reads
		// from a null list.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int location) {
		// Returns null only for a null list. A bad index on a real list still throws.
		return list == null ? null : list.get(location);
	}

	public long getItemId(int location) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled. The holder is stored in the view's tag, so child lookups happen once
		// per inflated row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_chart_list, null);

			viewHolder.userface = (UIImageView) convertView
					.findViewById(R.chat.userface);
			viewHolder.sendTag = (ImageView) convertView
					.findViewById(R.chat.sendTag);
			viewHolder.userName = (UITextView) convertView
					.findViewById(R.chat.userName);
			viewHolder.message = (UITextView) convertView
					.findViewById(R.chat.message);
			viewHolder.sendTime = (UITextView) convertView
					.findViewById(R.chat.sendTime);
			viewHolder.messageTip = (UITextView) convertView
					.findViewById(R.chat.messageTip);
			viewHolder.msgCount = (TextView) convertView
					.findViewById(R.chat.msgCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		initViewData(viewHolder, list.get(location));

		return convertView;
	}

	/**
	 * 将聊天数据填充到列表项
	 * 
	 * @param viewHolder
	 * @param chat
	 */
	public void initViewData(ViewHolder viewHolder, BbsChatInfo chat) {
		// 聊天消息提示置为空
		viewHolder.message.setText("");

		// 聊天名称（昵称）
		if (chat.getSendUserName() != null
				&& !chat.getSendUserName().equalsIgnoreCase("")) {
			// A null or empty sender name shows the app name instead.
			viewHolder.userName.setText(chat.getSendUserName());
		} else {
			viewHolder.userName
					.setText(ctx.getResources().getText(R.string.app_name));
		}

		// 聊天标题
		if (chat.getResourceFileType() == 2) { // 语音
			// Media types 2, 4, 3, 7 and 5 show only a bracketed label. Message text stays blank
			// because it was cleared above, which matters for recycled rows.
			viewHolder.messageTip.setVisibility(View.VISIBLE);
			viewHolder.messageTip.setText("[语音]");
		} else if (chat.getResourceFileType() == 4) { // 视频
			viewHolder.messageTip.setVisibility(View.VISIBLE);
			viewHolder.messageTip.setText("[视频]");
		} else if (chat.getResourceFileType() == 3) { // 图片
			viewHolder.messageTip.setVisibility(View.VISIBLE);
			viewHolder.messageTip.setText("[图片]");
		} else if (chat.getResourceFileType() == 7) { // 图文
			viewHolder.messageTip.setVisibility(View.VISIBLE);
			viewHolder.messageTip.setText("[图文]");
		} else if (chat.getResourceFileType() == 5) { // 位置
			viewHolder.messageTip.setVisibility(View.VISIBLE);
			viewHolder.messageTip.setText("[位置]");
		} else {
			// 聊天标题
			if (chat.getMessageTitle() != null
					&& !chat.getMessageTitle().equalsIgnoreCase("")) {
				// For other types the title wins over the content, and the label is hidden.
				viewHolder.message.setText(JEREHCommonStrTools.getFaceText(ctx,
						chat.getMessageTitle()));
				viewHolder.messageTip.setVisibility(View.GONE);
			} else {
				viewHolder.message.setText(JEREHCommonStrTools.getFaceText(ctx,
						chat.getMessageContent()));
				viewHolder.messageTip.setVisibility(View.GONE);
			}
		}

		// 新消息数目
		viewHolder.msgCount.setVisibility(View.GONE);
		// The badge is hidden first and shown only for counts above zero, so a recycled row does
		// not keep an old count.
		if (chat.getNewMsgCount() > 0) {
			viewHolder.msgCount.setText(chat.getNewMsgCount() + "");
			viewHolder.msgCount.setVisibility(View.VISIBLE);
		}

		// 发送时间
		viewHolder
				.sendTime
				.setText(JEREHCommonDateTools.convertDateToText(chat
						.getSendDate()));

		// 发送图标
		viewHolder.sendTag.setVisibility(View.GONE);

		// 头像（后加载）
		if (!JEREHCommonStrTools.getFormatStr(chat.getSendUserFace())
				.equalsIgnoreCase("")) {
			// 异步加载是否圆圈显示
			imageLoader.initSecond(R.drawable.default_face_man,
					viewHolder.userface.isSleek(),
					viewHolder.userface.getSleekSize());
			// The avatar is loaded only for a non-empty face address. initSecond sets the default
			// image and the rounding from the target view before each load.
			imageLoader.displayImage(chat.getSendUserFace(),
					viewHolder.userface);
		}
	}

	/*** 聊天对象列表 **/
	public final class ViewHolder {
		/**
		 * Holds the row's child views so recycled rows skip findViewById.
		 */
		public UIImageView userface;
		public ImageView sendTag;
		public UITextView userName;
		public UITextView message;
		public UITextView sendTime;
		public UITextView messageTip;
		public TextView msgCount;
	}
}

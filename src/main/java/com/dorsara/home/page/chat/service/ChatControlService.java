/*
 * Sends chat messages and reads the locally stored chat history. sendMessage attaches the file
 * content when there is a file, sends the message through execute and returns the response in a
 * DataControlResult. Whether sending succeeds or fails, it then saves the message locally without
 * the inline content. getChatList builds one summary row per chat from the local table.
 * getChatMessageList returns one page of a chat's messages and marks the loaded ones as read.
 */
package com.dorsara.home.page.chat.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.file.FileTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class ChatControlService extends BaseControlService {

	/**
	 * The result starts as a failure with the localized failure text; only a call to execute that
	 * does not throw replaces its code, date and object with those from the response.
	 */
	public DataControlResult sendMessage(Context ctx,
			BbsMemberNewMessage bbsMemberNewMessage) {
		DataControlResult dataControlResult = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, ctx
						.getString(R.string.control_failure));
		try {
			// File content is read into the iOS resource field only when a non-empty file address
			// is set.
			if (bbsMemberNewMessage.getFileAddress() != null
					&& !bbsMemberNewMessage.getFileAddress().equalsIgnoreCase(
							"")) {
				bbsMemberNewMessage.setResourceFileIOS(FileTools
						.getStrFromFile(bbsMemberNewMessage.getFileAddress()));
			}
			// The flag is 0 while sending and becomes 1 only after execute returns, which records
			// whether the send went through.
			bbsMemberNewMessage.setFlag(0);
			dataControlResult = new DataControlResult(
					Constans.CodeFactroy.CODE_FAILURE, ctx
							.getString(R.string.control_failure));

			SerializableResultObject so = execute(30, 2, bbsMemberNewMessage);
			dataControlResult.setResultCode(so.getResultCode());

			dataControlResult.setLastUpdateDate(so.getLastUpdateDate());
			dataControlResult.setResultObject(so.getSerialObject());
			bbsMemberNewMessage.setFlag(1);

		} catch (Exception e) {
			dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			dataControlResult.setResultMessage(ctx
					.getString(R.string.control_failure));
		} finally {
			// Runs on success and failure alike, so the row is always saved (without the file
			// content sent inline). After a failure it keeps flag 0.
			bbsMemberNewMessage.setResourceFile(null);
			bbsMemberNewMessage.setResourceFileIOS(null);
			JEREHDBService.saveOrUpdate(ctx, bbsMemberNewMessage);
		}

		return dataControlResult;
	}

	public ArrayList<BbsChatInfo> getChatList(Context ctx) {
		// Groups rows by chat_id: both dates are the newest create_date, send_status is the lowest
		// status, and new_msg_count counts rows with status 0. Other columns such as summary come
		// from one row of the group chosen by SQLite.
		String sql = "SELECT chat_id, create_user_id as send_user_id, create_user_name as send_user_name,create_user_face as  send_user_face,"
				+ " max(create_date) AS send_date , member_id as receive_user_id, member_name as receive_user_name, member_face as receive_user_face, max(create_date) AS receive_date ,"
				+ " summary as info_catalog_text, summary as message_title, summary as message_content, file_small_address as resource_file_address, message_type_id as resource_file_type,"
				+ " min(status) AS send_status, longitude as share_log, latitude as share_lat, address as share_address,"
				+ " SUM((CASE WHEN status=0 THEN 1 ELSE 0 END)) AS new_msg_count " + "  from "
				+ "bbs_member_new_message " + " group by chat_id order by create_date desc";
		Log.e("SQL", sql);
		ArrayList<BbsChatInfo> list = (ArrayList<BbsChatInfo>) JEREHDBService
				.list(ctx, BbsChatInfo.class, sql);
		return list;
	}

	public JEREHPageUtils getChatMessageList(Context ctx, String chat_id,
			int pageIndex, int pagesize) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(pagesize);
		pageUtils.setPageIndex(pageIndex);
		// Escape quotes so the id cannot break out of the SQL string literal
		String safeChatId = chat_id == null ? null : chat_id.replace("'", "''");
		String sqlString = "SELECT id FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsMemberNewMessage.class.getSimpleName())
				+ " WHERE chat_id='" + safeChatId + "'";
		// The total count comes from the id query over the same WHERE clause, so the pager sees
		// every message in the chat, not just this page.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sqlString));
		// pageIndex is 1-based. Example: pageIndex 2 and pagesize 20 give LIMIT 20,20, which skips
		// the newest 20 rows by last_modify_date.
		sqlString = "SELECT * FROM "
				+ JEREHCommonStrTools
						.replaceXHX(BbsMemberNewMessage.class.getSimpleName())
				+ " WHERE chat_id='" + safeChatId + "' ORDER BY last_modify_date DESC LIMIT "
				+ (pageIndex - 1) * pagesize + "," + pagesize;
		
		ArrayList<BbsMemberNewMessage> list = (ArrayList<BbsMemberNewMessage>) JEREHDBService
				.list(ctx, BbsMemberNewMessage.class, sqlString);
		// Every loaded message is set to status 1, which takes it out of getChatList's
		// new_msg_count. A flag left at 0 by a failed send becomes -1, and each row is saved back
		// on its own.
		for (int i = 0; (list != null) && i < list.size(); i++) {
			list.get(i).setStatus(1);
			if (list.get(i).getFlag() == 0) {
				list.get(i).setFlag(-1);
			}
			JEREHDBService.saveOrUpdate(ctx, list.get(i));
		}
		pageUtils.setItem(list);
		return pageUtils;
	}
}

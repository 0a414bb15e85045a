/*
 * Turns a push broadcast into a stored chat message and a status-bar notification. For the
 * show-notification action, onReceive reads the string extras and, unless the title is "ZZB_JF",
 * parses the NOTIFICATION_URI extra into a BbsMemberNewMessage. It then stamps the message with
 * the current user, passes it to SystemDataLisenter and finally asks Notifier to show it. saveFile
 * and isCacheFileIsExit are not called from onReceive; they write raw bytes into a chat cache
 * directory.
 */
package com.dorsara.push.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.SystemDataLisenter;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.xml.JEREHXMLDOMResolveHepler;

import java.io.File;
import java.io.FileOutputStream;

public final class NotificationReceiver extends BroadcastReceiver {

	private final static String LOGTAG = LogUtil
			.makeLogTag(NotificationReceiver.class);
	/**
	 * Replaced on every onReceive call, so it only holds the context of the latest broadcast.
	 */
	private Context ctx;

	@Override
	public void onReceive(Context context, Intent intent) {
		ctx = context;

		String action = intent.getAction();

		// Any other action is ignored, with nothing stored and nothing shown.
		if ("com.dorsara.liugong.push.client.SHOW_NOTIFICATION".equals(action)) {
			String notificationId = intent.getStringExtra("NOTIFICATION_ID");
			String notificationApiKey = intent
					.getStringExtra("NOTIFICATION_API_KEY");
			String notificationTitle = intent
					.getStringExtra("NOTIFICATION_TITLE");
			String notificationMessage = intent
					.getStringExtra("NOTIFICATION_MESSAGE");
			String notificationUri = intent.getStringExtra("NOTIFICATION_URI");
			intent.getStringExtra("NOTIFICATION_CREATETIME");

			if (notificationTitle != null
					&& notificationTitle.equalsIgnoreCase("ZZB_XW")) {
				

			}

			if (notificationTitle != null
					&& notificationTitle.equalsIgnoreCase("ZZB_DD")) {
				
			}
			

			if (notificationTitle != null
					&& notificationTitle.equalsIgnoreCase("ZZB_GZ")) {
				
			}

			// "ZZB_JF" messages are not stored as chat messages
			if (notificationTitle == null || !notificationTitle.equalsIgnoreCase("ZZB_JF")){
				// The NOTIFICATION_URI extra is the source the XML resolver reads; when it yields
				// null, the broadcast ends silently with no chat update and no notification.
				BbsMemberNewMessage bbsMemberNewMessage =(BbsMemberNewMessage) new JEREHXMLDOMResolveHepler().getObject(BbsMemberNewMessage.class, notificationUri);
				if(bbsMemberNewMessage != null){
					// The chat id is overwritten with the logged-in user's id, and status is reset
					// to 0, whatever the payload carried.
					bbsMemberNewMessage.setChatId(String.valueOf(UserContants.getUserInfo(ctx).getId()));
					bbsMemberNewMessage.setStatus(0);
					// The message reaches the chat store before the notification is raised, so the
					// chat already holds it when the user taps through.
					SystemDataLisenter.flushChatWithMessage(context,bbsMemberNewMessage);
					// Tag 3 falls into the default branch of Notifier.notify, which opens
					// ChatRoomActivity.
					new Notifier(context).notify(notificationId,
							notificationApiKey, notificationTitle, notificationMessage,
							notificationUri, 3);

				}

			}

			
		}
	}
	
	/**
	 * Returns the full saved path, or "" when filePath is null or empty or bytes is null or empty.
	 * Any exception is swallowed; if the write throws, the path computed at the assignment below
	 * is still returned. Example: "x/y/pic.jpg" with data gives "<cache root>/tbbbs/chat/pic.jpg".
	 */
	public String saveFile(byte[] bytes, String filePath) {
		String retString = "";
		try {
			if (filePath != null && !filePath.equalsIgnoreCase("")) {
				// With no '/' the index is -1, so the whole path becomes the file name.
				int startIndex = filePath.lastIndexOf("/");
				String keyName = filePath.substring(startIndex + 1);

				if (bytes != null && bytes.length > 0) {
					retString = isCacheFileIsExit() + "/" + keyName;

					File file = new File(retString);
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(bytes);
					fos.close();
				}
			}
		} catch (Exception e) {
		}

		return retString;
	}

	/**
	 * Uses external storage only when it is mounted, and falls back to an internal path otherwise.
	 * mkdir creates just the last level of the root, while mkdirs below builds the whole
	 * "/tbbbs/chat" chain. The result has no trailing slash.
	 */
	private String isCacheFileIsExit() {
		String rootpath = "";

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootpath = Constans.FileLocation.ESD;
			File rootFile = new File(rootpath);
			if (!rootFile.exists())
				rootFile.mkdir();

		} else {
			rootpath = "/data/data/com.fenlarix.liugong.main/filedr/chat";
			File rootFile = new File(rootpath);
			if (!rootFile.exists())
				rootFile.mkdir();
		}

		rootpath = rootpath + "/tbbbs/chat";

		File file = new File(rootpath);
		if (!file.exists())
			file.mkdirs();

		return rootpath;
	}

}

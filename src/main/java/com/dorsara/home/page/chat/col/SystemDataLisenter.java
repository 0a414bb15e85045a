package com.dorsara.home.page.chat.col;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.content.Context;

import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.ChatListPage;
import com.dorsara.home.page.chat.ChatPage;
import com.dorsara.home.page.chat.col.CreateBbsChatObject.MessageStatus;
import com.dorsara.home.page.chat.service.ChatControlService;
import com.dorsara.home.page.near.col.MainMenuControlCenter;
import com.dorsara.platform.db.JEREHDBService;

/**
 * Holds the one chat list the app shows (one BbsChatInfo per chat, from ChatControlService) and
 * the screens that show it. Every change of the stored messages goes through here, so the chat
 * list, the new-message badges and an open chat room follow it. Listeners are kept per context:
 * each screen removes its own with the matching destroy method.
 */
public class SystemDataLisenter {

	private static final List<BbsChatInfo> chatList = new ArrayList<BbsChatInfo>();

	private static final ChatControlService controlService = new ChatControlService();

	private static final Map<Context, ChatPage> chatLisenters = new HashMap<Context, ChatPage>();

	private static final Map<Context, ChatListPage> chatListLisenters = new HashMap<Context, ChatListPage>();

	private static final Map<Context, MainMenuControlCenter> homeLisenters = new HashMap<Context, MainMenuControlCenter>();

	private static final Map<Context, ChatViewControlCenter> messageLisenters = new HashMap<Context, ChatViewControlCenter>();

	public static List<BbsChatInfo> getChatList() {
		return chatList;
	}

	/**
	 * Sum of the new messages over all chats.
	 */
	public static int getNewMessageCount() {
		int count = 0;
		synchronized (chatList) {
			for (int i = 0; i < chatList.size(); i++) {
				count += chatList.get(i).getNewMsgCount();
			}
		}
		return count;
	}

	/**
	 * Reads the chat list again from the stored messages, keeping the same list object (the
	 * adapters hold it).
	 */
	public static void loadChatList(Context ctx) {
		List<BbsChatInfo> list = controlService.getChatList(ctx);
		synchronized (chatList) {
			chatList.clear();
			if (list != null) {
				chatList.addAll(list);
			}
		}
	}

	public static void addChatLisenter(Context ctx, ChatPage page) {
		chatLisenters.put(ctx, page);
		loadChatList(ctx);
		page.showMessage(getNewMessageCount());
	}

	/**
	 * Called from the page's local search thread: only loads the list. The page shows it in its
	 * own searchDatCallBackByLocal.
	 */
	public static void addChatLisenter(Context ctx, ChatListPage page) {
		chatListLisenters.put(ctx, page);
		loadChatList(ctx);
	}

	public static void addHomeLisenter(Context ctx, MainMenuControlCenter center) {
		homeLisenters.put(ctx, center);
		loadChatList(ctx);
	}

	public static void addMessageLisenter(Context ctx, ChatViewControlCenter center) {
		messageLisenters.put(ctx, center);
	}

	/**
	 * The chat at position is being opened: its new messages count as seen.
	 */
	public static void updateChat(Context ctx, int position) {
		if (position >= 0 && position < chatList.size()) {
			chatList.get(position).setNewMsgCount(0);
		}
		notifyCount();
	}

	/**
	 * Deletes the chat at location and all of its stored messages.
	 */
	public static void deleteChat(Context ctx, int location) {
		if (location < 0 || location >= chatList.size()) {
			return;
		}
		BbsChatInfo chat = chatList.remove(location);
		JEREHDBService.delete(ctx, BbsMemberNewMessage.class, "chat_id", chat.getChatId());
		notifyCount();
	}

	/**
	 * Stores a new or changed message, then brings the chat list, the badges and the room of its
	 * chat (if open) up to date.
	 */
	public static void flushChatWithMessage(Context ctx, BbsMemberNewMessage message) {
		ChatViewControlCenter room = getRoom(message.getChatId());
		// A message that arrives in the room on screen is read at once.
		if (room != null && message.getStatus() == MessageStatus.UNREAD) {
			message.setStatus(MessageStatus.ISREAD);
		}
		JEREHDBService.saveOrUpdate(ctx, message);
		loadChatList(ctx);
		notifyChatList();
		notifyCount();
		if (room != null) {
			try {
				room.adapterFlush(message);
			} catch (Exception e) {
				// The room has not built its views yet; it reads the message when it loads.
			}
		}
	}

	/**
	 * Deletes one stored message and refreshes the chat list. The room removes it from its own
	 * list through deleteaMessageCallBack.
	 */
	public static void deleteMessageFlush(Context ctx, BbsMemberNewMessage message) {
		JEREHDBService.delete(ctx, BbsMemberNewMessage.class, "id", message.getId());
		loadChatList(ctx);
		notifyChatList();
		notifyCount();
	}

	public static void destroyChatLisenter(Context ctx) {
		chatLisenters.remove(ctx);
	}

	public static void destroyChatListLisenter(Context ctx) {
		chatListLisenters.remove(ctx);
	}

	public static void destroyHomeLisenter(Context ctx) {
		homeLisenters.remove(ctx);
	}

	public static void destroyMessageLisenter(Context ctx) {
		messageLisenters.remove(ctx);
	}

	private static ChatViewControlCenter getRoom(String chatId) {
		Iterator<ChatViewControlCenter> it = messageLisenters.values().iterator();
		while (it.hasNext()) {
			ChatViewControlCenter center = it.next();
			if (center.activity != null && center.activity.chat != null && chatId != null
					&& chatId.equalsIgnoreCase(center.activity.chat.getChatId())) {
				return center;
			}
		}
		return null;
	}

	private static void notifyChatList() {
		Iterator<ChatListPage> it = new ArrayList<ChatListPage>(chatListLisenters.values()).iterator();
		while (it.hasNext()) {
			try {
				it.next().searchDatCallBackByLocal();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void notifyCount() {
		int count = getNewMessageCount();
		Iterator<ChatPage> pages = new ArrayList<ChatPage>(chatLisenters.values()).iterator();
		while (pages.hasNext()) {
			try {
				pages.next().showMessage(count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Iterator<MainMenuControlCenter> homes = new ArrayList<MainMenuControlCenter>(homeLisenters.values()).iterator();
		while (homes.hasNext()) {
			try {
				homes.next().showMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

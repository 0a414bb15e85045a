/*
 * Posts status-bar notifications through a NotificationManager that is cached in static state.
 * update reads the chat list from ChatControlService, adds up the new-message counts, and builds a
 * title and text in Chinese. On its first call it picks a random notification id and a
 * RemoteViews, then reuses both, so later calls replace the same notification. updateADS uses a
 * fresh id on every call, and removeAll cancels everything through the same manager.
 */
package com.dorsara.platform.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.col.BbsChatInfo;
import com.dorsara.home.page.chat.service.ChatControlService;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotifyLisenter {

    /**
     * 0 means no id has been chosen yet; update() sets it once and then reuses it.
     */
    private static int notifyId;
    private static NotificationManager notificationManager;
    /**
     * Shared by every update() call after the first; it is created together with notifyId.
     */
    private static RemoteViews view;
    /**
     * Seeded with the time of class loading, and used both for notification ids and for
     * PendingIntent request codes.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Fetches the manager only while the cached one is null, so later contexts do not replace it.
     */
    public static void init(Context context) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) context
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /**
     * Does the same lazy fetch as init.
     */
    public static void addLisenter(Context context) {

        if (notificationManager == null)
            notificationManager = (NotificationManager) context
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    public static void addNotification(Context context, BbsMemberNewMessage msg, Notification notification) {

    }

    public static void update(Context context, Notification notification, Intent localIntent) {
        try {
            init(context);
            String title = "示例应用";
            List<BbsChatInfo> item = new ChatControlService()
                    .getChatList(context);
            List<BbsChatInfo> newItem = new ArrayList<BbsChatInfo>();

            // A null or empty chat list skips everything, and no notification is posted.
            if (!(item == null || item.isEmpty()) && item.size() > 0) {
                String message = "";
                int messageCount = 0;
                // Keeps only the chats with new messages. For example, counts 2, 0 and 3 give
                // messageCount 5 and two entries in newItem, so the text becomes "2个联系人发来5条消息".
                for (int i = 0; i < item.size(); i++) {
                    if (item.get(i).getNewMsgCount() > 0) {
                        messageCount += item.get(i).getNewMsgCount();
                        newItem.add(item.get(i));
                    }
                }
                // Runs only while notifyId is still 0. Only that first notification gets this view
                // as its contentView.
                if (notifyId == 0) {
                    notifyId = random.nextInt();
                    view = new RemoteViews(context.getPackageName(),
                            R.layout.ui_notify_layout);
                    notification.contentView = view;
                }
                if (!newItem.isEmpty()) {
                    if (newItem.size() > 1) {
                        message = new StringBuilder().append(newItem.size())
                                .append("个联系人发来").append(messageCount)
                                .append("条消息").toString();
                    } else {
                        // With one sender, that sender's name is the title. For example, a sender
                        // with 4 new messages gives a text built from the name, "给你发来", 4 and
                        // "条消息".
                        title = newItem.get(0).getSendUserName();
                        message = new StringBuilder().append(
                                newItem.get(0).getSendUserName()).append("给你发来")
                                .append(newItem.get(0).getNewMsgCount())
                                .append("条消息").toString();
                    }
                }
                // message stays empty when no chat has new messages, and the else branch then
                // posts a fixed generic text.
                if (!message.equalsIgnoreCase("")) {
                    // A random request code makes a separate PendingIntent for each call instead
                    // of updating an earlier one.
                    PendingIntent contentIntent = PendingIntent
                            .getActivity(context, random.nextInt(),
                                    localIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.setLatestEventInfo(context, "示例应用", message,
                            contentIntent);
                    // message is non-empty in this branch, so the ticker text becomes message.
                    notification.tickerText = message
                            .equalsIgnoreCase("") ? notification.tickerText
                            : message;

                    view.setTextViewText(R.id.title, title);
                    view.setTextViewText(R.id.message, message);
                    // Posting with the saved notifyId replaces the earlier notification from
                    // update().
                    notificationManager.notify(notifyId, notification);
                } else {
                    notification.tickerText = "给您发来了1条新消息";
                    PendingIntent contentIntent = PendingIntent
                            .getActivity(context, random.nextInt(),
                                    localIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.setLatestEventInfo(context, "示例应用",
                            notification.tickerText, contentIntent);
                    view.setTextViewText(R.id.title, "示例应用");
                    view.setTextViewText(R.id.message, "给您发来了1条新消息");
                    notificationManager.notify(notifyId, notification);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses projectName as the title and the notification's existing tickerText as the text, so
     * callers must set tickerText first. Any exception is ignored.
     */
    public static void updateADS(Context context, Notification notification,
                                 String projectName, Intent localIntent) {
        try {
            init(context);
            // A new id on every call keeps each ad as a separate notification; update() keeps
            // its own id and view.
            int notifyId = random.nextInt();
            RemoteViews view = new RemoteViews(context.getPackageName(),
                    R.layout.ui_notify_layout);
            notification.contentView = view;
            PendingIntent contentIntent = PendingIntent
                    .getActivity(context, random.nextInt(), localIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context, projectName,
                    notification.tickerText, contentIntent);
            view.setTextViewText(R.id.title, projectName);
            view.setTextViewText(R.id.message, notification.tickerText);
            notificationManager.notify(notifyId, notification);
        } catch (Exception ex) {

        }
    }

    /**
     * Cancels every notification posted through this manager, including the ones from update and
     * updateADS. Failures are ignored.
     */
    public static void removeAll(Context context) {
        try {
            init(context);
            notificationManager.cancelAll();

        } catch (Exception ex) {

        }
    }
}

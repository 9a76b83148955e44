package jp.quatenex.line.barato.activity.pushdialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;

import unnamed.NotificationHelper;
import unnamed.PushHistoryManager;
import unnamed.StringUtils;

/**
 * The simple push popup: instead of the dialog, the newest stored push is shown as the app's
 * message notification, which opens its link or its chat. Its sender and text show only with details on.
 */
final class PushNotifier {

    /** The id the message notifications share, so this one replaces the last. */
    private static final int MESSAGE_NOTIFICATION_ID = 15880000;

    private static final PushNotifier instance = new PushNotifier();

    private PushNotifier() {
    }

    static PushNotifier getInstance() {
        return instance;
    }

    final void showNotification(Context context, boolean detail) {
        Cursor cursor = PushHistoryManager.getInstance().queryCursor();
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            String chatId = cursor.getString(cursor.getColumnIndex("chat_id"));
            String actionUri = cursor.getString(cursor.getColumnIndex("action_uri"));
            Intent intent;
            if (StringUtils.isNotEmpty(actionUri)) {
                // a notice opens its link, as the push dialog opens it (PushDialogManager.openPendingMessage)
                intent = LineSchemeServiceActivity.createPushIntent(context, actionUri, null);
            } else if (StringUtils.isNotEmpty(chatId)) {
                ChatHistoryRequest request = ChatHistoryRequest.forContact(chatId);
                request.setFromNoti();
                intent = ChatHistoryActivity.createIntent(context, request);
            } else {
                intent = MainActivity.createTalkTabIntent(context);
            }
            String sender = detail ? cursor.getString(cursor.getColumnIndex("sender_name")) : null;
            String text = detail ? cursor.getString(cursor.getColumnIndex("content")) : null;
            NotificationHelper.showNotification(context, 0x7f020447, detail ? chatId : null, sender, text,
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT),
                    MESSAGE_NOTIFICATION_ID, detail, null);
        } finally {
            cursor.close();
        }
    }
}

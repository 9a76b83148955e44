package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

/** Posts a chat notification that opens the chat when tapped. */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean show(ChatNotification notification) {
        Context context = ApplicationHolder.getContext();
        int requestCode = notification.chatId.hashCode();
        Intent intent = ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forChat(notification.chatId));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return NotificationHelper.showNotification(context, notification.type, notification.fromMid, notification.message, notification.message, pendingIntent, requestCode, false, null);
    }
}

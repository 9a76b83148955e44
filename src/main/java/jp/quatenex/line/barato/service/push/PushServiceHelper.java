package jp.quatenex.line.barato.service.push;

import android.content.Context;

import jp.quatenex.line.barato.BadgeCountUpdater;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.NotificationSettings;

/**
 * What follows a new message notification besides the notification itself: the launcher badge
 * shows the new unread count.
 */
public final class PushServiceHelper {
    private static final PushServiceHelper instance = new PushServiceHelper();

    private PushServiceHelper() {
    }

    public static PushServiceHelper getInstance() {
        return instance;
    }

    public final void handleNotification(Context context, NotificationSettings settings) {
        ThreadPoolManager.execute(new BadgeCountUpdater());
    }
}

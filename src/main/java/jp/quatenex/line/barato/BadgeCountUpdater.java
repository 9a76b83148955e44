package jp.quatenex.line.barato;

import android.content.Context;
import android.content.Intent;

import unnamed.ChatBo;

/**
 * Badgeカウント更新クラス
 */
public final class BadgeCountUpdater implements Runnable {

    @Override
    public final void run() {
        ChatBo chatStore = new ChatBo();
        try{
            final Context context = ApplicationHolder.getApplication();
            int count = ChatBo.getUnreadCount();
            
            final int maxBadge = 999;

            // Clamps the count to 999, so a count of 1500 is sent as 999; smaller counts pass
            // unchanged.
            final int badgeCount = (maxBadge >= count) ? count : maxBadge;

            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");

            // Setting badge count
            intent.putExtra("badge_count", badgeCount);

            // Package name
            intent.putExtra("badge_count_package_name", context.getPackageName());

            // Activity class name
            intent.putExtra("badge_count_class_name", context.getPackageName() + ".activity.SplashActivity");

            // Any failure here, including the broadcast, is swallowed inside this task.
            context.sendBroadcast(intent);

        } catch (Exception e){

        }
    }

}

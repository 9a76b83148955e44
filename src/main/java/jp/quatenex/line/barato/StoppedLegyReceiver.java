/*
 * Receiver that LineNoticeHelper.init registers for the stopped-legy action; on that action it
 * schedules a notice fetch at a random time up to ten minutes ahead.
 */
package jp.quatenex.line.barato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import unnamed.NotificationType;
import unnamed.TaskRegistry;

final class StoppedLegyReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Example: if nextInt(600000) returns 90000, the fetch is scheduled 90 seconds from now.
        if (intent != null &&
            intent.getAction() != null &&
            "jp.quatenex.line.barato.common.STOPED_LEGY".equals(intent.getAction())) {
            // 最大10分のランダムな遅延を付けて通知の取得を予約する
            TaskRegistry.getInstance().schedule(NotificationType.NOTICE, System.currentTimeMillis() + new Random().nextInt(600000));
        }
    }
}

/*
 * Local broadcast receiver owned by InputPassActivity. On each matching broadcast it asks
 * PassLockManager whether the lock is still on, and finishes the activity once it is not, so the
 * lock screen closes when unlocking happens elsewhere.
 */
package jp.quatenex.line.barato.common.passlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UnlockReceiver extends BroadcastReceiver {

    final InputPassActivity activity;

    UnlockReceiver(final InputPassActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onReceive(Context context, Intent intent) {
        if (!PassLockManager.getInstance().isLocked()) {
            // ロックが解除されたらこれ自身も終わる
            activity.finish();
        }
    }
}

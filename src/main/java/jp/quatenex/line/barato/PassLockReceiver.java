/*
 * Broadcast receiver that tells the pass-lock manager the screen went off; any Throwable from
 * getting or calling the manager is swallowed, so onReceive never throws.
 */
package jp.quatenex.line.barato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

/**
 * スクリーン OFF をパスロックに通知するためのレシーバ。
 */
final class PassLockReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            PassLockManager.getInstance().onScreenOff();
        } catch (Throwable e) {
            // ignore
        }
    }
}

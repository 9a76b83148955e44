/*
 * Runs off the caller's thread after LocalServiceConnection.release is called while a bind is
 * still in progress. It waits on that connection's latch until the connect callback, a bind
 * failure or a disconnect opens it, or until 1000 ms pass. It then unbinds.
 */
package jp.quatenex.line.barato.common.service;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * bind中にサービスのリリースで呼び出され遅延リリース依頼をするタスク。
 */
final class DelayedUnbindTask implements Runnable {

    final LocalServiceConnection connection;
    final Context context;

    DelayedUnbindTask(LocalServiceConnection connection, Context context) {
        this.connection = connection;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            //LocalServiceConnection#getService()のタイムアウトより長くする
            connection.latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            if(Log.isLoggable("LocalServiceConnection", Log.DEBUG)) {
                Log.w("LocalServiceConnection", "failed latch.await()", e);
            }
        }
        // This runs after a countdown, after the 1000 ms timeout and after an interrupt alike.
        // unbind does nothing on a second call, so it is harmless here if the connection was
        // already unbound.
        connection.unbind(context);
    }
}

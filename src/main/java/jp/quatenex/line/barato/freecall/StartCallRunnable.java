/*
 * Delayed launch that startCall posts while a call is still active: it starts the call activity,
 * then asks VoipManager2 to record a time if none has been recorded yet.
 */
package jp.quatenex.line.barato.freecall;

import android.content.Context;
import android.content.Intent;

import unnamed.VoipManager2;

final class StartCallRunnable implements Runnable {
    final Context context;
    final Intent intent;

    StartCallRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.context.startActivity(this.intent);
        // A zero from getLastTime means no time is recorded yet, so only the first launch records
        // one.
        if (VoipManager2.getInstance().getLastTime() == 0L) {
            VoipManager2.getInstance().recordLastTime();
        }
    }
}

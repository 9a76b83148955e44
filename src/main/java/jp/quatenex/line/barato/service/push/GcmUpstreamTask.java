package jp.quatenex.line.barato.service.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Reports a received push back to the server through GCM's upstream channel, so that the server
 * learns which pushes arrived and how late.
 */
final class GcmUpstreamTask implements Runnable {
    private static final String SENDER = "423694501133@gcm.googleapis.com";

    final C2DMReceiver receiver;
    final Bundle data;
    final SaveTaskListener message;
    final Context context;

    GcmUpstreamTask(C2DMReceiver receiver, Bundle data, SaveTaskListener message, Context context) {
        this.receiver = receiver;
        this.data = data;
        this.message = message;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("com.google.android.gcm.intent.SEND");
        intent.putExtras(data);
        intent.putExtra("app", C2DMReceiver.pendingIntent);
        intent.putExtra("google.to", SENDER);
        intent.putExtra("google.message_id", message.pushId != null ? message.pushId : String.valueOf(message.receivedTime));
        context.sendOrderedBroadcast(intent, "com.google.android.gtalkservice.permission.GTALK_SERVICE");
    }
}

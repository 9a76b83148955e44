/*
 * Started service that sends a wearable's voice reply as a text message. For the send action it
 * reads the chat id and the remote-input result bundle, then passes the reply text, the chat id
 * and a ChatHistoryCallbackForWearable to MessageSender. Binding always returns null.
 */
package jp.quatenex.line.barato.access.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.RemoteInput;

import unnamed.ChatHistoryDao;
import unnamed.MessageSender;

public class LineAccessServiceForWearable extends  Service {

    ChatHistoryDao helper;

    public LineAccessServiceForWearable () {
        super();
        this.helper = new ChatHistoryDao();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        String action = intent != null ? intent.getAction() : null;

        // Every path returns not-sticky, so the system does not recreate the service with a null
        // intent after it is killed. When there is no result bundle, nothing is sent.
        if (action != null && action.equals("jp.quatenex.line.barato.access.remote.action.WEARABLE_SEND_MESSAGE_ACTION")){
            if (intent == null) return START_NOT_STICKY;
            String chatId = intent.getStringExtra("chatId");
            Bundle bundle = RemoteInput.getResultsFromIntent(intent);
            if (bundle != null) {
                String x = bundle.getCharSequence("extraVoiceReply").toString();
                MessageSender messageSender = MessageSender.getInstance();
                messageSender.sendText(x,chatId,new ChatHistoryCallbackForWearable(this,chatId));
            }
        } else {
            return START_NOT_STICKY;
        }
        return START_NOT_STICKY;
    }

}

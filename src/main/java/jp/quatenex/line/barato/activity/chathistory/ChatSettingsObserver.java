package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import java.util.List;

import unnamed.SettingsObserver;

/**
 * Hands the chat operations that the screen registered for to the operation list updater, on the
 * screen's main handler.
 */
final class ChatSettingsObserver implements SettingsObserver {

    final ChatHistoryActivity activity;
    final Handler handler;
    private final OperationListUpdater updater;

    ChatSettingsObserver(ChatHistoryActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.updater = new OperationListUpdater(activity, handler);
    }

    @Override
    public final void onChanged(final List operations) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updater.onBatch(operations);
            }
        });
    }
}

package jp.quatenex.line.barato.activity.chathistory;

import unnamed.TransferListener;

/**
 * Relays transfer events for the open chat only, moving each to the UI thread.
 */
final class ChatHistoryTransferRelay
    implements TransferListener
{
    final ChatHistoryActivity activity;

    ChatHistoryTransferRelay(ChatHistoryActivity chathistoryactivity1)
    {
        super();
        activity = chathistoryactivity1;
    }

    @Override
    public final void onProgress(String s, Long long1, long l, long l1)
    {
        if(ChatHistoryManager.isCurrentChat(s))
            activity.runOnUiThread(new DelayedLoadRunnable(this, long1, l, l1));
    }

    @Override
    public final void onFailed(String s)
    {
        // The history view is checked at event time, before the reload is queued.
        if(ChatHistoryManager.isCurrentChat(s) && activity.contentsView != null)
            activity.runOnUiThread(new ChatHistoryReloadRunnable(this));
    }
}

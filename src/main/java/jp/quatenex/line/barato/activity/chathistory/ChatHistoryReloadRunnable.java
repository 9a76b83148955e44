/*
 * Refreshes the contents view of the relay's activity when run, so a reload can be posted as a
 * Runnable.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class ChatHistoryReloadRunnable
    implements Runnable
{

    ChatHistoryReloadRunnable(ChatHistoryTransferRelay eventListener)
    {
        owner = eventListener;
    }

    @Override
    public final void run()
    {
        owner.activity.contentsView.refresh();
    }

    final ChatHistoryTransferRelay owner;
}

/*
 * Redraws the rows of the activity's contents view; ChatBroadcastReceiver posts it to the main
 * handler after a content-preview update.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class ChatRefreshRunnable
    implements Runnable
{
    final ChatBroadcastReceiver receiver;

    ChatRefreshRunnable(ChatBroadcastReceiver chatbroadcastreceiver)
    {
        receiver = chatbroadcastreceiver;
    }

    @Override
    public final void run()
    {
        receiver.activity.contentsView.refreshAll();
    }
}

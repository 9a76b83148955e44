/*
 * Runnable that calls focusInput on the controller, so input focus can be restored from a queued
 * task.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class RefreshTask implements Runnable
{
    final ChatInputController chatHistory;
    
    RefreshTask(ChatInputController chathistorycontroller)
    {
        chatHistory = chathistorycontroller;
    }

    @Override
    public final void run()
    {
        chatHistory.focusInput();
    }
}

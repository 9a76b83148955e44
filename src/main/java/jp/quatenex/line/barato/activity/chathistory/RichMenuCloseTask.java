/*
 * Runs on the UI thread after rich menu loading fails. It closes the menu and switches the send
 * button back to plain message sending.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class RichMenuCloseTask implements Runnable
{
    final RichMenuCallback parent;
    
    RichMenuCloseTask(RichMenuCallback callback)
    {
        parent = callback;
    }
    
    @Override
    public final void run()
    {
        parent.chatHistory.toggleRichMenu(false);
        parent.chatHistory.setInputMode(SendType.SEND_MESSAGE);
    }
}

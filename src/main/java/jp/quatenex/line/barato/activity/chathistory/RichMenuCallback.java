/*
 * Receives rich menu events and applies them to the controller. A sent message goes to the
 * listener after the esk dialog closes, and an opened link closes the menu. Load results are moved
 * to the UI thread as a RichMenuShowTask or a RichMenuCloseTask.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.BuddyDetailDto;

final class RichMenuCallback implements jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuCallback
{
    final ChatInputController chatHistory;
    
    RichMenuCallback(ChatInputController chathistorycontroller)
    {
        chatHistory = chathistorycontroller;
    }

    @Override
    public final void onSendMessage(String s)
    {
        if(chatHistory.eskDialog != null && chatHistory.eskDialog.isDialogVisible())
            chatHistory.hideEskDialog();
        if(chatHistory.listener != null)
            chatHistory.listener.onSendText(s);
    }

    @Override
    public final void onLinkOpened()
    {
        chatHistory.toggleRichMenu(false);
    }

    @Override
    public final void onInfoLoaded(final BuddyDetailDto menu)
    {
        // A null menu is dropped without any UI change.
        if(menu != null)
            chatHistory.activity.runOnUiThread(new RichMenuShowTask(this, menu));
    }

    @Override
    public final void onFailed()
    {
        chatHistory.activity.runOnUiThread(new RichMenuCloseTask(this));
    }
}

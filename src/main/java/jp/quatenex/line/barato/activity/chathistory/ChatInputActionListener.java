/*
 * Routes the send button's tap and long tap into actions on the shared ChatInputController, with
 * the SendType passed in choosing the action. Every action reads or changes the controller's
 * fields (keyboard panel, listener, rich menu, input bar state), so the controller must be fully
 * set up before this listener receives events. A tap while a recording is active does nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.StickerRecentTracker;

final class ChatInputActionListener implements SendActionListener
{
    final ChatInputController chatHistory;
    
    ChatInputActionListener(ChatInputController chatHistory)
    {
        this.chatHistory = chatHistory;
    }
    
    @Override
    public final void onClick(SendType type)
    {
        // Taps are ignored while a recording is active or when no type is given. A null
        // keyboardPanel counts as not recording.
        if((chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isRecordingActive()) && type != null)
        {
            switch(type)
            {
            // Voice message returns at once after closing the popup, the sticker panel and the esk
            // dialog, so none of the send steps below run.
            case VOICE_MESSAGE:
                if(chatHistory.listener != null)
                    chatHistory.listener.onVoiceMessage();
                chatHistory.inputBarState.setPopupVisible(false);
                chatHistory.hideStickerPanel(true);
                chatHistory.hideEskDialog();
                return;
            case VOIP_CALL:
                if(chatHistory.listener != null)
                    chatHistory.listener.onCallRequested();
                break;
            case OA_RICHMENU:
                if(chatHistory.richMenu != null)
                {
                    // An open rich menu is closed first, then the state is flipped from
                    // richMenu.isVisible().
                    chatHistory.closeRichMenuIfOpen();
                    boolean flag = chatHistory.richMenu.isVisible();
                    chatHistory.toggleRichMenu(flag ^ true);
                }
                break;
            // Any other type sends. An open menu is only hidden, and nothing is sent on that tap.
            // Otherwise a pending sticker is added to recents and sent, and then the text is sent
            // as well.
            default:
                if(chatHistory.menuCallback != null && chatHistory.menuCallback.isShowing())
                {
                    chatHistory.menuCallback.hide();
                    break;
                }
                if(chatHistory.stickerInfo != null && chatHistory.listener != null)
                {
                    StickerRecentTracker.getInstance().addRecent(chatHistory.stickerInfo.getStickerId());
                    chatHistory.listener.sendSticker(chatHistory.stickerInfo);
                }
                chatHistory.sendText();
                break;
            }
        }
    }

    @Override
    public final boolean hasRichMenu()
    {
        // Reports false when no rich menu exists.
        return chatHistory.richMenu == null ? false : chatHistory.richMenu.isVisible();
    }

    @Override
    public final void onLongTap()
    {
        // A long tap toggles the popup. An open popup is closed, and a closed one opens only when
        // voice input is not visible.
        if(chatHistory.inputBarState.isPopupShowing())
        {
            chatHistory.inputBarState.setPopupVisible(false);
        } else
        if(chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isVoiceInputVisible())
        {
            chatHistory.inputBarState.setPopupVisible(true);
            return;
        }
    }
}

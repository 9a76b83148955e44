/*
 * Handles a tap on the plus button in the chat input bar by logging an analytics event and then
 * toggling the controller's suggest panel. Opening the panel hides the keyboard and dialog and
 * notifies the listener. Tapping again while it shows hides the sticker panel.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.AnalyticsEvent;
import unnamed.ChatRoomTypeLogger;
import unnamed.ChatType;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

final class PlusMenuClickListener implements View.OnClickListener
{
    final ChatInputController chatHistory;
    
    PlusMenuClickListener(ChatInputController chathistorycontroller)
    {
        chatHistory = chathistorycontroller;
    }
    
    @Override
    public final void onClick(View view)
    {
        // The analytics event is sent only outside simple profile mode, and only when the chat
        // type and its contact type are known.
        if(chatHistory.chatMode != ChatHistoryMode.SIMPLEPROFILE)
        {
            ChatType chattype = ChatHistoryManager.getChatType();
            if(chattype != null && chattype.getContactType() != null)
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CLICK_LEFT_BELOW_PLUS_IN_CHATROOM).putParam(EventParam.CHATS_CHAT_TYPE, String.valueOf(chattype.getContactType().getValue())).send();
        }
        // While a recording is active, only the event is sent.
        if(chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isRecordingActive())
        {
            chatHistory.hideKeyboard();
            chatHistory.dismissDialog();
            chatHistory.showStickerSuggest();
            if(!chatHistory.suggestPanel.isShowing())
            {
                if(chatHistory.chatMode == ChatHistoryMode.CHATHISTORY)
                    ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_PLUSMENU);
                // If the esk dialog is visible, clearStickerIfHidden(false) runs before the panel
                // opens.
                if(chatHistory.eskDialog != null && chatHistory.eskDialog.isDialogVisible())
                    chatHistory.clearStickerIfHidden(false);
                chatHistory.suggestPanel.show();
                if(chatHistory.listener != null)
                    chatHistory.listener.openPlusMenu();
            } else
            {
                chatHistory.hideStickerPanel(false);
                return;
            }
        }
    }
}

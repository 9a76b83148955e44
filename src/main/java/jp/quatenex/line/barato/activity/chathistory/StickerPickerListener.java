/*
 * Connects the sticker picker to the chat input. Picked items and text are inserted at the caret,
 * a clicked sticker is sent through the listener, and closing hides the esk dialog. Every action
 * except close is ignored while a recording is active.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerPickerCallback;
import jp.quatenex.line.barato.model.StickerItem;

final class StickerPickerListener implements StickerPickerCallback
{
    final ChatInputController chatHistory;
    
    StickerPickerListener(ChatInputController chathistorycontroller)
    {
        chatHistory = chathistorycontroller;
    }
    
    @Override
    public final void onStickerItemSelected(StickerItem stickeritem)
    {
        if(chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isRecordingActive())
        {
            // Composing text is cleared first. The code string is then inserted at the selection
            // start, so any selected text stays in place rather than being replaced.
            chatHistory.editText.clearComposingText();
            int i = chatHistory.editText.getSelectionStart();
            chatHistory.editText.getEditableText().insert(i, stickeritem.toCodeString());
        }
    }

    @Override
    public final void onClickSticker(StickerInfo stickerinfo)
    {
        // A sticker click is dropped when no listener is set. Unlike the send button path, it is
        // not added to recents.
        if((chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isRecordingActive()) && chatHistory.listener != null)
            chatHistory.listener.sendSticker(stickerinfo);
    }

    @Override
    public final void onTextSelected(String s)
    {
        if(chatHistory.keyboardPanel == null || !chatHistory.keyboardPanel.isRecordingActive())
        {
            // Text is inserted the same way as an item's code string: composing text is cleared
            // first, then the text goes in at the selection start.
            chatHistory.editText.clearComposingText();
            int i = chatHistory.editText.getSelectionStart();
            chatHistory.editText.getEditableText().insert(i, s);
        }
    }

    @Override
    public final void onClose()
    {
        chatHistory.hideEskDialog();
    }
}

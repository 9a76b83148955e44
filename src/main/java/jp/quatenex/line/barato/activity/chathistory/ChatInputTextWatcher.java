/*
 * After each edit, marks the draft as changed and refreshes the controller's input text, but only
 * while input is enabled.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatInputTextWatcher implements TextWatcher
{
    final ChatInputController chatHistory;
    
    ChatInputTextWatcher(ChatInputController chatHistory)
    {
        this.chatHistory = chatHistory;
    }
    
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // While inputEnabled is false, edits leave draftChanged untouched, so text set by code is
        // not flagged as a draft.
        if(chatHistory.inputEnabled)
        {
            chatHistory.draftChanged = true;
            chatHistory.updateInputText();
        }
    }
}

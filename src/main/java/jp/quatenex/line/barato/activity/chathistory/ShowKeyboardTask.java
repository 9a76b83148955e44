/*
 * Runnable that puts the caret at the end of the chat text, hides a visible voice input, and then
 * asks InputMethodManager to show the soft keyboard for the text field.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.inputmethod.InputMethodManager;

import unnamed.NeloReporter;

final class ShowKeyboardTask implements Runnable
{
    final ChatInputController chatHistory;
    
    ShowKeyboardTask(ChatInputController chatHistory)
    {
        this.chatHistory = chatHistory;
    }

    @Override
    public final void run()
    {
        if(chatHistory.editText != null && chatHistory.editText.getText() != null)
        {
            // A failure from setSelection is logged together with the current text and does not
            // stop the keyboard from being shown.
            try
            {
                chatHistory.editText.setSelection(chatHistory.editText.getText().length());
            }
            catch(Throwable throwable)
            {
                NeloReporter.logError(throwable, "TextView.setSelection", (new StringBuilder("text=")).append(chatHistory.editText.getText().toString()).toString(), "jp.quatenex.line.barato.activity.chathistory.ChatHistoryInputFieldHelper.showSoftwareKeybord()");
            }
        }
        // A visible voice input is hidden before the keyboard is requested.
        if(chatHistory.keyboardPanel != null && chatHistory.keyboardPanel.isVoiceInputVisible())
            chatHistory.keyboardPanel.hideVoiceInput();
        ((InputMethodManager)chatHistory.activity.getSystemService("input_method")).showSoftInput(chatHistory.editText, 0);
    }
}

/*
 * Handles the keyboard's editor actions on the chat text field, turning Send, or a hardware Enter,
 * into a chatHistory.sendText() call. In fullscreen IME mode the keyboard is hidden before
 * sending. The returned flag tells the TextView whether the action was consumed.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class ChatInputEditorListener implements TextView.OnEditorActionListener
{
    final ChatInputController chatHistory;
    final Activity activity;
    
    ChatInputEditorListener(ChatInputController chatHistory, Activity activity)
    {
        this.chatHistory = chatHistory;
        this.activity = activity;
    }
    
    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        boolean flag;
        boolean handled;
        flag = false;
        handled = false;
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
        boolean isFullscreen = inputmethodmanager.isFullscreenMode();
        
        // Only IME_ACTION_SEND, and an unspecified action carrying an Enter key, are consumed. Any
        // other action returns false, so the view handles it itself.
        switch(actionId)
        {
        case EditorInfo.IME_ACTION_SEND:
            handled = true;
            if(isFullscreen)
                chatHistory.hideKeyboard();
            chatHistory.sendText();
            break;

        case EditorInfo.IME_ACTION_UNSPECIFIED:
            // The Enter path needs keyboardShown to be set and a non-null key event. Otherwise the
            // action falls through unhandled.
            if(chatHistory.keyboardShown && keyevent != null)
            {
                // Both down and up are consumed, so Enter inserts no newline.
                // The text is sent only on ACTION_UP (1), so one press sends once.
                if(keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    handled = true;
                    if(keyevent.getAction() == KeyEvent.ACTION_UP)
                    {
                        if(isFullscreen)
                            chatHistory.hideKeyboard();
                        chatHistory.sendText();
                        handled = true;
                    }
                }
            }
            break;

        default:
            handled = flag;
        	break;
        }
        
        return handled;
    }
}

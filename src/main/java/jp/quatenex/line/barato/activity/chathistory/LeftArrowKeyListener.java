/*
 * Consumes a left-arrow key press when the caret sits at position 0 with no selection, so no other
 * handler acts on that key.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.KeyEvent;
import android.view.View;

final class LeftArrowKeyListener implements View.OnKeyListener
{
    final ChatInputController chatHistory;
    
    LeftArrowKeyListener(ChatInputController chathistorycontroller)
    {
        chatHistory = chathistorycontroller;
    }
    
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = true;
        // Any other key, a key up, a null event or a caret anywhere else returns false and is left
        // to default handling. For example, a selection of 0..3 is not consumed.
        if(i != KeyEvent.KEYCODE_DPAD_LEFT || keyevent == null || keyevent.getAction() != KeyEvent.ACTION_DOWN || chatHistory.editText.getSelectionStart() != 0 || chatHistory.editText.getSelectionEnd() != 0)
            flag = false;
        return flag;
    }
}

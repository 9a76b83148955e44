/*
 * When the text field gains focus, marks the input bar as active and turns off fast scroll on the
 * attachButton view, cast to ListView.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.ListView;

final class InputFocusChangeListener implements View.OnFocusChangeListener
{
    final ChatInputController chatHistory;
    
    InputFocusChangeListener(ChatInputController chatHistory)
    {
        this.chatHistory = chatHistory;
    }
    
    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        // Losing focus changes nothing.
        if(flag)
        {
            chatHistory.inputBarState.setInputActive(flag);
            ListViewScrollUtil.setFastScrollEnabled((ListView)chatHistory.attachButton, false);
        }
    }
}

/*
 * On tap, marks the input bar as active and turns off fast scroll on the attachButton view cast to
 * ListView. These are the same steps InputFocusChangeListener takes on focus.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.ListView;

final class ScrollToLatestClickListener implements View.OnClickListener
{
    final ChatInputController chatHistory;
    
    ScrollToLatestClickListener(ChatInputController chatHistory)
    {
        this.chatHistory = chatHistory;
    }

    @Override
    public final void onClick(View view)
    {
        chatHistory.inputBarState.setInputActive(true);
        ListViewScrollUtil.setFastScrollEnabled((ListView)chatHistory.attachButton, false);
    }
}

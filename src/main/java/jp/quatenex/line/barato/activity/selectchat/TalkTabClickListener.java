/*
 * Switches the picker to the TALK page when its tab is clicked. The pager moves there with smooth
 * scrolling, the tab highlight is updated, and the soft keyboard is hidden using the pager's
 * window token, as ChatSelectionHandler.onTabChanged does on a tab change.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TalkTabClickListener
    implements android.view.View.OnClickListener
{

    final SelectChatInnerActivity activity;

    TalkTabClickListener(SelectChatInnerActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SelectChatInnerActivity chatActivity = activity;
        PageType pageType = PageType.TALK;
        // The page code is used as the pager position, so PageType codes must match the page
        // order.
        int position = pageType.getCode();
        chatActivity.pager.setCurrentItem(position, true);
        activity.updateTabSelection(pageType);
        InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
        IBinder windowToken = activity.pager.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}

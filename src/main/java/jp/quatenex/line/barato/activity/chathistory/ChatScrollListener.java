/*
 * Tracks scrolling of the chat list. Reaching the end while a footer is shown asks the row handler
 * to reload. Each scroll callback also records the time, first visible position, direction and
 * scroll state in the activity's unread counter.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.widget.AbsListView;

final class ChatScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final ChatHistoryActivity activity;

    ChatScrollListener(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // i is the first visible item, j the visible count and k the total; for example, i=40,
        // j=10 and k=50 is the end of the list.
        if (k > 0 && i + j >= k && activity.contentsView.getViewState() != null && activity.contentsView.getViewState().hasFooter())
        {
            activity.rowEventHandler.onReload();
        }
        activity.unreadCounter.timestamp = System.currentTimeMillis();
        if (activity.unreadCounter.startOffset != i)
        {
            // Old position minus new position, so moving from 12 to 9 stores 3 and moving from 9
            // to 12 stores -3.
            activity.unreadCounter.direction = activity.unreadCounter.startOffset - i;
            activity.unreadCounter.startOffset = i;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        activity.unreadCounter.touchState = i;
    }
}

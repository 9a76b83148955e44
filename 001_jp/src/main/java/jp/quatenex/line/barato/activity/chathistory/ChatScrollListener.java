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
        // Reaching the last item of a non-empty list loads more when the adapter has more to load.
        // For example, first 40 plus 10 visible is at least 50 items.
        if (k > 0 && i + j >= k && activity.chatList.getHistoryAdapter().hasMoreToLoad())
        {
            activity.loadMoreHelper.load(false, null);
        }
        activity.scrollState.lastScrollTime = System.currentTimeMillis();
        // delta is positive when scrolling toward the top. For example, moving from 12 to 9 gives
        // 3.
        if (activity.scrollState.lastFirstVisible != i)
        {
            activity.scrollState.delta = activity.scrollState.lastFirstVisible - i;
            activity.scrollState.lastFirstVisible = i;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        activity.scrollState.state = i;
    }
}

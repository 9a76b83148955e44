/*
 * Turns paging events into scroll state on a ChatHistoryListView. A data reset zeroes its move
 * counter. A loaded page records the load type and schedules a scroll covering toIndex minus
 * fromIndex rows; for example, rows 40 to 60 give a count of 20. Any exception during this is
 * swallowed.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

final class ChatHistoryPageCallback implements PagingListener
{
    final ChatHistoryListView mListView;

    ChatHistoryPageCallback(ChatHistoryListView listView)
    {
        this.mListView = listView;
    }

    @Override
    public final void onDataReset()
    {
        this.mListView.moveCount = 0;
    }

    @Override
    public final void onPageLoaded(LoadType loadType, int fromIndex, int toIndex, int scrollPosition)
    {
        try
        {
            // A null load type skips everything, including the scheduled scroll.
            if (loadType != null)
            {
                this.mListView.scrollType = loadType;
                ChatHistoryCursorAdapter adapter = this.mListView.getHistoryAdapter();
                switch (loadType)
                {
                default:
                    break;
                case FIRST:
                // For FIRST, the incoming position is replaced by the current page's cursor total,
                // or 0 when no page exists, and then clamped so it is never negative.
                if(adapter.currentPage!=null)
                        scrollPosition=adapter.currentPage.getCursorTotal();
                        else
                        scrollPosition=0;
                    if(scrollPosition<0)
                        scrollPosition=0;
                break;
               }
                this.mListView.scheduleScroll(toIndex - fromIndex, loadType, scrollPosition);   
            }
        }
        catch (Exception exception)
        {
        }
    }
}

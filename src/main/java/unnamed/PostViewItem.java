/*
 * Holds one list row: the post it shows, the index range of that post's run of rows, and a stored
 * view type. getViewType swaps the horizontal multi types for grid types when actions are shown,
 * and shift moves the range after insertions above it.
 */
package unnamed;

public final class PostViewItem
{
    public jp.quatenex.myhome.android.model2.Post post;
    public int groupStart; // post start.
    public int groupEnd; // post end.

    private int viewType;

    public final int getViewType(boolean withActions)
    {
        int type = viewType;
        if (viewType == PostViewFactory.TYPE_MULTI_HORIZONTAL_STICKER)
        {
            if (withActions)
            {
                type = PostViewFactory.TYPE_MULTI_GRID_STICKER;
            }
        }
        else if (viewType == PostViewFactory.TYPE_MULTI_HORIZONTAL_MEDIA)
        {
            if (withActions)
            {
                type = PostViewFactory.TYPE_MULTI_GRID_MEDIA;
            }
        }
        return type;
    }

    public final void setViewType(final int viewType)
    {
        this.viewType = viewType;
    }

    public final void shift(final int num)
    {
        groupStart += num;
        groupEnd += num;
        if (post != null)
        {
            post.listPosition = groupStart;
        }
    }
}

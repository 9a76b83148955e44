/*
 * Friend row for the recommendation list. The updateThumbnailClickable override turns clicks off
 * whenever the thumbnail exists, and refresh clears the thumbnail through the base row.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

public class RecommendListRowView extends FriendBasicRowView
{
    public RecommendListRowView(Context context)
    {
        super(context);
    }

    public final void refresh()
    {
        super.clearThumbnail();
    }

    @Override
    protected final void updateThumbnailClickable()
    {
        if (this.thumbnailView != null)
        {
            this.thumbnailView.setClickable(false);
        }
    }
}

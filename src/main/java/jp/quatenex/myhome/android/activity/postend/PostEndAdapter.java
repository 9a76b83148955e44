/*
 * Presents one list built from two adapters. Rows from PostListManager come first, then rows from
 * PostEndItemAdapter, with positions past the header count shifted down before they are delegated.
 * View types 20, 21 and 22 are built here: two divider styles and a comment/like status bar bound
 * to the post field. Every other type is delegated to the adapter that owns the position. Both
 * sub-adapters report to the same PostEndFeedListener. The two flag setters write straight into
 * the content adapter.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.quatenex.grouphome.android.view.post.PostCommentLikeStatusView;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeImageLoader;
import unnamed.PostListManager;
import unnamed.PostViewFactory;
import unnamed.PostViewOptions;

public final class PostEndAdapter extends BaseAdapter
{
    /**
     * Passed to the content adapter as its type count. getViewTypeCount reports 23 + 5 = 28, so
     * every type returned by getItemViewType must fall in 0 to 27.
     */
    private static final int POST_END_END_STATUS_TYPE_COUNT = 23;
    private static final int POST_END_VIEW_TYPE_COUNT = POST_END_END_STATUS_TYPE_COUNT + 5;
    final PostEndFeedListener statusListener;
    final PostListManager headerAdapter;
    final PostEndItemAdapter contentAdapter;
    final PostEndActivity activity;
    /**
     * Set from outside; LoadPostTask and the listeners read it as the screen's current post, and
     * view type 21 binds it.
     */
    Post post;

    public PostEndAdapter(PostEndActivity activity, MyHomeImageLoader imageLoader)
    {
        this.activity = activity;

        statusListener = new PostEndFeedListener(activity, imageLoader);
        headerAdapter = new PostListManager(0, PostViewOptions.COMPACT, statusListener);
        // The same listener instance is passed twice, so feed events and the second callback role
        // reach one object.
        contentAdapter = new PostEndItemAdapter(POST_END_END_STATUS_TYPE_COUNT, statusListener, statusListener, new PostEndRefreshListener(this));
    }

    @Override
    public final int getCount()
    {
        // Header rows come before content rows, so with 1 header row and 5 content items the list
        // shows 6 rows.
        return headerAdapter.getCount() + contentAdapter.getItemCount();
    }

    @Override
    public final int getViewTypeCount()
    {
        return POST_END_VIEW_TYPE_COUNT;
    }

    @Override
    public final int getItemViewType(int position)
    {
        int headerCount = headerAdapter.getCount();

        if (position < headerCount)
        {
            // For header positions, the type comes from PostListManager.getItemPosition.
            return headerAdapter.getItemPosition(position);
        }
        // Content positions are rebased: with headerCount 1, list position 3 asks the content
        // adapter about its index 2.
        return contentAdapter.getViewType(position - headerCount);
    }

    @Override
    public final Object getItem(int position)
    {
        // Rows expose no item object; getItemId below returns the position.
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        Context context = parent.getContext();

        // ListView only hands back a convertView of the same view type, which is what makes the
        // casts in each case hold.
        switch (getItemViewType(position))
        {
        case 20:
            {
                final PostEndDividerView v;
                if (convertView == null)
                {
                    v = new PostEndDividerView(context);
                }
                else
                {
                    v = (PostEndDividerView) convertView;
                }
                // Type 20 gets divider style 0, and type 22 below gets style 1.
                v.setDividerType(0);

                view = v;
                break;
            }
        case 21:
            {
                final PostCommentLikeStatusView v;
                if (convertView == null)
                {
                    v = new PostCommentLikeStatusView(context);
                    // Padding, listener and background are set only when the view is created;
                    // recycled views keep them from their first use.
                    v.setPadding(PostViewFactory.headerPaddingLarge, 0,
                            PostViewFactory.headerPaddingLargeAlt, 0);
                    v.setOnPostBottomStatusViewListener(statusListener);
                    v.setBackgroundColor(Color.WHITE);
                }
                else
                {
                    v = (PostCommentLikeStatusView) convertView;
                }
                v.bind(this.post, false);

                // Returns directly instead of breaking, with the same effect as the other cases.
                return v;
            }
        case 22:
            {
                final PostEndDividerView v;
                if (convertView == null)
                {
                    v = new PostEndDividerView(context);
                }
                else
                {
                    v = (PostEndDividerView) convertView;
                }
                v.setDividerType(1);

                view = v;
                break;
            }
        default:
            {
                int headerCount = headerAdapter.getCount();
                if (position < headerCount)
                {
                    view = headerAdapter.getView(position, convertView, parent);
                    // Header rows get a white background each time they are bound, including
                    // recycled views.
                    view.setBackgroundColor(Color.WHITE);
                }
                else
                {
                    // Uses the same position shift as getItemViewType, so type and view always
                    // refer to the same content item.
                    view = contentAdapter.getView(position - headerCount, convertView, parent);
                }
                break;
            }
        }

        return view;
    }

    public final void setShowLoading(boolean showLoading)
    {
        // The flag is stored in contentAdapter.errorShown; ReloadPostTask clears it after a
        // successful load.
        contentAdapter.errorShown = showLoading;
    }

    public final void markAllLoaded()
    {
        // Both load tasks call this so the content adapter treats its items as complete.
        contentAdapter.ended = true;
    }
}

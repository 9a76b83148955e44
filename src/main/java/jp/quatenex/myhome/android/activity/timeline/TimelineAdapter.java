/*
 * Timeline list adapter that forwards count, view types and views to a PostListFooterAdapter. That
 * adapter is built with a TimelineItemListener for item events and a LoadMoreCallback for the
 * read-more footer. The owning controller is kept in owner, so the callback can reach the
 * controller's tasks and adapter.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import unnamed.PostViewOptions;
import unnamed.PostListFooterAdapter;
import unnamed.MyHomeImageLoader;

import jp.quatenex.myhome.android.model2.EntryList;

public final class TimelineAdapter extends BaseAdapter
{
    final PostListFooterAdapter delegate;
    final Activity activity;
    final TimelineController owner;

    public TimelineAdapter(TimelineController controller, Activity activity, MyHomeImageLoader imageLoader)
    {
        this.activity = activity;
        this.owner = controller;
        this.delegate =
            new PostListFooterAdapter(this.activity,
                    0,
                    PostViewOptions.STANDARD,
                    new TimelineItemListener(this.activity,
                            this.owner, imageLoader),
                    new LoadMoreCallback(this));
    }

    @Override
    public final int getCount()
    {
        return this.delegate.getCount();
    }

    @Override
    public final Object getItem(int position)
    {
        // Items are not exposed here; posts are read from the delegate, for example through
        // getLastPost.
        return null;
    }

    @Override
    public final int getViewTypeCount()
    {
        // Every value the delegate returns from getItemPosition must lie between 0 and 22, as
        // BaseAdapter requires view types to be below this count.
        return 23;
    }

    @Override
    public final long getItemId(int position)
    {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // The delegate's getItemPosition result is used as the view type.
        return this.delegate.getItemPosition(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        return this.delegate.getView(position, convertView, parent);
    }

    /** The list hears at once that its posts were replaced, before its empty view is set (which lays it out). */
    public final void setPosts(EntryList posts)
    {
        this.delegate.setPosts(posts);
        notifyDataSetChanged();
    }
}

/*
 * Holds the shared-post list for PostSharedListActivity in SimpleListEndAdapter's items list,
 * building every row as a MergePostEndItemView for the shared-post source and binding each Post
 * into it. The load task replaces the list with setItems on a refresh and appends with addItems
 * for later pages. The activity calls removePost and replacePost, both keyed on a post's message,
 * when an item screen reports back. None of these methods notify the list view, so callers follow
 * each change with notifyDataSetChanged.
 */
package jp.quatenex.myhome.android.activity.sharedlist;

import android.app.Activity;

import java.util.List;

import jp.quatenex.myhome.android.activity.SimpleListEndAdapter;
import jp.quatenex.myhome.android.activity.mergepostend.MergePostEndItemView;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.BindableListItem;
import jp.quatenex.myhome.android.view.ListItem;
import jp.quatenex.myhome.android.view.ToggleCallback;

import unnamed.MyHomeImageLoader;
import unnamed.StringUtils;
import unnamed.CollectionUtils;

public final class SharedListAdapter extends SimpleListEndAdapter
{
    private Activity activity;
    private MyHomeImageLoader loader;

    public SharedListAdapter(final Activity activity, final MyHomeImageLoader loader, final ToggleCallback context)
    {
        // The ToggleCallback argument is not stored.
        super(activity);
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }

    @Override
    protected final ListItem createListItem(final int viewType)
    {
        // viewType is ignored, so every row is built the same way.
        return new MergePostEndItemView(this.activity, this.loader, GroupSourceType.SHAREDPOSTLIST);
    }

    @Override
    protected final int getListItemType()
    {
        return 1;
    }

    @Override
    protected final void bindListItem(final Object item, final ListItem listItem)
    {
        // Rows that are not BindableListItem are left unbound.
        if (listItem instanceof BindableListItem)
        {
            ((BindableListItem) listItem).bind(item);
        }
    }

    final void addItems(List list)
    {
        this.items.addAll(list);
    }

    final Post getLastPost()
    {
        // Returns null for an empty list; the load task uses the last post's message as the paging
        // cursor.
        if (CollectionUtils.isEmpty(this.items))
        {
            return null;
        }
        return (Post) this.items.get(this.items.size() - 1);
    }

    final boolean removePost(String message)
    {
        // Returns false for an empty list, an empty message or no match; otherwise only the first
        // post with that message is removed.
        if (CollectionUtils.isEmpty(this.items) || StringUtils.isEmpty(message))
        {
            return false;
        }
        int count = this.items.size();
        for (int i = 0; i < count; i++)
        {
            if (message.equals(((Post) this.items.get(i)).message))
            {
                this.items.remove(i);
                return true;
            }
        }
        return false;
    }

    final void replacePost(Post post)
    {
        // The new post takes the same index as the old one, so row order is kept; when nothing
        // matches, the list is unchanged.
        if (post != null)
        {
            if (CollectionUtils.isEmpty(this.items))
                return;
            int count = this.items.size();
            for (int i = 0; i < count; i++)
            {
                Post targetPost = (Post) this.items.get(i);
                if (post.message.equals(targetPost.message))
                {
                    this.items.remove(i);
                    this.items.add(i, post);
                    return;
                }
            }
        }
    }

    final void setItems(final List newPosts)
    {
        // Adopts the given list object itself, so later addItems calls append to that same list.
        this.items = newPosts;
    }
}

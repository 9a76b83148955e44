/*
 * Supplies the rows for the posts inside one merged group. Every row gets the same item type,
 * chosen by the group's display type: MergePostItemView for SYSTEM and MergePostEndItemView for
 * anything else. MergePostLoadTask fills the list with setItems and addItems, and
 * MergePostEndActivity edits it with removePost and replacePost after a child screen returns. Each
 * edit leaves the order of the list unchanged.
 */
package jp.quatenex.myhome.android.activity.mergepostend;

import java.util.List;

import jp.quatenex.myhome.android.activity.SimpleListEndAdapter;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.MergePostType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.BindableListItem;
import jp.quatenex.myhome.android.view.ListItem;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

public final class MergePostAdapter extends SimpleListEndAdapter {

    private final MergePostEndActivity activity;
    private final MergePostType displayType;

    public MergePostAdapter(MergePostEndActivity activity, MergePostType displayType) {
        super(activity);
        this.activity = activity;
        this.displayType = displayType;
    }

    private static final int LIST_END = 1;
    private static final int SYSTEM_POST = 2;

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    protected final ListItem createListItem(int viewType) {
        // SYSTEM_POST gets the compact MergePostItemView; any other type falls through to
        // MergePostEndItemView.
        switch (viewType) {
            case SYSTEM_POST:
                return new MergePostItemView(activity);
        }
        return new MergePostEndItemView(activity, activity.imageLoader, GroupSourceType.TIMELINE_MERGE_END);
    }

    @Override
    protected final int getListItemType() {
        // The choice does not depend on the position, so every post row in one adapter uses the
        // same item type.
        switch (displayType) {
            case SYSTEM:
                return SYSTEM_POST;

            default:
                return LIST_END;
        }
    }

    @Override
    protected final void bindListItem(Object item, ListItem listItem) {
        if (listItem instanceof BindableListItem) {
            ((BindableListItem) listItem).bind(item);
        }
    }

    final void addItems(List items) {
        this.items.addAll(items);
    }

    final Post getLastPost() {
        return (Post) (CollectionUtils.isEmpty(items)
                ? null
                : items.get(items.size() - 1));
    }

    /**
     * Returns false when the list is empty, the key is empty or no post matches. Otherwise it
     * removes only the first post whose message equals mid and returns true.
     */
    final boolean removePost(String mid) {
        if (CollectionUtils.isEmpty(items) || StringUtils.isEmpty(mid))
            return false;

        for (int i = 0, size = items.size(); i < size; ++i) {
            if (mid.equals(((Post) items.get(i)).message)) {
                // Returning right after the removal means the shifted indices and the stale size
                // are never used.
                items.remove(i);
                return true;
            }
        }
        return false; // post not found
    }

    final void replacePost(Post newpost) {
        if (newpost != null && !CollectionUtils.isEmpty(items)) {

            for (int i = 0, size = items.size(); i < size; ++i) {

                Post oldPost = (Post) items.get(i);

                // Matched by message; the new post goes into the old one's index, so its position
                // in the list stays the same.
                if (newpost.message.equals(oldPost.message)) {
                    items.remove(i);
                    items.add(i, newpost);
                    break;
                }
            }
        }
    }

    final void setItems(List items) {
        // Keeps the given list itself rather than copying it, so later calls to addItems grow that
        // same list.
        this.items = items;
    }
}

/*
 * Keeps a list's posts together with a flat list of view items. Each post expands into a
 * contiguous run of items made by PostViewFactory.populateItems, and the item list, not the post
 * list, drives getView, getCount and getItemPosition. Inserting finds where the new run starts,
 * from an existing post's listPosition or the end of the item list, and then lets the factory add
 * items there. Removing or replacing a post deletes its run and shifts each later item back by the
 * run's length. Posts are found by their message field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.quatenex.grouphome.android.view.post.PostActionBtnView;
import jp.quatenex.grouphome.android.view.post.PostSingleImageView;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

public class PostListManager {

    /**
     * Added to each item's view type in getItemPosition; an offset of 3 turns type 1 into 4.
     */
    final int offset;

    final PostViewOptions options;

    final PostListener listener;

    final EntryList posts;

    /**
     * View items for all posts in display order; getView positions index into this list.
     */
    final ArrayList<PostViewItem> items;

    public PostListManager(int offset, PostViewOptions options, PostListener listener) {
        this.offset = offset;
        this.options = options;
        this.listener = listener;
        this.posts = new EntryList();
        this.items = new ArrayList<PostViewItem>();
    }

    /**
     * Clears both lists together so items never outlive their posts.
     */
    public void clear() {
        items.clear();
        posts.clear();
    }

    /**
     * Gets the post view for one item from the factory, passing any recycled view along. When
     * nothing is recycled, the post view is wrapped in a new container. Default padding is applied
     * to the container in both cases, and the container, not the inner post view, is returned.
     */
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        final boolean smallScreen = ScreenSizeUtils.isSmallScreen();
        final PostViewItem viewItem = items.get(position);

        View view = null, convertingView = convertView;
        view = PostViewFactory.obtainPostView(context, viewItem, true, convertingView, parent, smallScreen, options, listener);

        if (convertingView == null) {
            convertingView = PostViewFactory.wrap(context, view);
            PostViewFactory.applyDefaultPadding(context, position, viewItem, view, convertingView, options);
        } else {
            PostViewFactory.applyDefaultPadding(context, position, viewItem, view, convertingView, options);
        }
        // On larger screens a single-image view gets borderWidth on both sides. Its bottom padding
        // drops to 0 when the post is valid and either options are disabled or comments are not
        // allowed.
        if (!smallScreen && view instanceof PostSingleImageView) {
            int paddingBottom = view.getPaddingBottom();
            if (viewItem.post.isValid2() && (!options.enabled || !viewItem.post.permissions.allowComment)) {
                paddingBottom = 0;
            }
            view.setPadding(PostViewFactory.borderWidth, view.getPaddingTop(), PostViewFactory.borderWidth, paddingBottom);
        }
        else if (view instanceof PostActionBtnView) {
            view.setPadding(0, 0, 0, 0);
        }
        return convertingView;
    }

    /**
     * Unlike getView, returns the post view itself with no wrapper.
     */
    public View getPlainView(final int position, final View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        final boolean smallScreen = ScreenSizeUtils.isSmallScreen();
        final PostViewItem viewItem = this.items.get(position);

        View view = null, convertingView = convertView;
        view = PostViewFactory.obtainPostView(context, viewItem, false, convertingView, parent, smallScreen, options, listener);

        PostViewFactory.applyDefaultPadding(context, position, viewItem, view, null, options);
        if (!smallScreen && view instanceof PostSingleImageView) {
            // Uses half of each large header padding, so values of 32 and 24 become 16 and 12.
            int startPadding = PostViewFactory.headerPaddingLarge / 2;
            int endPadding = PostViewFactory.headerPaddingLargeAlt / 2;
            view.setPadding(startPadding, view.getPaddingTop(), endPadding, view.getPaddingBottom());
        }
        else if (view instanceof PostActionBtnView) {
            view.setPadding(0, 0, 0, 0);
        }

        return view;
    }

    public int getCount() {
        return items.size();
    }

    public int getItemPosition(final int position) {
        boolean smallScreen = ScreenSizeUtils.isSmallScreen();
        // The view type depends on the current showActions setting, so changing that option
        // changes the types reported.
        return this.items.get(position).getViewType(options.showActions) + offset;
    }

    public final EntryList getPosts() {
        return posts;
    }

    public final Post getLastPost() {
        int count = getPostCount();
        // Returns null for an empty list, or else the last post.
        return count <= 0 ? null : (Post) posts.get(count - 1);
    }

    public final int getPostCount() {
        return posts.size();
    }

    /**
     * Clears and reloads; a null argument leaves the list empty.
     */
    public void setPosts(EntryList posts) {
        this.posts.clear();
        this.items.clear();
        addPosts(posts);
    }

    public final void addPost(Post post) {
        insertPost(posts.size(), post);
    }

    public final void insertPost(int position, Post post) {
        try {
            // Appending starts the run at the current item count; otherwise it starts at the
            // listPosition of the post now at that index, so the new run goes just before it. With
            // 3 posts covering 7 items, inserting at 3 starts at 7.
            int groupStart = posts.size() == position ? this.items.size() : ((Post) posts.get(position)).listPosition;
            this.posts.add(position, post);
            PostViewFactory.populateItems(post, groupStart, this.items, options);
        } catch (Exception e) {
            // Failures are logged as warnings instead of being thrown to the caller.
            NeloReporter.logWarning(e, "PostListViewManager", "setPost error.", "PostListViewManager.setPost()");
        }
    }

    /**
     * Ignores null; otherwise appends each post in order through addPost.
     */
    public void addPosts(EntryList posts) {
        if (posts == null) {
            return;
        } else {
            int n = posts.size();
            for (int i = 0; i < n; ++i) {
                Post post = (Post) posts.get(i);
                addPost(post);
            }
            return;
        }
    }

    /**
     * Adds a view item directly, without adding a post.
     */
    public final void addItem(PostViewItem postViewItem) {
        this.items.add(postViewItem);
    }

    /**
     * Removes the first post whose message equals the argument and returns it, or returns null
     * when none matches; a post with a null message throws.
     */
    public final Post removePost(String message) {
        for (int i = 0, n = posts.size(); i < n; ++i) {
            final Post post = (Post) posts.get(i);
            if (post.message.equals(message)) {
                posts.remove(i);
                final PostViewItem postViewItem = items.get(post.listPosition);
                // Deletes from groupEnd down to groupStart so indexes still to be removed do not
                // move during the loop.
                for (int temp = postViewItem.groupEnd; temp >= postViewItem.groupStart; --temp) {
                    items.remove(temp);
                }
                // Run length: a group spanning items 4 to 6 has 3 items, so each later item shifts
                // by -3.
                int numTypeFit = postViewItem.groupEnd - postViewItem.groupStart + 1;
                for (int k = postViewItem.groupStart, N = items.size(); k < N; ++k) {
                    items.get(k).shift(-numTypeFit);
                }
                return post;
            }
        }
        return null;
    }

    /**
     * Removes the matching post and its items as removePost does, then inserts the new post at the
     * same index; returns the old post, or null when none matches.
     */
    public final Post replacePost(String mid, Post newPost) {
        for (int i = 0, n = this.posts.size(); i < n; ++i) {
            final Post oldPost = (Post) posts.get(i);
            if (oldPost.message.equals(mid)) {
                posts.remove(i);
                final PostViewItem postViewItem = items.get(oldPost.listPosition);
                for (int temp = postViewItem.groupEnd; temp >= postViewItem.groupStart; --temp) {
                    items.remove(temp);
                }
                int numTypeFit = postViewItem.groupEnd
                        - postViewItem.groupStart + 1;
                for (int k = postViewItem.groupStart, N = items.size(); k < N; ++k) {
                    items.get(k).shift(-numTypeFit);
                }
                insertPost(i, newPost);
                return oldPost;
            }
        }
        return null;
    }
}

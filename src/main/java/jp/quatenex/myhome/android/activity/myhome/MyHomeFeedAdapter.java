/*
 * Wraps a PostListFooterAdapter and can place a profile description row in front of its posts;
 * while that row exists, every position is shifted by one before it reaches the wrapped adapter.
 * setProfileInfo sets the empty-list action and decides whether the row exists. Adding, removing
 * and clearing posts also adjust homeInfo.size. Each change to the posts then recomputes the
 * footer state and height from the post count and the activity's flags. Scroll offsets from the
 * activity go through applyHeaderOffset, which subtracts the row's minimum height before passing
 * the value on.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.grouphome.android.view.BaseHomeListAdapter;
import jp.quatenex.grouphome.android.view.post.HomeProfileDescriptionView;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.MediaInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.DisplayUtils;
import unnamed.FooterState;
import unnamed.MyHomeImageLoader;
import unnamed.PostListFooterAdapter;
import unnamed.PostViewOptions;
import unnamed.StringUtils;
import unnamed.Validators;

final class MyHomeFeedAdapter extends BaseHomeListAdapter {
    /**
     * Converted to pixels once, at class initialization, through DisplayUtils.dpToPx.
     */
    private static final int MORE_FOOTER_HEIGHT = DisplayUtils.dpToPx(90f);
    private static final int EMPTY_FOOTER_HEIGHT = DisplayUtils.dpToPx(40f);
    
    /**
     * Holds the posts and the footer; this class only adds the optional profile row on top.
     */
    private final PostListFooterAdapter adapter;
    /**
     * Last value given to setTopOffset, kept so that applyHeaderOffset can be rerun when the
     * profile row appears or disappears.
     */
    private int topOffset;
    private MediaInfo homeInfo;
    /**
     * Non-null exactly while a profile row is shown; it is rebuilt in setProfileInfo.
     */
    private HomeProfileDescriptionView profileDescriptionView;
    final MyHomeActivity activity;

    public MyHomeFeedAdapter(MyHomeActivity activity, MyHomeImageLoader imageLoader) {
        this.activity = activity;
        this.adapter = new PostListFooterAdapter(activity, 0, PostViewOptions.EMPHASIZED, new PostActionListener(activity, imageLoader), new MoreItemsListener(this));
    }

    @Override
    public final int getCount() {
        int count = this.adapter.getCount();
        // The extra row is counted only when homeInfo is valid and the view exists; for example, 5
        // posts plus the row gives 6.
        if (Validators.isValidValue(this.homeInfo) && this.profileDescriptionView != null) {
            count += 1;
        }
        return count;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.profileDescriptionView == null) {
            return this.adapter.getView(position, convertView, parent);
        } else if (position == 0) {
            this.profileDescriptionView.setProfile(this.homeInfo);
            return this.profileDescriptionView;
        } else {
            // With the profile row at 0, list position 3 maps to item 2 of the wrapped adapter.
            return this.adapter.getView(position - 1, convertView, parent);
        }
    }

    @Override
    public final int getItemPosition(int position) {
        if (this.profileDescriptionView == null) {
            return this.adapter.getItemPosition(position);
        }
        // 23 marks the profile description row at the top
        return position == 0 ? 23 : this.adapter.getItemPosition(position - 1);
    }

    public final void setFeed(EntryList entries) {
        this.adapter.setPosts(entries);
        // With null entries the profile is left as it was, and only the footer is recomputed.
        if (entries != null) {
            // The page's home info becomes the profile shown above the posts.
            setProfileInfo(entries.entry);
        }
        updateFooterState();
    }

    public final void setProfileInfo(MediaInfo homeInfo) {
        // An invalid homeInfo is ignored entirely, so the previous profile, empty action and
        // header offset stay in place.
        if (Validators.isValidValue(homeInfo)) {
            this.homeInfo = homeInfo;

            // Chooses the empty-list action: a dirty state gets a second text and the write
            // listener, a blocked owner gets its own text, and any other case gets the plain text.
            if (this.activity.state.dirty) {
                this.adapter.setEmptyAction(2131166975, 2131167065, this.activity.writeListener);
            } else if (Validators.isValidValue(this.homeInfo.owner) && this.homeInfo.owner.blocked) {
                this.adapter.setEmptyAction(2131166305, 0, null);
            } else {
                this.adapter.setEmptyAction(2131166975, 0, null);
            }

            // プロフィール説明表示を作成する
            this.profileDescriptionView = null;
            // The row is kept only when the owner has a non-empty account name or a non-null
            // account type; valid info without either removes a row shown before.
            if (Validators.isValidValue(this.homeInfo.owner)) {
                boolean hasName = StringUtils.hasText(this.homeInfo.owner.accountName);
                boolean hasCategory = this.homeInfo.owner.accountType != null;
                if (hasName || hasCategory) {
                    this.profileDescriptionView = new HomeProfileDescriptionView(this.activity);
                }
            }
            // Whether the row exists changes the height passed to the wrapped adapter, so the
            // offset is reapplied after every rebuild.
            applyHeaderOffset();
        }
    }

    public final MediaInfo getProfileInfo() {
        return this.homeInfo;
    }

    public final void addPost(Post post) {
        // New posts go in at index 0, the top of the post list, and the stored size grows by one.
        this.adapter.insertPost(0, post);
        if (this.homeInfo != null) {
            this.homeInfo.size++;
        }
        updateFooterState();
    }

    public final void removePostById(String postId) {
        this.adapter.removePost(postId);
        if (this.homeInfo != null) {
            this.homeInfo.size--;
        }
        updateFooterState();
    }

    public final void clearPosts() {
        this.adapter.clear();
        if (this.homeInfo != null) {
            this.homeInfo.size = 0;
        }
        updateFooterState();
    }

    public final Post replacePost(Post newPost) {
        // The post's message field is the lookup key; onPostLongPress passes the same field as the
        // post id.
        return this.adapter.replacePost(newPost.message, newPost);
    }

    public final void updateFeedItem(EntryList feedItem) {
        // Appends a further page of posts; homeInfo.size is left unchanged here.
        this.adapter.addPosts(feedItem);
        updateFooterState();
    }

    public final Post getPendingPost() {
        return this.adapter.getLastPost();
    }

    public final int getPostCount() {
        return this.adapter.getPostCount();
    }

    public final void hideLoading() {
        this.adapter.enterRetryMode();
    }

    public final boolean hasMorePosts() {
        return this.adapter.isReadMoreShown();
    }

    public final EntryList getPendingFeed() {
        return this.adapter.getPosts();
    }

    public final void resetCount() {
        this.adapter.clear();
        // Same steps as clearPosts, but homeInfo is dereferenced without a null check.
        this.homeInfo.size = 0;
        updateFooterState();
    }

    /** Leaves the error footer after its dialog was closed. */
    public final void clearError() {
        // Sets the footer state directly instead of recomputing empty versus more, then resizes.
        this.adapter.setState(FooterState.MORE);
        updateFooterHeight();
    }

    public final void showError() {
        this.adapter.setState(FooterState.ERROR);
        updateFooterHeight();
    }

    public final void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        applyHeaderOffset();
    }

    /**
     * Returns whether a post with that id was found and removed; the size and footer change only
     * in that case.
     */
    final boolean removePostIfPresent(String postId) {
        if (this.adapter.removePost(postId) != null) {
            this.homeInfo.size--;
            updateFooterState();
            return true;
        }
        return false;
    }

    private void updateFooterHeight() {
        int listHeight;
        int footerHeight = 0;
        int mode;
        // In the MORE state with more pages available, the list height and footer height are both
        // 0. Without more pages, the footer fills the list below its header; for example, a 1200px
        // list with a 500px header gives 700, with MORE_FOOTER_HEIGHT as the footer. Any other
        // state passes the current footer height twice with 0.
        switch (this.adapter.getState()) {
            case MORE:
                if (this.adapter.hasMore()) {
                    listHeight = 0;
                } else {
                    // fill the rest of the list below the header
                    listHeight = this.activity.listView.getHeight() - this.activity.listView.getHeaderHeight();
                    footerHeight = MORE_FOOTER_HEIGHT;
                }
                // EMPTY_FOOTER_HEIGHT is the third argument in both MORE cases.
                mode = EMPTY_FOOTER_HEIGHT;
                activity.listView.setFooterHeight(listHeight, footerHeight, mode);
                return;
            default:
                int originalHeight = activity.listView.getFooterHeight();
                activity.listView.setFooterHeight(originalHeight, originalHeight, 0);
                return;
        }
    }

    private void updateFooterState() {
        // EMPTY only when there are no posts and the state is dirty or needsRefresh is set; with
        // zero posts and neither flag set, the footer stays MORE.
        if (this.adapter.getPostCount() <= 0 && (this.activity.state.dirty || this.activity.needsRefresh)) {
            this.adapter.setState(FooterState.EMPTY);
        } else {
            this.adapter.setState(FooterState.MORE);
        }
        updateFooterHeight();
    }

    private void applyHeaderOffset() {
        int offset = this.topOffset;
        int profileHeight = 0;
        if (this.profileDescriptionView != null) {
            profileHeight = HomeProfileDescriptionView.minHeight;
        }
        // For example, a topOffset of 600 with a row of minimum height 120 passes 480; without the
        // row, 600 is passed.
        this.adapter.setHeight(offset - profileHeight);
    }
}

/*
 * Supplies the rows below a post on its detail screen from the Post set with setPost: a likes
 * summary, a read-more row, one row per comment, a footer and an error row. getItemCount sets the
 * row count from the error and ended flags. getViewType maps a position to a row kind plus
 * viewTypeOffset, and getView builds or reuses the matching view and binds it. The remaining
 * methods change the post's comment list or the flags, so callers must refresh the list
 * afterwards.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.grouphome.android.view.post.PostCommentReadMoreView;
import jp.quatenex.grouphome.android.view.post.PostCommentView;
import jp.quatenex.grouphome.android.view.post.PostLikesSummaryView;
import jp.quatenex.grouphome.android.view.post.PostMenuListener;
import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.view.HomeFailRetryView;

import unnamed.PostViewOptions;
import unnamed.PostViewFactory;
import unnamed.DisplayUtils;
import unnamed.Validators;

public final class PostEndItemAdapter {
    private static final int innerPaddingTop;
    private static final int extraPaddingTop;
    private static final int innerPaddingBottom;

    private static final int likesPaddingTop;
    private static final int likesPaddingBottom;

    /**
     * Added to each row kind 0 to 4 so these types stay apart from other types in the same list;
     * getView subtracts it again.
     */
    final int viewTypeOffset;

    final PostActionListener commentListener;
    final PostMenuListener likesListener;
    final PostReadMoreListener readMoreListener;

    /**
     * Whether the read-more row shows its loading state.
     */
    boolean readMoreShown = false;
    boolean footerShown = false;
    /**
     * While set, the list holds only the likes row, if there is one, and a single error row.
     */
    boolean errorShown = false;
    /**
     * Set by markEnded; until then, with no error, the adapter lists no rows at all.
     */
    boolean ended = false;

    jp.quatenex.myhome.android.model2.Post post = null;

    public PostEndItemAdapter(final int viewTypeOffset,
            final PostActionListener commentListener,
            final PostMenuListener likesListener,
            final PostReadMoreListener readMoreListener) {

        this.viewTypeOffset = viewTypeOffset;
        this.commentListener = commentListener;
        this.likesListener = likesListener;
        this.readMoreListener = readMoreListener;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        int viewType = getViewType(position);
        View view;
        // Subtracting the offset gives back the row kind chosen by getViewType.
        switch (viewType - viewTypeOffset) {
        case 0:
            if (convertView == null) {
                PostLikesSummaryView tmp = new PostLikesSummaryView(context);
                tmp.setPadding(PostViewFactory.headerPaddingLarge, likesPaddingTop, PostViewFactory.headerPaddingLargeAlt, likesPaddingBottom);
                tmp.setOnPostLikesSummaryViewListener(likesListener);
                view = tmp;
            } else {
                view = convertView;
            }

            ((PostLikesSummaryView) view).bind(post, PostViewOptions.COMPACT.showActions);
            break;
        case 1:
            if (convertView == null) {
                PostCommentReadMoreView tmp = new PostCommentReadMoreView(context);
                tmp.setOnCommentReadMoreListener(readMoreListener);
                tmp.setPadding(PostViewFactory.headerPaddingLarge, 0, PostViewFactory.headerPaddingLargeAlt, 0);
                view = tmp;
            } else {
                view = convertView;
            }
            ((PostCommentReadMoreView) view).showLoading(readMoreShown);
            break;
        case 2:
            if (convertView == null) {
                PostCommentView tmp = new PostCommentView(context);
                tmp.setOnPostCommentViewListener(commentListener);
                view = tmp;
            } else {
                view = convertView;
            }

            boolean showLikes = hasLikes();
            boolean showReadMore = hasMoreComments();

            // Comment rows follow the likes and read-more rows, so those are taken off the
            // position; with both shown, position 2 is comment 0 and position 4 is comment 2.
            int commentIndex = position - (showLikes ? 1 : 0)
                    - (showReadMore ? 1 : 0);

            // The first comment gets no top padding under a read-more row, and an extra top
            // padding when no read-more row sits above it.
            int paddingTop = (commentIndex == 0 && showReadMore) ? 0
                    : innerPaddingTop;

            int extraTop = (commentIndex == 0 && !showReadMore) ? extraPaddingTop : 0;
            ((PostCommentView) view).setInnerPadding(PostViewFactory.headerPaddingLarge, paddingTop,
                    PostViewFactory.headerPaddingLargeAlt, innerPaddingBottom);
            ((PostCommentView) view).setExtraPaddingTop(extraTop);
            ((PostCommentView) view).bind(post, commentIndex, PostViewOptions.COMPACT.showActions);
            break;
        case 3:
            if (convertView == null) {
                view = View.inflate(context, 2130903477, null);
                view.setPadding(PostViewFactory.headerPaddingLarge, 0, PostViewFactory.headerPaddingLargeAlt, 0);
            } else {
                view = convertView;
            }
            break;
        case 4:
            if (convertView == null) {
                view = new HomeFailRetryView(context);
            } else {
                view = convertView;
            }
            ((HomeFailRetryView) view).showState(false,
                    2131166852, null);
            break;
        default:
            // A type outside the five kinds, such as one from a wrong offset, throws.
            throw new RuntimeException("Could not found view type.");
        }
        return view;
    }

    public final int getItemCount() {
        int size = 0;
        // An invalid or missing post gives zero rows.
        if (Validators.isValidValue(post)) {
            if (errorShown) {
                size += 1;
                if (hasLikes()) {
                    size += 1;
                }

            } else if (ended) {
                // Comments count only when commenting is allowed. Example: likes, more comments,
                // three comments and a footer give 1 + 1 + 3 + 1 = 6 rows.
                int postRecentCount = 0;
                if (post.permissions.allowComment && (post.recentItems != null)) {
                    postRecentCount = post.recentItems.size();
                }
                size = postRecentCount + (hasLikes() ? 1 : 0)
                        + (hasMoreComments() ? 1 : 0)
                        + (footerShown ? 1 : 0);
            }
        }
        return size;
    }

    public final int getViewType(int position) {
        int size = getItemCount();
        int viewType = 0;
        boolean showLikes = hasLikes();
        if (errorShown) {
            if (showLikes && position == 0) {
                viewType = 0;
            } else {
                viewType = 4;
            }
        } else {
            if (showLikes && position == 0) {
                viewType = 0;
            } else if (hasMoreComments() && position == (showLikes ? 1 : 0)) {
                viewType = 1;
            } else if (footerShown && position == (size - 1)) {
                viewType = 3;
            } else {
                viewType = 2;
            }
        }
        return viewType + viewTypeOffset;
    }

    public final void prependPosts(List<ThreadInfo> comments, boolean moreComments) {
        for (ThreadInfo comment : comments) {
            // Each comment is inserted at the front in turn, so the given list ends up reversed:
            // prepending [a, b] to [c] gives [b, a, c]. Unlike addPost, this leaves the total
            // unchanged.
            post.recentItems.add(0, comment);
        }
        post.recentItems.hasMore = moreComments;
    }

    public final void setReadMoreShown(boolean showLoading) {
        readMoreShown = showLoading;
    }

    public final void addPost(ThreadInfo post2) {
        // The new comment is marked loaded, added at the end and counted in the total.
        post2.loaded = true;
        post.recentItems.add(post2);
        post.recentItems.total++;
    }

    public final ThreadInfo getFirstPost() {
        ThreadInfo item = null;
        try {
            // Any failure, such as an empty list, is swallowed and null is returned.
            item = (ThreadInfo) post.recentItems.get(0);
        } catch (Exception ignore) {
        }
        return item;
    }

    public final void setShowFooter(boolean showFooter) {
        footerShown = showFooter;
    }

    public final void removePost(int pos) {
        // Does nothing without a post or comments; otherwise pos must be a valid index into the
        // recent items, and the total drops by one.
        if (post != null && post.recentItems.size() > 0) {
            post.recentItems.total--;
            post.recentItems.remove(pos);
        }
    }

    public final void markEnded() {
        ended = true;
    }

    private boolean hasLikes() {
        boolean visible = false;
        // True only when likes are allowed and the like list exists and is not empty.
        if (post.permissions.allowLike && (post.postList != null)) {
            visible = post.postList.size() > 0;
        }
        return visible;
    }

    private boolean hasMoreComments() {
        boolean visible = false;
        // True only when comments are allowed and the comment list's hasMore flag is set.
        if (post.permissions.allowComment && (post.recentItems != null)) {
            visible = post.recentItems.hasMore;
        }
        return visible;
    }

    public final void setPost(jp.quatenex.myhome.android.model2.Post post) {
        this.post = post;
    }

    static {
        // The paddings are converted from density-independent pixels to pixels once, when the
        // class loads.
        innerPaddingTop = DisplayUtils.dpToPx(5.0f);
        extraPaddingTop = DisplayUtils.dpToPx(5.0f);
        innerPaddingBottom = DisplayUtils.dpToPx(5.0f);
        likesPaddingTop = DisplayUtils.dpToPx(10.0f);
        likesPaddingBottom = DisplayUtils.dpToPx(4.0f);
    }
}

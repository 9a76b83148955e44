/*
 * PostListener that forwards every callback except onPostChanged to a delegate set through
 * setDelegate. One instance can stay attached to views while the handler behind it changes.
 * onPostChanged opens the post's attachment through MyHomeLinkHandler with this object as the
 * actions, so the handler's calls come back through the forwarding methods to the delegate. No
 * method checks for a missing delegate, so the delegate must be set before any forwarded callback
 * arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;

public final class DelegatingPostListener
        implements PostListener {
    /**
     * Current target of forwarded calls; while it is null, any forwarded method throws
     * NullPointerException.
     */
    private PostListener delegate;

    /**
     * Can be replaced at any time, and later calls go to the new delegate.
     */
    public final void setDelegate(PostListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Not forwarded: opens post.attachment with this listener as the link actions, so callbacks the
     * handler makes on it reach the delegate.
     */
    @Override
    public final void onPostChanged(Post post) {
        MyHomeLinkHandler.handleLink(post, post.attachment, post.author, this);
    }

    @Override
    public final boolean onPostLongClick(View view, Post post) {
        // Returns the delegate's result unchanged, so the delegate decides whether the long click
        // counts as handled.
        return delegate.onPostLongClick(view, post);
    }

    @Override
    public final void onStickerPackageShown(long postId) {
        delegate.onStickerPackageShown(postId);
    }

    @Override
    public final void onStickerPackageSelected(long postId) {
        delegate.onStickerPackageSelected(postId);
    }


    @Override
    public final void onClickThread(Post post, ThreadInfo thread) {
        delegate.onClickThread(post, thread);
    }

    @Override
    public final boolean onLongClickThread(Post post, ThreadInfo thread) {
        return delegate.onLongClickThread(post, thread);
    }

    @Override
    public final void onClickAnnouncement(View view, Post post, Announcement announcement) {
        delegate.onClickAnnouncement(view, post, announcement);
    }

    @Override
    public final void onClickContent(View view, Post post) {
        delegate.onClickContent(view, post);
    }

    @Override
    public final void onClickMore(View view, Post post) {
        delegate.onClickMore(view, post);
    }

    @Override
    public final void onClickHeader(View view, Post post) {
        delegate.onClickHeader(view, post);
    }

    @Override
    public final void onProfileClick(View view, Post post, User user, Visibility visibility) {
        delegate.onProfileClick(view, post, user, visibility);
    }

    @Override
    public final void loadImage(String uri, ImageView image) {
        // Image, icon and sticker loads go to the delegate; with an AbstractPostActionListener
        // delegate, its loader does the work.
        delegate.loadImage(uri, image);
    }

    @Override
    public final void loadUserIcon(User user, ImageView image) {
        delegate.loadUserIcon(user, image);
    }

    @Override
    public final void loadStickerImage(StickerModel sticker, ImageView image, String text) {
        delegate.loadStickerImage(sticker, image, text);
    }

    @Override
    public final void onPostLongPress(View v, Post post) {
        delegate.onPostLongPress(v, post);
    }

    @Override
    public final void onClickComment(View view, Post post) {
        delegate.onClickComment(view, post);
    }

    @Override
    public final void onClickLike(View view, Post post) {
        delegate.onClickLike(view, post);
    }

    @Override
    public final void onClickMenu(View view, Post post) {
        delegate.onClickMenu(view, post);
    }

    @Override
    public final void onClickLocation(View view, Post post, GeoLocation geoLocation) {
        delegate.onClickLocation(view, post, geoLocation);
    }

    @Override
    public final void onAttachmentClick(
            final View v, final Post post,
            final DownloadMedia media, final int position) {
        // All four arguments, including the index, reach the delegate unchanged.
        delegate.onAttachmentClick(v, post, media, position);
    }

    @Override
    public final void onClickSticker(View view, Post post, StickerModel sticker) {
        delegate.onClickSticker(view, post, sticker);
    }

    @Override
    public final boolean onStickerAction(
            final View v, final Post post,
            final StickerModel sticker, final ThreadInfo thread) {
        return delegate.onStickerAction(v, post, sticker, thread);
    }

    @Override
    public final void onPostClick(View view, Post post) {
        delegate.onPostClick(view, post);
    }

    @Override
    public final boolean onOpenHome(Post post, User mid) {
        // The open-home, photo-viewer and invite callbacks each report the delegate's boolean as
        // their own.
        return delegate.onOpenHome(post, mid);
    }

    @Override
    public final boolean onOpenHomeEnd(Post post, User mid) {
        return delegate.onOpenHomeEnd(post, mid);
    }

    @Override
    public final boolean onOpenPhotoViewer(Post post, User mid) {
        return delegate.onOpenPhotoViewer(post, mid);
    }

    @Override
    public final boolean onInviteFriend(Post post, User mid) {
        return delegate.onInviteFriend(post, mid);
    }

    @Override
    public final boolean onOpenIntent(Post post, Intent intent) {
        // With an AbstractPostActionListener delegate, this returns false when starting the
        // activity threw.
        return delegate.onOpenIntent(post, intent);
    }

    @Override
    public final void onClickShare(View view, Post post) {
        delegate.onClickShare(view, post);
    }

    @Override
    public final void onClickAppLink(View view, Post post) {
        // With an AbstractPostActionListener delegate, the post and link card are checked there
        // before any launch.
        delegate.onClickAppLink(view, post);
    }
}

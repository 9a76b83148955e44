/*
 * Turns events from comment list rows into actions for the photo viewer: loading images, opening
 * homes and profiles, playing or showing stickers, replying and offering delete on long press. It
 * holds the activity, the CommentInputView and the image loader, and reaches that view's adapter,
 * controller, sticker panel and input box directly. User and post data are checked with
 * Validators.isValidValue before use. Several handlers act on activity.post rather than the post
 * they receive.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import jp.quatenex.grouphome.android.view.post.CameraMissingListener;
import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.grouphome.android.view.post.PostMenuListener;
import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.activity.likeend.LikeEndActivity;
import jp.quatenex.myhome.android.model2.DownloadMedia;


public final class PhotoCommentListener implements CameraMissingListener, PostActionListener, PostMenuListener, PostReadMoreListener
{
    final PhotoViewerActivity activity;
    final CommentInputView commentView;
    final MyHomeImageLoader imageLoader;

    public PhotoCommentListener(final PhotoViewerActivity activity, final CommentInputView commentView,
            final MyHomeImageLoader imageLoader)
    {
        this.activity = activity;
        this.commentView = commentView;
        this.imageLoader = imageLoader;
    }

    /**
     * The read-more row is shown and the list redrawn before the load starts, so the flag is
     * visible while the request runs.
     */
    @Override
    public void onCommentsRefreshed()
    {
        commentView.commentAdapter.delegate.setReadMoreShown(true);
        commentView.commentAdapter.notifyDataSetChanged();
        // comment load
        commentView.commentController.startLoad();
    }

    /** The list's read-more row loads the comments again, as a refresh does. */
    @Override
    public void onReadMore()
    {
        onCommentsRefreshed();
    }

    /**
     * The loader takes the view first and the url second, the reverse of this method's parameters.
     */
    @Override
    public void loadImage(final String url, final ImageView view)
    {
        imageLoader.loadImage(view, url);
    }

    @Override
    public void loadUserIcon(final User author, final ImageView v)
    {
        MyHomeImageLoader.loadUserThumbnail(v, author);
    }

    @Override
    public void loadStickerImage(StickerModel sticker, ImageView v, final String url)
    {
        imageLoader.loadTimelineImage(v, sticker, url);
    }

    /**
     * A valid user with a userId is preferred; otherwise the post's author is used, and with
     * neither it returns false. The official flag comes from the post passed in, but the author
     * comparison uses activity.post. Example: the user's id equals activity.post.author.userId,
     * the post's official value is invalid and source is MYHOME, so the activity finishes instead
     * of launching a home for that user.
     */
    @Override
    public boolean onOpenHome(final Post post, final User user)
    {
        /*
         * user, post or post.user may not be valid-value
         */
        final boolean result;
        if (Validators.isValidValue(user) && Validators.isValidValue(user.userId)) {
            final boolean official = Validators.isValidValue(post) && Validators.isValidValue(post.official);
            if (!official && user.userId.equals(activity.post.author.userId) &&
                    activity.source == GroupSourceType.MYHOME) {
                activity.finish();
            } else {
                ActivityLauncher.launch(activity, user.userId, activity.source);
            }
            result = true;
        } else if (Validators.isValidValue(post) && Validators.isValidValue(post.author)
                && Validators.isValidValue(post.author.userId)) {
            final boolean official = Validators.isValidValue(post.official);
            if (!official && post.author.userId.equals(activity.post.author.userId) &&
                    activity.source == GroupSourceType.MYHOME) {
                activity.finish();
            } else {
                ActivityLauncher.launch(activity, post.author.userId, activity.source);
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * These three handlers return false and take no action.
     */
    @Override
    public boolean onOpenHomeEnd(final Post post, final User user)
    {
        return false;
    }

    @Override
    public boolean onOpenPhotoViewer(final Post post, final User user)
    {
        return false;
    }

    @Override
    public boolean onInviteFriend(final Post post, final User user)
    {
        return false;
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing handles the
     * intent, is caught and reported as false.
     */
    @Override
    public boolean onOpenIntent(final Post post, final Intent intent)
    {
        try {
            activity.startActivity(intent);
        } catch (final Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public void onAttachmentClick(final View view, final Post post, final DownloadMedia media, final int index) {
        // no operation
    }

    /**
     * A sticker whose type is not NONE, shown in a StickerView, plays on tap unless it is already
     * animating. A tap during playback, or on any other sticker, opens the package detail.
     */
    @Override
    public void onClickSticker(final View stickerView, final Post post, final StickerModel sticker) {
        if (sticker.type != StickerType.NONE && stickerView instanceof StickerView) {
            final StickerView sv = (StickerView) stickerView;
            if (!sv.isAnimating()) {
                sv.play(sticker.text, null);
                return ;
            }
        }
        AccessManager.getService().showStickerDetail(activity, sticker.packageId);
    }

    /**
     * Without a comment the plain media menu is shown; with one, the full menu is shown and also
     * receives this listener.
     */
    @Override
    public boolean onStickerAction(final View actionView, final Post post, final StickerModel sticker,
            final ThreadInfo recentComment) {
        if (recentComment == null) {
            return PostMenuHelper.showMediaMenu(activity, post, sticker);
        } else {
            return PostMenuHelper.showMediaMenuFull(activity, post, sticker, recentComment, this);
        }
    }

    // Profile dialog
    @Override
    public void onProfileClick(final View commentItem, final Post post, final User user, final Visibility action)
    {
        if (Validators.isValidValue(user) && Validators.isValidValue(user.userId)) {
            commentItem.setClickable(false);
            ProfileNavigator.openProfile(activity, user, post, new ProfileDialogCallback(this, commentItem, user, post, action));
        }
    }

    /** Shows who liked the viewer's post. */
    @Override
    public void onClickContent(final View view, final Post post)
    {
        activity.startActivity(LikeEndActivity.createIntent(activity, activity.post, activity.source, false));
    }

    /**
     * Both arguments are ignored; the viewer's post and source are passed on, whichever row was
     * clicked.
     */
    @Override
    public void onPostClick(final View commentItem, final Post post)
    {
        ActivityLauncher.launchPost(activity, 1000, activity.post, activity.source, true);
    }

    /**
     * The id is mapped to a package id through StickerManager when a package is found. On a null
     * result or any exception the original id is kept. The panel is shown before the package is
     * chosen.
     */
    @Override
    public void onStickerPackageShown(final long id) {
        long pkgId = id;
        try {
            final StickerResult stickerResult = StickerManager.getInstance().getPackageByPkgId(id);
            if (stickerResult != null && stickerResult.stickerPackage != null) {
                pkgId = stickerResult.stickerPackage.packageId;
            }
        } catch (Exception e) {
        }
        commentView.stickerPanel.show();
        commentView.stickerPanel.showEmoticonPackage(pkgId);
    }

    @Override
    public void onStickerPackageSelected(final long id) {
        commentView.stickerPanel.show();
        commentView.stickerPanel.showStickerPackage(id);
    }

    /**
     * Replies only when comments are allowed. Posting the scroll to the list lets it run after
     * pending layout; the keyboard is raised, and a valid comment author is recalled into the
     * input box.
     */
    @Override
    public void onClickThread(final Post post, final ThreadInfo comment)
    {
        if (post.permissions.allowComment) {
            commentView.commentList.post(new ScrollToBottomRunnable(commentView));
            commentView.showKeyboard();
            if (Validators.isValidValue(comment.author)) {
                commentView.inputEditText.recallUser(comment.author.userId, comment.author.getDisplayName());
            }
        }
    }

    /**
     * Delete is offered only when the current mid equals the post author's or the comment author's
     * userId. Example: mid equals comment.author.userId but not post.author.userId, so the comment
     * is still deletable. Anyone else, or invalid data, gets false, so the long press is not
     * consumed.
     */
    @Override
    public boolean onLongClickThread(final Post post, final ThreadInfo comment)
    {
        final boolean result;
        if (!Validators.isValidValue(post) || !Validators.isValidValue(post.author) ||
                !Validators.isValidValue(comment)) {
            result = false;
        } else {
            boolean isDeletable = false;

            final String mid = AppHelper.getCurrentMid();
            if (mid.equals(post.author.userId)) {
                isDeletable = true;
            } else if (Validators.isValidValue(comment.author) && mid.equals(comment.author.userId)) {
                isDeletable = true;
            }

            if (isDeletable) {
                final String[] deleteTexts = new String[] {
                        activity.getString(2131166833),
                };
                final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setItems(deleteTexts, new ItemSelectClickListener(this, post, comment));
                builder.show();
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}

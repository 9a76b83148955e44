/*
 * Handles taps and long presses on posts in the home feed and routes each one to the activity, a
 * launcher or a dialog. Some actions call MyHomeActivity directly, through updatePost,
 * updatePostAt or postEndManager. Menu actions are handed to share dialogs as Runnables that later
 * call back into the activity. Requests to open a home are refused for the page's own mid. Several
 * callbacks are empty or return false, leaving those events unhandled here.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;

import unnamed.AbstractPostActionListener;
import unnamed.AppHelper;
import unnamed.PostLinkRunnable;
import unnamed.AsyncTaskUtils;
import unnamed.MyHomeLinkHandler;
import unnamed.MyHomeImageLoader;
import unnamed.PostMenuHelper;
import unnamed.ShareDialogs;
import unnamed.Validators;

public final class PostActionListener extends AbstractPostActionListener {
    final MyHomeActivity myHomeActivity;

    public PostActionListener(MyHomeActivity activity, MyHomeImageLoader imageLoader) {
        super(activity, imageLoader);
        this.myHomeActivity = activity;
    }

    @Override
    public final void onPostChanged(Post post) {
        // Likes, thread taps and post changes all go through this link handler, with the post's
        // attachment and author and this listener as the handler's callback.
        MyHomeLinkHandler.handleLink(post, post.attachment, post.author, this);
    }

    @Override
    public final boolean onPostLongClick(View bodyView, Post post) {
        // Returns true so that the long press counts as consumed.
        this.myHomeActivity.postEndManager.showPostMenu(post);
        return true;
    }

    @Override
    public final boolean onOpenHome(Post post, User user) {
        // When the user or its id is invalid, the post's author is used instead; a valid author id
        // that differs from mid opens that author's home. False means no home was opened.
        if (!Validators.isValidValue(user) || !Validators.isValidValue(user.userId)) {
            if (Validators.isValidValue(post) && Validators.isValidValue(post.author) && Validators.isValidValue(post.author.userId) && !post.author.userId.equals(this.myHomeActivity.state.mid)) {
                ActivityLauncher.openHome(this.activity, post.author.userId, GroupSourceType.MYHOME);
                return true;
            }
        } else if (!user.userId.equals(this.myHomeActivity.state.mid)) {
            ActivityLauncher.openHome(this.activity, user.userId, GroupSourceType.MYHOME);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOpenHomeEnd(Post post, User user) {
        if (!Validators.isValidValue(post)) {
            return false;
        }
        // Passes false as the refresh flag; PostRefreshRunnable makes the same call with true.
        this.myHomeActivity.updatePost(post, false);
        return true;
    }

    @Override
    public final boolean onOpenPhotoViewer(Post post, User user) {
        if (Validators.isValidValue(post)) {
            // Opens at index 0; onAttachmentClick passes the tapped index instead.
            this.myHomeActivity.updatePostAt(post, true, 0);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onInviteFriend(Post post, User user) {
        return false;
    }

    @Override
    public final void onClickAnnouncement(View bodyView, Post post, Announcement announcement) {
    }

    @Override
    public final void onProfileClick(View bodyView, Post post, User user, Visibility postAction) {
        if (Validators.isValidValue(user) && Validators.isValidValue(user.userId)) {
            // The view stays unclickable while the profile dialog is open; ProfileDialogCallback
            // re-enables it when a result arrives, so repeated taps cannot open a second dialog.
            bodyView.setClickable(false);
            ProfileNavigator.openProfileDialog(this.activity, user, post, new ProfileDialogCallback(this, bodyView, user, postAction));
        }
    }

    @Override
    public final void onClickContent(View bodyView, Post post) {
        ActivityLauncher.openPostDetail(this.activity, post);
    }

    @Override
    public final void onClickComment(View bodyView, Post post) {
    }

    @Override
    public final void onAttachmentClick(View bodyView, Post post, DownloadMedia media, int index) {
        // Photos go to updatePostAt at the tapped index. Video and snap open the player, with a
        // flag taken from whether post.external is valid. Other media types are ignored.
        switch (media.mediaType) {
            case PHOTO:
                this.myHomeActivity.updatePostAt(post, false, index);
                return;
            case VIDEO:
            case SNAP:
                AppHelper.startVideoPlayer(this.activity, media, Validators.isValidValue(post.external), post);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClickSticker(View v, Post post, StickerModel stickerModel) {
        // Plain stickers, views that are not a StickerView and stickers already animating open the
        // package detail. Any other sticker plays its animation with stickerModel.text and no
        // listener.
        if (stickerModel.type == StickerType.NONE || !(v instanceof StickerView)) {
            AccessManager.getService().showStickerDetail(this.activity, stickerModel.packageId);
        } else if (((StickerView) v).isAnimating()) {
            AccessManager.getService().showStickerDetail(this.activity, stickerModel.packageId);
        } else {
            ((StickerView) v).play(stickerModel.text, (DrawableAnimationListener) null);
        }
    }

    @Override
    public final boolean onStickerAction(View bodyView, Post post, StickerModel sticker, ThreadInfo thread) {
        return PostMenuHelper.showMediaMenu(this.activity, post, sticker);
    }

    @Override
    public final void onClickShare(View bodyView, Post post) {
        // Sharing needs the post, its media and the thumbnail info all valid; otherwise the tap
        // does nothing.
        if (!Validators.isValidValue(post) || !Validators.isValidValue(post.media) || !Validators.isValidValue(post.media.thumbnailInfo)) {
            return;
        }
        PostLinkRunnable runnable = new PostLinkRunnable(this, post, this);
        // An external thumbnail first shows a share dialog with text that holds the runnable;
        // otherwise the runnable runs at once.
        if (post.media.thumbnailInfo.external) {
            ShareDialogs.createShareDialogWithText(this.activity, post, runnable, 2131168035, 2131165217);
        } else {
            runnable.run();
        }
    }

    @Override
    public final void onClickHeader(View bodyView, Post post) {
        UserInfo userInfo = UserInfo.fromUser(post.author);
        this.myHomeActivity.postEndManager.showPostOptions(post, userInfo);
    }

    @Override
    public final void onClickMenu(View bodyView, Post post) {
        // Both menu and more open the same share dialog; they differ only in the runnable, which
        // here shows a popup anchored at the tapped view.
        PostViewRunnable runnable = new PostViewRunnable(this, bodyView, post);
        ShareDialogs.createShareDialog(this.activity, post, runnable);
    }

    @Override
    public final void onClickMore(View bodyView, Post post) {
        PostRefreshRunnable runnable = new PostRefreshRunnable(this, post);
        ShareDialogs.createShareDialog(this.activity, post, runnable);
    }

    @Override
    public final void onClickLike(View bodyView, Post post) {
        onPostChanged(post);
    }

    @Override
    public final void onStickerPackageShown(long createTime) {
    }

    @Override
    public final void onStickerPackageSelected(long createTime) {
    }

    @Override
    public final void onClickThread(Post post, ThreadInfo threadInfo) {
        onPostChanged(post);
    }

    @Override
    public final boolean onLongClickThread(Post post, ThreadInfo threadInfo) {
        // Passes a null view, which onPostLongClick does not read.
        return onPostLongClick(null, post);
    }

    @Override
    public final void onPostLongPress(View view, Post targetPost) {
        MyHomeActivity homeActivity = this.myHomeActivity;
        // Ignored for a null post or while the previous lifecycleTask is still running; the post's
        // message is the id that HomeUpdateTask deletes.
        if (targetPost != null && !AsyncTaskUtils.isRunning(homeActivity.lifecycleTask)) {
            homeActivity.lifecycleTask = new HomeUpdateTask(homeActivity, targetPost.message);
            homeActivity.lifecycleTask.execute(new Void[0]);
        }
    }
}

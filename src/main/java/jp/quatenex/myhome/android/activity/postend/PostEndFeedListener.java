/*
 * Dispatches the user's taps and long presses on the post detail screen (author and profile,
 * attachments, stickers, comments, share, menu and more controls) to PostEndActivity. It reads the
 * activity's shown post, sourceType, keyboardShown and the input and sticker views. Handlers open
 * another screen, show a menu or dialog, or build a small Runnable or listener with a back
 * reference. That object runs later through the activity's createDialog or a dialog callback.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.Intent;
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
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.AbstractPostActionListener;
import unnamed.AlertDialogBuilder;
import unnamed.AppHelper;
import unnamed.MyHomeImageLoader;
import unnamed.PostLinkRunnable;
import unnamed.PostMenuHelper;
import unnamed.ProfileHelper;
import unnamed.ShareDialogs;
import unnamed.StickerManager;
import unnamed.StickerResult;
import unnamed.Validators;

public final class PostEndFeedListener extends AbstractPostActionListener
{
    /**
     * The screen this listener serves, kept with its concrete type so handlers can reach its
     * fields and methods.
     */
    final PostEndActivity postEndActivity;

    @Override
    public final void onPostChanged(Post post)
    {
    }

    @Override
    public final boolean onPostLongClick(View view, Post post)
    {
        // Shows the long-press menu using the activity's extra info for this post; the return
        // value tells the caller whether a menu was shown.
        boolean shown = PostMenuHelper.showPostMenu(postEndActivity, post, postEndActivity.ensureExtraInfo(post),
                                                   60203, 60204, GroupSourceType.MYHOME_END, null, null, postEndActivity.sourceType);
        return shown;
    }

    @Override
    public final boolean onOpenHome(Post post, User user)
    {
        // Prefers the given user and falls back to the post's author. For a non-official post
        // reached from MYHOME, tapping the author of the post on screen finishes this screen
        // instead of opening a new profile. Both branches report the action as handled.
        if(Validators.isValidValue(user)
           && Validators.isValidValue(user.userId))
        {
            boolean isOwnHome = !Validators.isValidValue(post.official) && user.userId.equals(postEndActivity.listAdapter.post.author.userId) && postEndActivity.sourceType == GroupSourceType.MYHOME;
            if(isOwnHome)
                postEndActivity.finish();
            else
                ActivityLauncher.openUserProfile(activity, user.userId, GroupSourceType.MYHOME_END);
            return true;
        }
        if(Validators.isValidValue(post) 
           && Validators.isValidValue(post.author) 
           && Validators.isValidValue(post.author.userId))
        {
            boolean isOwnHome = !Validators.isValidValue(post.official) && post.author.userId.equals(postEndActivity.listAdapter.post.author.userId) && postEndActivity.sourceType == GroupSourceType.MYHOME;
            if(isOwnHome)
                postEndActivity.finish();
            else
                ActivityLauncher.openUserProfile(activity, post.author.userId, GroupSourceType.MYHOME_END);
            return true;
        }
        // Neither a valid user id nor a valid author id was found, so the action is not handled.
        return false;
    }

    @Override
    public final boolean onOpenHomeEnd(Post post, User user)
    {
        if(Validators.isValidValue(post))
        {
            // Opens a fresh detail screen for the given post with MYHOME_END as its source.
            Intent intent = PostEndActivity.createIntent(activity, post, false, false, GroupSourceType.MYHOME_END);
            activity.startActivity(intent);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final boolean onOpenPhotoViewer(Post post, User user)
    {
        if(Validators.isValidValue(post))
        {
            // Opens the detail at position 0, whereas attachment taps pass their own index.
            postEndActivity.openPostDetail(post, true, 0);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final boolean onInviteFriend(Post post, User user)
    {
        return false;
    }

    @Override
    public final void onClickAnnouncement(View view, Post post, Announcement announcement)
    {
    }

    @Override
    public final void onProfileClick(View view, Post post, User user, Visibility visibility)
    {
        // Without a valid user id nothing happens. Otherwise the view stays unclickable until
        // FriendAddCallback.onResult re-enables it, so a second tap cannot open another dialog
        // meanwhile.
        if(Validators.isValidValue(user) && Validators.isValidValue(user.userId))
        {
            view.setClickable(false);
            ProfileNavigator.showProfileDialog(activity, user, post, new FriendAddCallback(this, view, user, post, visibility));
        }
    }

    @Override
    public final void onClickContent(View view, Post post)
    {
        ActivityLauncher.openPostDetail(activity, post);
    }

    @Override
    public final void onClickComment(View view, Post post)
    {
    }

    @Override
    public final void onAttachmentClick(View view, Post post, DownloadMedia media, int index)
    {
        MediaKind mediaType;
        mediaType = media.mediaType;
        // PHOTO opens the detail at the tapped attachment index. VIDEO and SNAP share the video
        // player, which is told whether post.external is valid. COVER and any other kind take no
        // action.
        switch (mediaType) {
        case PHOTO:
            postEndActivity.openPostDetail(post, false, index);
            break;

        case VIDEO:
        case SNAP:
            AppHelper.startVideoPlayer(activity, media, Validators.isValidValue(post.external), post);
            break;
        }
        
    }

    @Override
    public final void onClickSticker(View view, Post post, StickerModel sticker)
    {
        // A sticker of type NONE, or a view that is not a StickerView, opens the package detail.
        // On a StickerView, a tap during animation opens the detail, and a tap while idle plays
        // the sticker.
        if(sticker.type == StickerType.NONE || !(view instanceof StickerView))
        {
            AccessManager.getService().showStickerDetail(activity, sticker.packageId);
            return;
        }
        
        StickerView sticonview = (StickerView)view;
        if(sticonview.isAnimating())
            AccessManager.getService().showStickerDetail(activity, sticker.packageId);
        else
            sticonview.play(sticker.stickerId, null);
    }

    @Override
    public final boolean onStickerAction(View view, Post post, StickerModel sticker, ThreadInfo threadItem)
    {
        // Without a thread item the shorter media menu is used; with one, the full menu also
        // receives the thread item and this listener.
        if(threadItem == null)
        {
            return PostMenuHelper.showMediaMenu(postEndActivity, post, sticker);
        } else
        {
            return PostMenuHelper.showMediaMenuFull(postEndActivity, post, sticker, threadItem, this);
        }
    }

    @Override
    public final void onPostLongPress(View view, Post post)
    {
        ActivityLauncher.openPostForResult(activity, 60201, post, GroupSourceType.MYHOME_END, false);
    }

    @Override
    public final void onClickShare(View view, Post post)
    {
        // Needs the post, its media and the thumbnail info, otherwise the tap does nothing.
        // External thumbnails first show a share dialog with text that is given the link runnable;
        // others run the link runnable at once.
        if(Validators.isValidValue(post)
           && Validators.isValidValue(post.media)
           && Validators.isValidValue(post.media.thumbnailInfo))
        {
            PostLinkRunnable postLinkRunnable = new PostLinkRunnable(this, post, this);
            if(post.media.thumbnailInfo.external)
                ShareDialogs.createShareDialogWithText(activity, post, postLinkRunnable, 2131168035, 2131165217);
            else
                postLinkRunnable.run();
        }
    }

    @Override
    public final void onClickHeader(View view, Post post)
    {
        UserInfo userinfo = UserInfo.fromUser(post.author);
        postEndActivity.inputController.showPostMenu(post, userinfo);
    }

    @Override
    public final void onClickMenu(View view, Post post)
    {
        // The share dialog receives a runnable that later shows the options popup anchored to the
        // tapped view.
        PopupAnchorRunnable postRunnable = new PopupAnchorRunnable(this, view, post);
        ShareDialogs.createShareDialog(activity, post, postRunnable);
    }

    @Override
    public final void onClickMore(View view, Post post)
    {
        // Run through createDialog, the runnable toggles the keyboard only while the input area is
        // visible.
        ShowBottomRunnable showbottomrunnable = new ShowBottomRunnable(this);
        postEndActivity.createDialog(showbottomrunnable);        
    }

    @Override
    public final void onClickLike(View view, Post post)
    {
    }




    @Override
    public final void onStickerPackageShown(long l)
    {
        // Resolve the owning package id when the sticker is known locally.
        try {
            StickerManager manager = StickerManager.getInstance();
            // On an exception or no match, l stays as given and still reaches showStickerPackage
            // below.
            StickerResult result = manager.getPackageByPkgId(l);
            if(result != null && result.stickerPackage != null)
                l = result.stickerPackage.packageId;
        }
        catch(Exception exception) { }
        
        // The panel is shown before the package is selected in it; onStickerPackageSelected uses
        // the same order.
        postEndActivity.stickerDialogView.show();
        postEndActivity.stickerDialogView.showStickerPackage(l);
    }

    @Override
    public final void onStickerPackageSelected(long l)
    {
        postEndActivity.stickerDialogView.show();
        postEndActivity.stickerDialogView.showStickerPackage(l);
    }

    @Override
    public final void onClickThread(Post post, ThreadInfo item)
    {
        // With the keyboard up, a tap on a comment only hides the keyboard.
        if(postEndActivity.keyboardShown)
        {
            postEndActivity.hideKeyboard();
            return;
        }
        
        Post currentPost = postEndActivity.listAdapter.post;
        // Posts that do not allow comments ignore the tap.
        if(!currentPost.permissions.allowComment)
            return;
        
        AppHelper.getInstance();
        String myMid = ProfileHelper.getMyMid();
        // Mentioning is allowed on non-official posts, or on official ones only for their author,
        // and needs a valid comment author. The keyboard then opens and the editor receives that
        // author's id and display name.
        if((!Validators.isValidValue(currentPost.official) || myMid.equals(currentPost.author.userId))
           && Validators.isValidValue(item.author))
        {
            postEndActivity.showKeyboard(true);
            postEndActivity.editText.recallUser(item.author.userId, item.author.getDisplayName());
        }
    }

    @Override
    public final boolean onLongClickThread(Post post, ThreadInfo item)
    {
        // Only the post's author or the comment's author gets the delete menu; the method returns
        // true when the menu is shown and false otherwise.
        if(Validators.isValidValue(post) && Validators.isValidValue(post.author) && Validators.isValidValue(item))
        {
            String myMid = AppHelper.getCurrentMid();
            boolean isPostAuthor = myMid.equals(post.author.userId);
            boolean isCommentAuthor = Validators.isValidValue(item.author) && myMid.equals(item.author.userId);
            if(isPostAuthor || isCommentAuthor)
            {
                // There is a single entry, so any pick reaches DeleteConfirmListener, which
                // locates the comment by itself.
                String items[] = (new String[] {
                    activity.getString(2131166833)
                });
                AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(activity);
                DeleteConfirmListener deleteconfirmlistener = new DeleteConfirmListener(this, post, item);
                alertdialogbuilder.setItems(items, deleteconfirmlistener);
                alertdialogbuilder.show();
                return true;
            }
        }
        return false;
    }

    public PostEndFeedListener(PostEndActivity postendactivity, MyHomeImageLoader myhomeimageloader)
    {
        super(postendactivity, myhomeimageloader);
        postEndActivity = postendactivity;
    }
}

/*
 * Turns taps and long presses on timeline items into actions: opening user homes, the post end
 * view, the photo editor, video playback, sticker detail, share dialogs and post menus. Most of
 * the work is handed to the TimelineController's PostActionController, the guide popup or activity
 * launchers. Several handlers have empty bodies or only return false.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.Activity;
import android.view.View;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;

import unnamed.AbstractPostActionListener;
import unnamed.AppHelper;
import unnamed.MyHomeImageLoader;
import unnamed.MyHomeLinkHandler;
import unnamed.PostLinkRunnable;
import unnamed.PostMenuHelper;
import unnamed.ShareDialogs;
import unnamed.Validators;

public final class TimelineItemListener extends AbstractPostActionListener
{
    final TimelineController timelineController;

    public TimelineItemListener(Activity activity, TimelineController controller, MyHomeImageLoader imageLoader)
    {
        super(activity, imageLoader);
        this.timelineController = controller;
    }

    @Override
	public boolean onLongClickThread(Post post, ThreadInfo threadInfo)
	{
    	return false;
	}

    @Override
    public void onPostChanged(Post post)
    {
        MyHomeLinkHandler.handleLink(post, post.attachment, post.author, this);
    }

    @Override
	public boolean onPostLongClick(View view, Post post)
	{
        // Always reports the long click as handled after opening the post menu.
        timelineController.postActionDelegate.showPostMenu(post);
        return true;
	}

	@Override
	public boolean onOpenHome(Post post, User author)
	{
		// The given author is preferred, with the post's own author as the fallback; the method
		// returns false only when neither has a valid user id.
		if (Validators.isValidValue(author) && Validators.isValidValue(author.userId))
        {
            ActivityLauncher.startUserHome(activity, author.userId, GroupSourceType.TIMELINE);
        }
        else if (Validators.isValidValue(post) && Validators.isValidValue(post.author)
                && Validators.isValidValue(post.author.userId))
        {
            ActivityLauncher.startUserHome(activity, post.author.userId, GroupSourceType.TIMELINE);
        }
        else
        {
            return false;
        }

        return true;
	}

	@Override
	public boolean onOpenHomeEnd(Post post, User author)
	{
        // Opens the post through refreshPost with the flag false; an invalid post returns false
        // and opens nothing.
        if(Validators.isValidValue(post))
        {
            timelineController.refreshPost(post, false);
            return true;
        }
        return false;
	}

	@Override
	public boolean onOpenPhotoViewer(Post post, User author)
	{
        if(Validators.isValidValue(post))
        {
            // Opens the editor at media index 0 with the flag true; onAttachmentClick makes the
            // same call with false and the tapped index.
            timelineController.refreshPostAt(post, true, 0);
            return true;
        }
        return false;
	}

    @Override
	public boolean onInviteFriend(Post post, User author)
	{
	    return false;
	}

	@Override
    public void onClickThread(Post post, ThreadInfo threadInfo)
    {
    }

	@Override
	public void onClickAnnouncement(View view, Post post, Announcement subpost)
	{
        timelineController.postActionDelegate.openMergedPost(post);
	}

	@Override
	public void onProfileClick(View view, Post post, User user, Visibility visibility)
	{
		// Needs a valid user and user id. The view stays unclickable until
		// ProfileDialogResultHandler restores it, which blocks repeat taps while the dialog is
		// open.
		if (!Validators.isValidValue(user) || !Validators.isValidValue(user.userId))
        {
	        return;
	    }
        view.setClickable(false);
        ProfileNavigator.showProfile(activity, user, post, new ProfileDialogResultHandler(this, view, user, visibility));
	}

	@Override
    public void onClickComment(View view, Post post)
    {
    }

	@Override
	public void onClickContent(View view, Post post)
	{
        ActivityLauncher.startPostEnd(activity, post);
	}

	@Override
	public void onClickLike(View v, Post post)
	{
	}

	@Override
	public void onPostLongPress(View view, Post post)
	{
        timelineController.popupMenu.showAt(post, view);
	}

	@Override
	public void onStickerPackageShown(long count)
	{
	}

	@Override
	public void onStickerPackageSelected(long total)
	{
	}

	@Override
	public void onAttachmentClick(View view, Post post, DownloadMedia media, int index)
	{
		// Video and snap media start the player, passing whether the post has a valid external
		// part. Photos open the editor at the tapped index, and all other types are ignored.
		switch(media.mediaType)
        {
        case VIDEO:
        case SNAP:
			AppHelper.startVideoPlayer(activity, media, Validators.isValidValue(post.external), post);
            break;
        case PHOTO:
            timelineController.refreshPostAt(post, false, index);
            break;
        default:
            break;
        }
	}

	@Override
	public void onClickSticker(View view, Post post, StickerModel sticker)
	{
        // A sticker with a type other than NONE on a StickerView plays when idle. A tap during
        // playback, or on any other sticker or view, opens the package's detail instead.
        if (sticker.type != StickerType.NONE && (view instanceof StickerView))
        {
            StickerView stickerView = (StickerView) view;
            if (!stickerView.isAnimating())
            {
                stickerView.play(sticker.text, (DrawableAnimationListener) null);
            }
            else
            {
                AccessManager.getService().showStickerDetail(activity, sticker.packageId);
            }
        }
        else
        {
            AccessManager.getService().showStickerDetail(activity, sticker.packageId);
        }
	}

	@Override
    public boolean onStickerAction(View view, Post post, StickerModel sticker, ThreadInfo threadInfo)
    {
        return PostMenuHelper.showMediaMenu(activity, post, sticker);
    }

	@Override
	public void onClickShare(View view, Post post)
	{
        // The post, its media and its thumbnail info must all be valid; otherwise the tap is
        // ignored.
        if(!Validators.isValidValue(post) || !Validators.isValidValue(post.media) || !Validators.isValidValue(post.media.thumbnailInfo)) {
            return;
        }

        final Runnable linkRunnable = new PostLinkRunnable(this, post, this);
        // For external thumbnails the link runnable is handed to a share dialog with text; for all
        // others it runs at once.
        if(post.media.thumbnailInfo.external)
	    {
	        ShareDialogs.createShareDialogWithText(activity, post, linkRunnable, 2131168035, 2131165217);
            return;
        }
        else
        {
            linkRunnable.run();
        }
	}

	@Override
	public void onClickHeader(View view, Post post)
	{
        UserInfo author = UserInfo.fromUser(post.author);
        timelineController.postActionDelegate.showPostOptions(post, author);
	}

	@Override
	public void onClickMenu(View view, Post post)
	{
        // The dialog receives a PostViewUpdateTask, whose run shows the post's popup menu at this
        // view.
        final Runnable actionAfterShare = new PostViewUpdateTask(this, view, post);
        ShareDialogs.createShareDialog(activity, post, actionAfterShare);
	}

	@Override
    public void onClickMore(View view, Post post)
    {
        // Uses the same dialog as onClickMenu, but its runnable is PostRefreshTask, which calls
        // refreshPost with the flag true.
        final Runnable actionAfterShare = new PostRefreshTask(this, post);
        ShareDialogs.createShareDialog(activity, post, actionAfterShare);
    }
}

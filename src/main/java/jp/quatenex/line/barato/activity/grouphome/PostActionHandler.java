/*
 * Reacts to user actions on posts in a GroupHomePage: opening homes, posts, photos, videos and
 * profiles, playing stickers, and showing share and menu dialogs. It reads the current PostContext
 * from the page's view controller and sends post menus to the page's menuHandler. The boolean
 * handlers return whether they acted, and several callbacks do nothing.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.group.GroupInviteMemberActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.linecafe.android.helper.GroupAccessChecker;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.activity.privacygroup.SharedPrivacyGroupListActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;

import unnamed.PostContext;
import unnamed.AbstractPostActionListener;
import unnamed.PostLinkRunnable;
import unnamed.AppHelper;
import unnamed.MyHomeImageLoader;
import unnamed.MyHomeLinkHandler;
import unnamed.PostMenuHelper;
import unnamed.Validators;
import unnamed.ShareDialogs;

public final class PostActionHandler extends AbstractPostActionListener
{
	public PostActionHandler(Activity activity, GroupHomePage owner,
			MyHomeImageLoader imageLoader)
	{
		super(activity, imageLoader);
		this.page = owner;
	}

	final GroupHomePage page;

	@Override
	public final void onPostChanged(Post post)
	{
		// Passes the post, its attachment, its author and this handler to MyHomeLinkHandler;
		// onClickLike and onClickThread come here too.
		MyHomeLinkHandler.handleLink(post, post.attachment, post.author, this);
	}

	@Override
	public final boolean onPostLongClick(View view, Post post)
	{
		// Returns true so the long click counts as handled.
		this.page.menuHandler.showPostMenu(post);
		return true;
	}

	@Override
	public final boolean onOpenHome(Post post, User theUser)
	{
		// Opens the tapped user's home, falling back to the post author's, but never the home
		// already shown (context.homeId); e.g. tapping the author of a post on that author's own
		// home returns false and opens nothing.
		boolean b = false;
		PostContext context = this.page.viewController.getPostContext();
		if (context == null)
		{
			return false;
		}
		if ((Validators.isValidValue(theUser))
				&& (Validators.isValidValue(theUser.userId))
				&& (!theUser.userId.equals(context.homeId)))
		{
			ActivityLauncher.startMyHome(
					this.activity,
					theUser.userId,
					GroupSourceType.GROUPHOME);
			b = true;
		}
		else if ((Validators.isValidValue(post))
				&& (Validators.isValidValue(post.author))
				&& (Validators.isValidValue(post.author.userId))
				&& (!post.author.userId.equals(context.homeId)))
		{
			ActivityLauncher.startMyHome(
					this.activity,
					post.author.userId,
					GroupSourceType.GROUPHOME);
			b = true;
		}
		return b;
	}

	@Override
	public final boolean onOpenHomeEnd(Post post, User theUser)
	{
		boolean b = false;
		if (Validators.isValidValue(post))
		{
			// Opens the post with false as the flag, whereas onOpenPhotoViewer passes true and
			// index 0.
			this.page.openPost(post, false);
			b = true;
		}
		return b;
	}

	@Override
	public final boolean onOpenPhotoViewer(Post post, User theUser)
	{
		boolean b = false;
		if (Validators.isValidValue(post))
		{
			this.page.openPost(post, true, 0);
			b = true;
		}
		return b;
	}

	@Override
	public final boolean onInviteFriend(Post post, User theUser)
	{
		boolean b = false;
		PostContext context = this.page.viewController.getPostContext();
		// The invite screen opens only when there is a context and
		// GroupAccessChecker.checkAndAlert passes for its mid.
		if ((context != null)
				&& (GroupAccessChecker.checkAndAlert(context.mid, this.activity)))
		{
			Intent intent = GroupInviteMemberActivity.newIntent(this.activity,
					context.mid);
			this.activity.startActivity(intent);
			b = true;
		}
		return b;
	}

	@Override
	public final void onAttachmentClick(View view, Post post,
			DownloadMedia attachment, int position)
	{
		// Photos open the post at the tapped attachment's index; video and snap attachments go to
		// the player, which is told whether the post has an external part; other media types are
		// ignored.
		switch (attachment.mediaType)
		{
		case PHOTO:
			this.page.openPost(post, false, position);
			break;
		case VIDEO:
		case SNAP:
			boolean isExternalPost = Validators.isValidValue(post.external);
			AppHelper.startVideoPlayer(activity, attachment, isExternalPost, post);
			break;
		default:
		}
	}

	@Override
	public final void onProfileClick(View view, Post post, User profile,
			Visibility action)
	{
		if ((!Validators.isValidValue(profile))
				|| (!Validators.isValidValue(profile.userId)))
		{
			return;
		}
		// The view stays unclickable until ProfileDialogCallback.onResult enables it again, so
		// further taps are ignored while the profile is being shown.
		view.setClickable(false);
		ProfileNavigator.showProfile(
				this.activity,
				profile,
				post,
				new ProfileDialogCallback(this, view, profile, action));
	}

	@Override
	public final void onClickShare(View view, Post item)
	{
		if ((!Validators.isValidValue(item))
				|| (!Validators.isValidValue(item.media))
				|| (!Validators.isValidValue(item.media.target)))
		{
			return;
		}
		// Internal targets run the link runnable at once; external targets first get a share
		// dialog with the external-share message and the other-app confirmation, which receives
		// the runnable.
		PostLinkRunnable runnable = new PostLinkRunnable(
				this,
				item,
				this);
		if (!item.media.target.internal)
		{
			ShareDialogs.createShareDialogWithText(
					this.activity,
					item,
					runnable,
					R.string.share_message_external,
					R.string.all_confirm_other_app_handle);
		}
		else
			runnable.run();
	}

	@Override
	public final void onClickSticker(View view, Post post, StickerModel sticker)
	{
		// A sticker whose type is not NONE, shown in a StickerView, plays its animation when
		// tapped while idle; a tap during the animation, or on any other sticker, opens the
		// sticker package's detail.
		if ((sticker.type != StickerType.NONE)
				&& ((view instanceof StickerView)))
		{
			StickerView stickerView = (StickerView) view;
			if (!stickerView.isAnimating())
			{
				stickerView.play(sticker.text, (DrawableAnimationListener) null);
				return;
			}
			AccessManager.getService().showStickerDetail(this.activity, sticker.packageId);
		}
		else
		{
			AccessManager.getService().showStickerDetail(this.activity, sticker.packageId);
		}
	}

	@Override
	public final boolean onStickerAction(View view, Post post,
			StickerModel sticker, ThreadInfo threadInfo)
	{
		return PostMenuHelper.showMediaMenu(
				this.activity,
				post,
				sticker);
	}

	@Override
	public final void onClickLike(View view, Post post)
	{
		onPostChanged(post);
	}

	@Override
	public final void onClickHeader(View view, Post post)
	{
		UserInfo authorInfo = UserInfo.fromUser(post.author);
		this.page.menuHandler.showPostOptions(post, authorInfo);
	}

	@Override
	public final void onClickMenu(View view, Post post)
	{
		// The share dialog gets a runnable that shows the page's popup menu anchored at the tapped
		// view.
		UpdateViewRunnable runnable = new UpdateViewRunnable(
				this, view, post);
		ShareDialogs.createShareDialog(
				this.activity,
				post,
				runnable);
	}

	@Override
	public final void onClickMore(View view, Post post)
	{
		LoadPostRunnable runnable = new LoadPostRunnable(this,
				post);
		ShareDialogs.createShareDialog(
				this.activity,
				post,
				runnable);
	}

	@Override
	public final void onPostLongPress(View view, Post post)
	{
		// Only the post's own author gets through, and SharedPrivacyGroupListActivity then opens
		// for the post's permission tags.
		if ((!Validators.isValidValue(post))
				|| (!Validators.isValidValue(post.author))
				|| (!AppHelper.getCurrentMid().equals(post.author.userId)))
		{
			return;
		}
		Intent intent = SharedPrivacyGroupListActivity.createIntent(
				this.activity,
				post.permissions.tags, GroupSourceType.GROUPHOME);
		this.activity.startActivity(intent);
	}

	@Override
	public final void onClickComment(View view, Post post)
	{
	}

	@Override
	public final void onClickContent(View view, Post post)
	{
	}

	@Override
	public final void onClickThread(Post post, ThreadInfo threadInfo)
	{
		onPostChanged(post);
	}

	@Override
	public final void onStickerPackageShown(long elapsed)
	{
	}

	@Override
	public final void onStickerPackageSelected(long elapsed)
	{
	}

	@Override
	public final boolean onLongClickThread(Post post, ThreadInfo threadInfo)
	{
		// A long click on a thread reuses the post menu, with no view.
		return onPostLongClick(null, post);
	}

	@Override
	public final void onClickAnnouncement(View view, Post item, Announcement announcement)
	{
	}
}

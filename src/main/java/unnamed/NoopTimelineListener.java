/*
 * Supplies a post action listener that ignores every event it receives: each void handler has an
 * empty body, and each boolean handler returns false without reading its arguments.
 * TimelineAdapter hands one to PostListManager, so taps, long presses, stickers, links and profile
 * opens on the shown post trigger nothing in these methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Announcement;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Visibility;

public final class NoopTimelineListener extends AbstractPostActionListener {

	/**
	 * The activity and image loader go only to AbstractPostActionListener; this class keeps no
	 * state of its own.
	 */
	public NoopTimelineListener(Activity activity, MyHomeImageLoader imagecache) {
		super(activity, imagecache);
	}

	/**
	 * Boolean handlers such as this one return false for any post and user, null included.
	 */
	@Override
	public final boolean onOpenHome(Post post, User user) {
		return false;
	}

	@Override
	public final boolean onOpenHomeEnd(Post post, User user) {
		return false;
	}

	@Override
	public final boolean onOpenPhotoViewer(Post post, User user) {
		return false;
	}

	@Override
	public final boolean onInviteFriend(Post post, User user) {
		return false;
	}

	/**
	 * Attachment, sticker and location clicks are accepted and dropped.
	 */
	@Override
	public final void onAttachmentClick(View sender, Post post, DownloadMedia media, int position) {
	}

	@Override
	public final void onClickSticker(View sender, Post post, StickerModel sticker) {
	}

	@Override
	public final boolean onStickerAction(View sender, Post post, StickerModel sticker, ThreadInfo threadInfo) {
		return false;
	}

	@Override
	public final void onClickComment(View view, Post post) {

	}

	@Override
	public final void onClickLike(View view, Post post) {

	}

	@Override
	public final void onClickShare(View view, Post post) {

	}

	@Override
	public final void onPostChanged(Post post) {

	}

	/**
	 * Long clicks on a post or a thread likewise return false.
	 */
	@Override
	public final boolean onPostLongClick(View sender, Post post) {
		return false;
	}

	@Override
	public final void onStickerPackageShown(long postId) {

	}

	@Override
	public final void onStickerPackageSelected(long postId) {

	}

	@Override
	public final void onClickThread(Post post, ThreadInfo thread) {

	}

	@Override
	public final boolean onLongClickThread(Post post, ThreadInfo thread) {
		return false;
	}

	@Override
	public final void onPostLongPress(View view, Post post) {

	}

	@Override
	public final void onClickMenu(View view, Post post) {

	}

	public final void onClickLikeCount(View view, Post post) {

	}

	public final void onClickCommentCount(View view, Post post) {

	}

	@Override
	public final void onClickAnnouncement(View view, Post post, Announcement announcement) {

	}

	@Override
	public final void onProfileClick(View view, Post post, User user, Visibility visibility) {

	}

	@Override
	public final void onClickHeader(View view, Post post) {

	}

	/**
	 * Returns false without starting the given intent.
	 */
	@Override
	public final boolean onOpenIntent(Post post, Intent intent) {
		return false;
	}

	@Override
	public final void onClickLocation(View sender, Post post, GeoLocation location) {
	}

	@Override
	public final void onClickMore(View view, Post post) {

	}

	@Override
	public final void onClickContent(View view, Post post) {

	}

}

/*
 * Receives the results of post menu operations and keeps GroupHomePage's post list in line with
 * them. A success refreshes the content adapter; errors are shown and then, by error code, drop
 * the one post, clear the whole list, report an inactive home or close the activity. A returned
 * post replaces the listed copy, with its recent items cut down first.
 */
package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.TrimmedList;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

import unnamed.PostErrorCode;
import unnamed.ApiException;
import unnamed.PostMenuCallbacks;

final class PostActionListener implements PostMenuCallbacks
{
	PostActionListener(GroupHomePage owner)
	{
		this.page = owner;
	}

	final GroupHomePage page;

	@Override
	public final void onShareResult(UserInfo profile)
	{
	}

	@Override
	public final void onSuccess(Post post)
	{
		this.page.contentAdapter.refresh();
		// Passes the list view and the post's message id to LikeMenuPopup.dispatchToChildren.
		LikeMenuPopup.dispatchToChildren(this.page.viewController.getListView(),
				post.message);
	}

	@Override
	public final void onError(Exception e, Post post)
	{
		this.page.viewController.showError(false, e);
		// Only ApiException codes change the list: blinded or deleted posts are removed by id, a
		// blocked user or denied access clears every post, and other codes or exception types
		// leave it as is.
		if ((e instanceof ApiException))
		{
			PostErrorCode errorCode = PostErrorCode
					.fromCode(((ApiException) e).code);
			if (errorCode != PostErrorCode.BLINDED_POST
					&& errorCode != PostErrorCode.DELETED_POST)
			{
				if (errorCode == PostErrorCode.BLOCKED_USER
						|| errorCode == PostErrorCode.ACCESS_DENIED_EXCEPTION)
				{
					this.page.postAdapter.clear();
					this.page.refreshPosts();
					this.page.contentAdapter.refresh();
				}
			}
			else
			{
				this.page.postAdapter.removePost(post.message);
				this.page.refreshPosts();
				this.page.contentAdapter.refresh();
			}
		}
	}

	@Override
	public final void onPostDeleted(Post post)
	{
	}

	@Override
	public final void onPostError(String postId, PostErrorCode errorCode)
	{
		// Same list handling as onError, plus an inactive home and a missing user, the latter
		// closing the activity.
		switch (errorCode)
		{
		case BLINDED_POST:
		case DELETED_POST:
			this.page.postAdapter.removePost(postId);
			this.page.refreshPosts();
			this.page.contentAdapter.refresh();
			break;
		case BLOCKED_USER:
		case ACCESS_DENIED_EXCEPTION:
			this.page.postAdapter.clear();
			this.page.refreshPosts();
			this.page.contentAdapter.refresh();
			break;
		case HOME_INACTIVE:
			page.onHomeInactive();
			break;
		case NOTFOUND_LINE_USER:
			page.activity.finish();
			break;
		default:
		}
	}

	@Override
	public final void onPostReturned(Post post)
	{
		// Keeps the last two recent items; the adapter is refreshed only when replacePost returns
		// non-null for that message id.
		post.recentItems = TrimmedList.lastTwo(post.recentItems);
		if (this.page.postAdapter.replacePost(post.message, post) != null)
		{
			this.page.contentAdapter.refresh();
		}
	}
}

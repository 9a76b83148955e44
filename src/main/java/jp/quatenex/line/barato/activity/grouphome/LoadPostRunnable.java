/*
 * Reopens a post through the handler's page with forceRefresh fixed to true; onClickMore hands it
 * to the share dialog.
 */
package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.myhome.android.model2.Post;

final class LoadPostRunnable implements Runnable
{
	public LoadPostRunnable(PostActionHandler owner, Post post)
	{
		this.owner = owner;
		this.post = post;
		this.forceRefresh = true;
	}

	final PostActionHandler owner;

	private Post post;

	private boolean forceRefresh;

	@Override
	public final void run()
	{
		this.owner.page.openPost(this.post, this.forceRefresh);
	}
}

/*
 * On read-more, starts a RefreshPostsTask on the page when a post context exists and no earlier
 * load task is running, storing it in loadTask so overlapping requests are skipped.
 */
package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;

import unnamed.AsyncTaskUtils;

final class RefreshListener implements PostReadMoreListener
{
	RefreshListener(GroupHomePage owner)
	{
		this.page = owner;
	}

	final GroupHomePage page;

	@Override
	public final void onReadMore()
	{
		if ((!AsyncTaskUtils.isRunning(this.page.loadTask))
				&& (this.page.viewController.getPostContext() != null))
		{
			this.page.loadTask = new RefreshPostsTask(this.page);
			this.page.loadTask.execute(new Void[0]);
		}
	}
}

/*
 * Given to the share dialog by onClickMenu; running it shows the page's popup menu for the stored
 * post, anchored at the stored view.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

final class UpdateViewRunnable implements Runnable
{
	public UpdateViewRunnable(PostActionHandler owner, View view, Post item)
	{
		this.owner = owner;
		this.view = view;
		this.post = item;
	}

	final PostActionHandler owner;

	private View view;

	private Post post;

	@Override
	public final void run()
	{
		this.owner.page.menuHandler.showPopupMenu(this.post, this.view);
	}
}

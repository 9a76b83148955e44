/*
 * Interface through which the group home code reaches its view: the current PostContext, loading
 * and error display, list refreshes and the ListView itself.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.widget.ListView;

import unnamed.PostContext;

public abstract interface HomeViewController
{
	public abstract PostContext getPostContext();

	public abstract void setLoading(boolean shutdown);

	public abstract void showError(boolean shutdown, Exception e);

	public abstract void updateLoadState(boolean nextLink, boolean loading, int post);

	public abstract void hideLoading();

	public abstract void refreshList();

	public abstract void notifyDataChanged();

	public abstract ListView getListView();
}

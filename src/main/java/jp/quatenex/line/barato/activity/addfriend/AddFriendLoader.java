/*
 * Starts the add-friend screen's background requests, with one AsyncTask per kind:
 * recommendations, search, paged results, the full friend list and the banner. Each entry point
 * first installs a matching RequestCallbackDispatcher subclass on the caller's RequestCallback and
 * then builds the task. The order matters because each task casts callback.dispatcher to that
 * subclass to record errors. Every entry point except loadBanner cancels the recommend, search,
 * page and list tasks first, so at most one of them is held at a time. searchFriends is the only
 * one of those that leaves a running banner task alone.
 */
package jp.quatenex.line.barato.activity.addfriend;

public final class AddFriendLoader
{
	private RecommendTask recommendTask;

	private FriendSearchTask searchTask;

	private FriendPageTask pageTask;

	private FriendListTask listTask;

	private BannerTask bannerTask;

	public final void loadRecommended(RequestCallback callback)
	{
		this.cancelTasks(true);
		// A missing callback is replaced, so a dispatcher can still be attached and the task has
		// an object to report through.
		if (callback == null)
			callback = new RequestCallback();
		callback.dispatcher = new FilteredFriendCallback(this);
		recommendTask = new RecommendTask(this, callback);
		// you must use execute, or doInBackground is never invoked
		recommendTask.execute(new Void[0]);
	}

	public final void searchFriends(RequestCallback callback, final String query)
	{
		this.cancelTasks(false);
		if (callback == null)
			callback = new RequestCallback();

		callback.dispatcher = new FriendSearchCallback(this);
		searchTask = new FriendSearchTask(this, callback);
		// The query travels as the task's single AsyncTask parameter.
		searchTask.execute(new String[] { query });
	}

	public final void loadFriendPage(RequestCallback callback, final String query, final String urlQuery, final int page)
	{
		this.cancelTasks(true);

		if (callback == null)
			callback = new RequestCallback();
		callback.dispatcher = new FriendPageCallback(this);

		pageTask = new FriendPageTask(this, callback, query, urlQuery);
		// The page number is boxed into the parameter array, and FriendPageTask multiplies it by
		// 20, so page 2 asks for offset 40.
		pageTask.execute(new Integer[] { Integer.valueOf(page) });
	}

	public final void loadFriendList(RequestCallback callback)
	{
		this.cancelTasks(true);
		if (callback == null)
			callback = new RequestCallback();

		callback.dispatcher = new FriendListCallback(this);

		listTask = new FriendListTask(this, callback);
		listTask.execute(new Void[0]);
	}

	public final void loadBanner(final String mid, final RequestCallback callback)
	{
		// There is no null substitution or cancellation here, so callback must be non-null, and
		// the new task simply replaces the bannerTask reference.
		callback.dispatcher = new AddFriendBannerCallback(this);

		bannerTask = new BannerTask(this, callback);
		bannerTask.execute(new String[] { mid });
	}

	/**
	 * Each live task is cancelled with interruption allowed and then forgotten; a task that is
	 * already cancelled is only forgotten.
	 */
	private void cancelTasks(final boolean dropBanner)
	{
		if (recommendTask != null)
		{
			if (!recommendTask.isCancelled())
				recommendTask.cancel(true);
			recommendTask = null;
		}
		if (searchTask != null)
		{
			if (!searchTask.isCancelled())
				searchTask.cancel(true);
			searchTask = null;
		}
		if (pageTask != null)
		{
			if (!pageTask.isCancelled())
				pageTask.cancel(true);
			pageTask = null;
		}
		if (listTask != null)
		{
			if (!listTask.isCancelled())
				listTask.cancel(true);
			listTask = null;
		}
		// The banner task is touched only when dropBanner is true.
		if ((dropBanner) && (bannerTask != null))
		{
			if (!bannerTask.isCancelled())
				bannerTask.cancel(true);
			bannerTask = null;
		}
	}
}

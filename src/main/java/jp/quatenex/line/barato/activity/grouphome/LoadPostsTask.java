/*
 * Loads a home's timeline for GroupHomePage in the background. On a first load into an empty list
 * it publishes the cached timeline at once, then fetches fresh posts, caches them and runs any
 * pending sync. Any exception is kept and reported on the UI thread, where onPostExecute either
 * swaps in the fresh posts or shows the error.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Activity;
import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;

import unnamed.PostSyncHelper;
import unnamed.PostContext;
import unnamed.FooterState;
import unnamed.TimelineCache;
import unnamed.MyHomeService;

final class LoadPostsTask extends AsyncTask<Void, EntryList, Void>
{
	LoadPostsTask(GroupHomePage owner)
	{
		this.page = owner;
	}

	final GroupHomePage page;

	private Exception error;

	private EntryList loadedPosts;

	@Override
	protected final Void doInBackground(Void[] params)
	{
		try
		{
			PostContext context = this.page.viewController.getPostContext();

			// Cached posts appear only before the first successful load and while the adapter is
			// empty, so they never replace posts already on screen.
			if ((!this.page.initialLoadDone) && (this.page.postAdapter.getPostCount() == 0))
			{
				Activity activity = this.page.activity;
				EntryList homeTimeLine = TimelineCache.getHomeTimeline(context.homeId);
				if ((homeTimeLine != null) && (homeTimeLine.size() > 0))
				{
					publishProgress(new EntryList[] { homeTimeLine });
				}
			}

			this.loadedPosts = MyHomeService.fetchHomeTimeline(context.homeId);

			Activity activity = this.page.activity;
			TimelineCache.saveHomeTimeline(context.homeId, this.loadedPosts);

			// needsSync is cleared only after sync returns, so when the fetch or the sync throws
			// it stays set for the next load.
			boolean needRefresh = context.needsSync;
			if (needRefresh)
			{
				PostSyncHelper.sync(context.homeId);
				context.needsSync = false;
			}
		}
		catch (Exception e)
		{
			this.error = e;
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(EntryList[] values)
	{
		this.page.postAdapter.setPosts(values[0]);
		this.page.refreshPosts();

		this.page.contentAdapter.refresh();
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		// No UI updates once the activity is finishing.
		if (this.page.activity.isFinishing())
		{
			return;
		}

		this.page.viewController.refreshList();
		if (this.error != null)
		{
			// An error keeps any posts already listed; the footer's error state is used only when
			// nothing is listed.
			if (this.page.postAdapter.getPostCount() == 0)
			{
				this.page.postAdapter.setState(FooterState.ERROR);
			}
			this.page.viewController.showError(true, this.error);
			this.page.onLoadFailed();
		}
		else
		{
			this.page.initialLoadDone = true;
			this.page.postAdapter.setPosts(this.loadedPosts);

			this.page.viewController.setLoading(true);

			this.page.refreshPosts();
		}

		this.page.contentAdapter.refresh();
	}
}

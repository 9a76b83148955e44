/*
 * Loads home info and the cached home timeline for the current mid in the background, then shows
 * that cached feed. After the cached feed is shown, it starts a HomeStatusUpdateTask, which
 * fetches the feed again from the service.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;

import unnamed.TimelineCache;

final class HomeLoadTask extends AsyncTask
{
    private EntryList loadedHome;

    final MyHomeActivity activity;

    HomeLoadTask(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        activity.loadHomeInfo();
        loadedHome = TimelineCache.getHomeTimeline(activity.state.mid);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void) result);
        activity.adapter.setFeed(loadedHome);
        activity.refreshViews();
        // Started only here, after the cached feed is on screen, and kept in refreshTask.
        activity.refreshTask = new HomeStatusUpdateTask(activity);
        activity.refreshTask.execute(new Void[0]);
    }
}

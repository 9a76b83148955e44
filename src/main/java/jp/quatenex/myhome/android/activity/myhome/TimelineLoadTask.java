/*
 * Fetches more home activities in the background, anchored on the adapter's pending post, and
 * passes them to the adapter's updateFeedItem before redrawing. An error during loading is stored
 * instead of thrown. On the UI thread that error hides the loading indicator and goes to
 * ErrorHandler, and the feed is not updated.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.ErrorHandler;
import unnamed.MyHomeService;

final class TimelineLoadTask extends AsyncTask
{
    private Exception loadError;
    private EntryList loadedTimeline;
    final MyHomeActivity activity;

    TimelineLoadTask(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadTimeline();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void) result);
        if (loadError != null)
        {
            // On failure only the loading indicator is hidden; the feed and views are not
            // refreshed.
            activity.adapter.hideLoading();
            ErrorHandler.handle(loadError, new MyHomeLoadCallback(activity, true, false, true,
                    new MyHomeDialogCallback(activity, null, null)));
            return;
        }
        activity.adapter.updateFeedItem(loadedTimeline);
        activity.refreshViews();
    }

    private Void loadTimeline()
    {
        try
        {
            Post mostBottomPost = activity.adapter.getPendingPost();
            // With no pending post, null and 0 are sent as the anchor message and time.
            String oldMessage = (mostBottomPost == null ? null : mostBottomPost.message);
            long oldModifiedTime = (mostBottomPost == null ? 0 : mostBottomPost.modifiedTime);
            loadedTimeline = MyHomeService.toEntries(MyHomeService.getActivities(activity.state.mid, oldMessage, oldModifiedTime, activity.state.homeData));
        }
        catch (Exception e)
        {
            loadError = e;
        }
        return null;
    }

}

/*
 * Reloads the newest timeline page on a background thread, saves it to TimelineCache and resets
 * lastItemCount to its size, then applies the outcome on the main thread. On failure it ends the
 * refresh indicator, hides the loading view, dispatches the error, sets loadedOnce and shows the
 * new-post banner with a refresh action. On success it sets loadedOnce and, unless the result is
 * null or the controller's refreshTask is cancelled, replaces the adapter's posts and ends the
 * refresh indicator.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.os.AsyncTask;
import android.widget.ListView;

import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AppHelper;
import unnamed.CollectionUtils;
import unnamed.ApiErrorDispatcher;
import unnamed.TimelineStatusBo;
import unnamed.TimelineApi;
import unnamed.TimelineCache;

final class TimelineRefreshTask extends AsyncTask<Void, Void, Void>
{
    final TimelineController owner;
    private final boolean scrollToTop;
    private final boolean showRetry;
    private EntryList result;
    private Exception error;

    public TimelineRefreshTask(TimelineController timelineCtrl, boolean scrollToTop, boolean showRetry)
    {
        owner = timelineCtrl;
        this.scrollToTop = scrollToTop;
        this.showRetry = showRetry;
    }

    protected final Void doInBackground(Void... voids)
    {
        try
        {
            result = TimelineApi.fetchLatestTimeline();
            TimelineCache.saveTimeline(result);
            // A null or empty result resets the count to 0.
            owner.lastItemCount = CollectionUtils.isNotEmpty(result) ? result.size() : 0;
        }
        catch (Exception exception)
        {
            error = exception;
        }
        return null;
    }

    protected final void onPostExecute(Void void1)
    {
        if (error != null)
        {
            owner.listView.onRefreshComplete();
            owner.extraInfoView.hideLoading();
            ApiErrorDispatcher.dispatch(error, new TimelineErrorCallback(owner, showRetry, false, null));
            // On failure, loadedOnce is set only after the error has been dispatched.
            owner.loadedOnce = true;
            owner.newPostBanner.show(owner.activity, false, new RefreshClickListener(owner));
        } else
        {
            owner.loadedOnce = true;
            // With a null result or a cancelled refreshTask, the refresh indicator and the loading
            // view are left as they are.
            if (result != null && !owner.refreshTask.isCancelled())
            {
                AppHelper.refreshMainActivity(owner.activity);
                if (result.size() > 0)
                {
                    // The newest post is recorded through TimelineStatusBo and the new-post banner
                    // is hidden; an empty page leaves the banner as it was.
                    Post post = (Post)result.get(0);
                    if (post != null)
                    {
                        TimelineStatusBo.updateLastPost2(post);
                        owner.newPostBanner.hide();
                    }
                }
                owner.adapter.setPosts(result);
                owner.listView.onRefreshComplete();
                owner.extraInfoView.hideLoading();
                TimelineDataCache.getInstance().clear();
                owner.updateList();
                // scrollToTop moves the list back to row 0 after the redraw.
                if (scrollToTop)
                {
                    ((ListView)owner.listView.getRefreshableView()).setSelection(0);
                }
            }
        }
    }

}

/*
 * Loads the page of posts keyed by a given post's message and creation time on a background
 * thread. Back on the main thread, it either appends the page to the adapter and redraws, or puts
 * the adapter into retry mode and dispatches the error.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.CollectionUtils;
import unnamed.ApiErrorDispatcher;
import unnamed.TimelineApi;

final class TimelineFetchTask extends AsyncTask<Void, Void, Void>
{
    final TimelineController owner;
    private final Post request;
    private EntryList items;
    private Exception error;

    public TimelineFetchTask(TimelineController timelineCtrl, Post post)
    {
        owner = timelineCtrl;
        request = post;
    }

    protected final Void doInBackground(Void... voids)
    {
        try
        {
            items = TimelineApi.fetchUserTimeline(request.message, request.createdTime);
            // lastItemCount grows with each page: after a refresh of 20 posts, a fetch of 15 makes
            // it 35, while an empty or null page adds 0.
            owner.lastItemCount = owner.lastItemCount + (CollectionUtils.isNotEmpty(items) ? items.size() : 0);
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
            owner.adapter.delegate.enterRetryMode();
            ApiErrorDispatcher.dispatch(error, new TimelineErrorCallback(owner, true, true, null));
        } else
        {
            owner.adapter.delegate.addPosts(items);
            owner.updateList();
        }
    }

}

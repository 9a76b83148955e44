/*
 * Fetches one page of posts that shared the activity's post on a background thread, then applies
 * it to the activity's adapter and list state on the UI thread. A refreshing task requests from
 * the beginning and replaces the items; otherwise it passes the message of the adapter's last
 * post, and the new page is appended. Failures are returned as the result object instead of being
 * thrown, and onPostExecute tells them apart from an EntryList. Both end paths clear the
 * activity's loadTask field, which allows the next load to start.
 */
package jp.quatenex.myhome.android.activity.sharedlist;

import android.os.AsyncTask;
import android.widget.Toast;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.EntryList;

import unnamed.PostErrorCode;
import unnamed.ErrorMessages;
import unnamed.TimelineApi;

final class SharedListLoadTask extends AsyncTask
{
    final PostSharedListActivity activity;
    /**
     * Set by the caller before execute; read in onPreExecute, in the background fetch and in
     * onPostExecute.
     */
    boolean refreshing;

    SharedListLoadTask(PostSharedListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return fetchList();
    }

    private Object fetchList()
    {
        Object data = null;
        try
        {
            if (refreshing)
            {
                data = TimelineApi.fetchSharedPosts(this.activity.post.title, this.activity.post.message, null);
            }
            else
            {
                Post post = this.activity.adapter.getLastPost();
                // The last post's message is the cursor, so the server returns posts after it.
                data = TimelineApi.fetchSharedPosts(this.activity.post.title, this.activity.post.message, post.message);
            }
        }
        catch (Exception e)
        {
            // The exception becomes the result, so it is handled on the UI thread in
            // onPostExecute.
            data = e;
        }
        return data;
    }

    @Override
    protected final void onCancelled()
    {
        activity.setLoading(false);
        activity.loadTask = null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (result != null)
        {
            if (result instanceof Exception)
            {
                Exception e = (Exception) result;
                activity.serverError = ErrorMessages.toErrorCode(e);
                // UNDEFINED is stored as null, so finish sends the plain report instead of an
                // error report.
                activity.serverError = activity.serverError != PostErrorCode.UNDEFINED ? activity.serverError : null;
                String message = ErrorMessages.toMessage(e);
                // A failed refresh replaces the list with an error state that uses the activity as
                // its retry listener, while a failed page fetch only shows a toast and tells the
                // adapter.
                if (refreshing)
                {
                    activity.setListState(2);
                    activity.showError(message, activity);
                }
                else
                {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    activity.adapter.onLoadMoreFailed();
                }
            }
            else
            {
                activity.serverError = null;
                EntryList newPosts = (EntryList) result;
                // Any non-empty page sets hasMore, so paging stops only after a fetch that returns
                // nothing.
                activity.adapter.setHasMore(newPosts.size() > 0);
                if (refreshing)
                {
                    if (newPosts.isEmpty())
                    {
                        activity.setListState(1);
                    }
                    else
                    {
                        activity.adapter.setItems(newPosts);
                        activity.setListState(0);
                    }
                }
                else
                {
                    activity.adapter.addItems(newPosts);
                    activity.refreshVisibleItems();
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
        // Runs for a null result too, so loading always ends and a new task can start.
        activity.setLoading(false);
        activity.loadTask = null;
    }

    @Override
    protected final void onPreExecute()
    {
        if (refreshing)
        {
            // Page fetches show no full loading indicator.
            activity.setLoading(true);
        }
    }
}

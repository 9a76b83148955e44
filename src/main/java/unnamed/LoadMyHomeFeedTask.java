/*
 * Fetches a PostList for one post on a background thread and writes it back into the post. The
 * constructor shows a non-cancelable progress dialog. doInBackground chooses the timeline call or
 * the home service call by source and records any exception. onPostExecute closes the dialog,
 * fills the post and calls the MyHomeLoadCallback on success or failure. Cancelling the task
 * aborts the request through the shared AbortableRequest and closes the dialog, and then no
 * callback runs.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.PostList;

public final class LoadMyHomeFeedTask extends
        AsyncTask<Object, Object, Object>
{

    // Controller
    private final AbortableRequest cancelHandle;

    // Cause
    private Exception error;

    // Request Params
    private final GroupSourceType source;
    private final Post target;
    private final ReactionType filter;
    private final Boolean notifyFlag;

    // Parts
    private final MyHomeLoadCallback callback;
    private ProgressDialog progressDialog;
    /**
     * Written on the worker thread in fetchFeed and read only when error is null.
     */
    private PostList result;

    @Override
    protected final Object doInBackground(Object[] args)
    {
        return fetchFeed();
    }

    @Override
    protected final void onPostExecute(Object unused)
    {
        try
        {
            progressDialog.dismiss();
        } catch (Exception e)
        {
        }

        if (error == null)
        {
            target.postList = result;
            target.published = true;

            // Keeps the first item whose user is the current account as viewState; with no match,
            // viewState keeps its previous value. For items by users X, me, me, the second item is
            // used.
            final String currentMid = AppHelper.getCurrentMid();
            final int size = result.size();
            for (int i = 0; i < size; i++)
            {
            	final PostItem item = (PostItem) result.get(i);
                if (currentMid.equals(item.user.userId))
                {
                    target.viewState = item;
                    break;
                }
            }
            
            // The callback runs before flagged is updated below, so it still sees the earlier
            // flagged value.
            callback.onSuccess(target);

            // A null notifyFlag leaves flagged untouched; true also shows a message, while false
            // only clears the field.
            if (notifyFlag != null)
            {
                target.flagged = notifyFlag;
                if (notifyFlag)
                {
                    ErrorReporter.show(2131166948);
                }
            }
        } else
        {
            callback.onError(error, target);
        }
    }

    public LoadMyHomeFeedTask(Activity activity, GroupSourceType pSource,
            Post pTarget, ReactionType pFilter, Boolean pFlagged,
            MyHomeLoadCallback pCallback)
    {
        /* [params] */
        source = pSource;
        target = pTarget;
        filter = pFilter;
        notifyFlag = pFlagged;

        /* [callback] */
        callback = pCallback;

        /* [cancelHandle] */
        cancelHandle = new AbortableRequest();

        // The dialog is shown from the constructor, so the task is created on the UI thread.
        progressDialog = ActivityContainer.of(activity)
                .createProgressDialog(2131167261);

        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected final void onCancelled()
    {
        // AsyncTask calls onCancelled in place of onPostExecute after a cancel, so in that case
        // the dialog is closed only here.
        cancelHandle.abort();

        try
        {
            progressDialog.dismiss();
        } catch (Exception e)
        {
        }
    }

    private Void fetchFeed()
    {
        try
        {
        	// Both calls take the same arguments; only TIMELINE goes to TimelineApi.
        	if (source == GroupSourceType.TIMELINE) {
        		result = TimelineApi.fetchTimeline(
            			target.title, target.message, target.author.userId,
            			filter, notifyFlag, source, PostKeys.keyOf(target), cancelHandle);
        	} else {
        		result = MyHomeService.likePost(
    	                    target.title, target.message, target.author.userId,
    	                    filter, notifyFlag, source, PostKeys.keyOf(target), cancelHandle);
        	}
        } catch (Exception e)
        {
            error = e;
        }

        return null;
    }
}

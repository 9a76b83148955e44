/*
 * Runs as a single fetch whose outcome is handled on the UI thread. doInBackground returns either
 * a TimelineList or the caught Exception as a plain Object, and onPostExecute tells them apart
 * with instanceof. onPostExecute and onCancelled both reset the loading indicator and clear
 * activity.loadTask, and that null is what allows MergePostEndActivity to start the next task.
 */
package jp.quatenex.myhome.android.activity.mergepostend;

import android.os.AsyncTask;
import android.widget.Toast;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.TimelineList;

import unnamed.ErrorMessages;
import unnamed.PostErrorCode;
import unnamed.TimelineApi;

/**
 * Loads the merge posts of the group in activity.post. With firstPage set, it fetches the first page and
 * replaces the list; otherwise it appends the page after the adapter's last post.
 */
final class MergePostLoadTask extends AsyncTask {

    final MergePostEndActivity activity;
    boolean firstPage;
    
    MergePostLoadTask(MergePostEndActivity mergePostEndActivity) {
    	activity = mergePostEndActivity;
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            // The group key is read from the post's mergeInfo, which onCreateContent has already
            // checked.
            String announcementId = activity.post.mergeInfo.mergeId;
            if (firstPage)
                return TimelineApi.fetchHomePosts(announcementId);
            else {
                // Later pages continue from the postId, message and createdTime of the last post
                // in the adapter.
                Post lastPost = activity.adapter.getLastPost();
                return TimelineApi.fetchHomePostsPage(announcementId, lastPost.postId, lastPost.message, lastPost.createdTime);
            }
        } catch (Exception e) {
            return e;
        }

    }

    @Override
    protected final void onCancelled() {
        activity.setLoading(false);
        activity.loadTask = null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result != null) {
            if (result instanceof Exception) {
                final Exception e = (Exception) result;
                activity.error = ErrorMessages.getErrorCode(e);
                // An UNDEFINED code is stored as null, so finish() still returns a normal post
                // result after an unmapped error.
                activity.error = (activity.error != PostErrorCode.UNDEFINED)
                    ? activity.error : null;
                String errorMessage = ErrorMessages.getErrorMessage(e);
                // A first-page failure replaces the list with the error view, whose click goes to
                // the activity's onClick to retry; a failure on a later page keeps the rows and
                // shows a toast.
                if (firstPage) {
                    activity.setListState(2);
                    activity.showError(errorMessage, activity);
                } else {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                    activity.adapter.onLoadMoreFailed();
                }
            } else {
                activity.error = null;
                TimelineList timelineList = (TimelineList)result;
                // A server copy of the group post replaces the activity's post when one is
                // returned, so finish() reports the fresher version.
                if (timelineList.post != null)
                    activity.post = timelineList.post;
                
                // The first page replaces the adapter's list, or shows the empty state when
                // nothing came back; later pages are appended.
                if (firstPage) {
                    if (timelineList.isEmpty())
                        activity.setListState(1);
                    else {
                        activity.adapter.setItems(timelineList);
                        activity.setListState(0);
                    }
                } else {
                    activity.adapter.addItems(timelineList);
                    activity.refreshChildren();
                }

                activity.adapter.notifyDataSetChanged();
            }
        }

        // Runs for every outcome, including a null result, so a new task can always be started
        // afterwards.
        activity.setLoading(false);
        activity.loadTask = null;
    }

    @Override
    protected final void onPreExecute() {
    	// Only the first page shows the full-screen loading state; later pages load behind the
    	// existing rows.
    	if (firstPage) {
    		activity.setLoading(true);
    	}
	}
}

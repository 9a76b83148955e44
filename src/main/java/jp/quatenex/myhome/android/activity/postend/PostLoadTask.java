/*
 * Loads more comments of the shown post in the background and puts them ahead of those already
 * listed. The constructor turns on the adapter's read-more state, and the background fetch stores
 * either a TrimmedList or the exception. onPostExecute turns read-more off, then either prepends
 * the list or dispatches the error.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.TrimmedList;

import unnamed.ApiErrorDispatcher;
import unnamed.MyHomeService;

public final class PostLoadTask extends AsyncTask {
    
    Exception error;
    final PostEndActivity activity;
    final ThreadInfo item;
    TrimmedList result;
    
    private Void fetchPost() {
        try {
            // item.index is sent along with the group, post and author ids to choose which
            // comments to fetch.
            this.result = MyHomeService.getComments(activity.postEndState.groupId, activity.postEndState.postId, activity.listAdapter.post.author.userId, item.index);
        } catch(Exception e) {
            this.error = e;
        }
        
        return null;
    }
    
    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        activity.listAdapter.contentAdapter.setReadMoreShown(false);
        
        if(this.error != null) {
            activity.setTranscriptMode2(false);
            PostEndErrorHandler errorHandler = new PostEndErrorHandler(activity);
            PostEndCallback callback = new PostEndCallback(activity, false, errorHandler);
            // Errors go through PostEndErrorHandler with a false flag, whereas PostSendTask passes
            // true.
            ApiErrorDispatcher.dispatch(this.error, callback);
        } else {
            activity.listAdapter.contentAdapter.prependPosts(result, result.hasMore);
            activity.setTranscriptMode2(false);
        }
    }
    
    public PostLoadTask(PostEndActivity postendactivity, ThreadInfo threadinfo) {
        activity = postendactivity;
        item = threadinfo;
        
        activity.listAdapter.contentAdapter.setReadMoreShown(true);
        postendactivity.setTranscriptMode2(false);
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchPost();
    }
}

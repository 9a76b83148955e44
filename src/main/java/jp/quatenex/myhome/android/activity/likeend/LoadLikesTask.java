/*
 * Fetches one page of likes for a post off the UI thread. doInBackground stores the page in result
 * and returns null, or returns the exception it caught. onPostExecute, on the UI thread, then
 * passes either the page or the exception to the activity.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostList;

import unnamed.MyHomeService;

final class LoadLikesTask extends AsyncTask {

    final LikeEndActivity activity;
	PostList result;
	boolean firstPage;
	Post post;
	int offset;
	long cursor;

    LoadLikesTask(LikeEndActivity likeEndActivity, boolean fp, Post p, int off, long cur) {
    	activity = likeEndActivity;
    	firstPage = fp;
    	post = p;
    	offset = off;
    	cursor = cur;
    }

    @Override
    protected final void onPostExecute(Object result) {
    	final Exception e2 = (Exception)result;
        if (e2 != null) {
            activity.onLoadFailed(e2);
        } else {
        	activity.onLikesLoaded(this.result);
        }
    }
    
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadLikes();
	}

	private Exception loadLikes() {
		try {
			// The paged call is used only when both keys are positive; for example, offset 20 with
			// cursor 0 still fetches the first page.
			if (offset > 0 && cursor > 0)
				result = MyHomeService.getLikes(post.title, post.message, post.author.userId, offset, cursor);
			else
				result = MyHomeService.getLikesFirstPage(post.title, post.message, post.author.userId);
			return null;
		} catch (Exception e) {
			// The exception is returned instead of thrown, so onPostExecute can report it to the
			// activity.
			return e;
		}
	}
}

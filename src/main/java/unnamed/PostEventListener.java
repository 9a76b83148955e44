/*
 * Callbacks for a post that changed and for a long click, whose boolean result goes back to the
 * caller.
 */
package unnamed;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

public interface PostEventListener {
    /**
     * post changed.
     */
    public void onPostChanged(Post post);
    public boolean onPostLongClick(View v, Post post);
}

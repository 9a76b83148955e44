/*
 * Deferred action for the share dialog opened from a post's more button: it calls updatePost on
 * the activity with the refresh flag, which the constructor always sets to true.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.myhome.android.model2.Post;

final class PostRefreshRunnable implements Runnable {
    final PostActionListener owner;
    private boolean refresh;
    private Post post;

    public PostRefreshRunnable(PostActionListener postActionListener, Post post) {
        this.owner = postActionListener;
        this.post = post;
        this.refresh = true;
    }

    @Override
    public final void run() {
        this.owner.myHomeActivity.updatePost(this.post, this.refresh);
    }
}

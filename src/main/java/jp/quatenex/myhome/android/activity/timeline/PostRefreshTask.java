/*
 * Runnable handed to the share dialog by onClickMore; it passes the post to refreshPost with the
 * flag, which the constructor always sets to true.
 */
package jp.quatenex.myhome.android.activity.timeline;

import jp.quatenex.myhome.android.model2.Post;

final class PostRefreshTask implements Runnable {
    TimelineItemListener owner;
    private boolean shouldRefresh;
    private Post post;
    
    public PostRefreshTask(TimelineItemListener owner, Post post)
    {
        this.owner = owner;
        this.post = post;
        this.shouldRefresh = true;
    }
    
    @Override
    public final void run() {
        owner.timelineController.refreshPost(post, shouldRefresh);
    }
}

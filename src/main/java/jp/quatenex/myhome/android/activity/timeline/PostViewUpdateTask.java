/*
 * Runnable handed to the share dialog by onClickMenu; it shows the post action popup menu for the
 * post, anchored at the view that was clicked.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

final class PostViewUpdateTask implements Runnable {
    TimelineItemListener owner;
    private View view;
    private Post post;
    
    public PostViewUpdateTask(TimelineItemListener owner, View view, Post post)
    {
        this.owner = owner;
        this.view = view;
        this.post = post;
    }
    
    @Override
    public final void run() {
        TimelineController controller = owner.timelineController;
        controller.postActionDelegate.showPopupMenu(post, view);
    }
}

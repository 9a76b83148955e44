/*
 * Deferred action for the share dialog opened from a post's menu button: it shows the popup menu
 * for that post through the activity's postEndManager, anchored at the view captured when the menu
 * was tapped.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

final class PostViewRunnable implements Runnable {
    final PostActionListener owner;
    private View view;
    private Post post;

    public PostViewRunnable(PostActionListener postActionListener, View view, Post post) {
        this.owner = postActionListener;
        this.view = view;
        this.post = post;
    }

    @Override
    public final void run() {
        this.owner.myHomeActivity.postEndManager.showPopupMenu(this.post, this.view);
    }
}

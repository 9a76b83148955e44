/*
 * Starts a TimelineLoadTask when the feed asks for more posts. It does so only if the activity is
 * not finishing and none of loadTask, refreshTask or extraTask is running, so this listener never
 * starts a load while one of those three is running.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;

import unnamed.AsyncTaskUtils;

final class MoreItemsListener implements PostReadMoreListener {
    final MyHomeFeedAdapter owner;

    MoreItemsListener(MyHomeFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onReadMore() {
        MyHomeActivity activity = this.owner.activity;
        if (!activity.isFinishing() && !AsyncTaskUtils.isRunning(activity.loadTask) && !AsyncTaskUtils.isRunning(activity.refreshTask) && !AsyncTaskUtils.isRunning(activity.extraTask)) {
            activity.extraTask = new TimelineLoadTask(activity);
            activity.extraTask.execute(new Void[0]);
        }
    }
}

/*
 * Answers a read-more request by starting a PostLoadTask anchored at the content adapter's first
 * post. It first checks that none of the activity's load, refresh or fourth tasks is running, so a
 * new load never overlaps those three.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.myhome.android.model2.ThreadInfo;

import unnamed.AsyncTaskUtils;

final class PostEndRefreshListener implements PostReadMoreListener
{
    final PostEndAdapter adapter;

    PostEndRefreshListener(PostEndAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onReadMore()
    {
        PostEndActivity activity = adapter.activity;
        if (!AsyncTaskUtils.isRunning(activity.loadTask) && !AsyncTaskUtils.isRunning(activity.refreshTask)
                && !AsyncTaskUtils.isRunning(activity.fourthTask)) {
            ThreadInfo post = activity.listAdapter.contentAdapter.getFirstPost();
            // With no first post there is no anchor, and the request is dropped.
            if (post != null) {
                activity.fourthTask = new PostLoadTask(activity, post);
                activity.fourthTask.execute(new Void[0]);
            }
        }
    }
}

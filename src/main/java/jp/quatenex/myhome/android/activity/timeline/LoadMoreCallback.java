/*
 * When the read-more footer asks for more, starts a timeline fetch after the last post, but only
 * if none of the controller's three tasks is running.
 */
package jp.quatenex.myhome.android.activity.timeline;

import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AsyncTaskUtils;

final class LoadMoreCallback implements PostReadMoreListener
{
    final TimelineAdapter adapter;

    LoadMoreCallback(TimelineAdapter timelineAdapter)
    {
        adapter = timelineAdapter;
    }

    @Override
    public final void onReadMore()
    {
        final TimelineController controller = adapter.owner;
        if (!AsyncTaskUtils.isRunning(controller.loadTask) && !AsyncTaskUtils.isRunning(controller.refreshTask) && !AsyncTaskUtils.isRunning(controller.clearTask))
        {
            final Post lastPost = controller.adapter.delegate.getLastPost();
            // An empty list has no last post, so nothing is fetched.
            if (lastPost != null)
            {
                // The task is stored in clearTask, so it also blocks further read-more requests
                // until it ends.
                controller.clearTask = new TimelineFetchTask(controller, lastPost);
                controller.clearTask.execute(new Void[0]);
            }
        }
    }
}

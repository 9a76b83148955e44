package jp.quatenex.myhome.android.activity.timeline;

import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.TaskUtils2;

/**
 * Fetches the page after the last loaded post when the list footer asks for more. It is skipped
 * while the load, refresh or clear task is running, and when no post is loaded yet.
 */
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
        if (!TaskUtils2.isRunning(controller.loadTask) && !TaskUtils2.isRunning(controller.refreshTask) && !TaskUtils2.isRunning(controller.clearTask))
        {
            final Post lastPost = controller.adapter.delegate.getLastPost();
            if (lastPost != null)
            {
                controller.clearTask = new TimelineFetchTask(controller, lastPost);
                controller.clearTask.execute(new Void[0]);
            }
        }
    }
}

/*
 * Runs after the cached timeline has been shown. It chooses between offering the new-post banner
 * and a full reload, then clears the pending timeline flag.
 */
package jp.quatenex.myhome.android.activity.timeline;

import unnamed.CollectionUtils;
import unnamed.TimelineStatusBo;

final class PostLoadFinishTask implements Runnable {
    final PostLoadTask task;

    PostLoadFinishTask(PostLoadTask postloadtask)
    {
        task = postloadtask;
    }

    @Override
    public final void run()
    {
        // The banner is chosen only when showAfterLoad is false, no pending flag is set, and the
        // cache held posts. Every other case reloads with the loading view.
        if(!task.showAfterLoad && !TimelineStatusBo.hasPendingTimelineFlag() && !CollectionUtils.isEmpty(task.posts))
            task.controller.newPostBanner.show(task.controller.activity, true, new RefreshClickListener(task.controller));
        else
            task.controller.loadPosts(true, false);
        TimelineStatusBo.clearPendingTimelineFlag();
    }
}

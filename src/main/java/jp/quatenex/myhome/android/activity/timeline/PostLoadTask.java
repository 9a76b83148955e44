/*
 * Loads the cached timeline off the main thread on the first reloadTimeline. doInBackground reads
 * the cache and records its size. onPostExecute runs on the main thread, fills the adapter when
 * the cache had posts, and then posts PostLoadFinishTask to decide on a reload.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.os.AsyncTask;

import unnamed.CollectionUtils;
import unnamed.TimelineCache;

import jp.quatenex.myhome.android.model2.EntryList;

final class PostLoadTask extends AsyncTask {
    final boolean showAfterLoad;

    TimelineController controller;
    EntryList posts;

    public PostLoadTask(TimelineController controller, boolean showAfterLoad)
    {
        this.controller = controller;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        posts = TimelineCache.getTimeline();
        // lastItemCount stays -1 when the cache returns null, which keeps refreshItems from
        // saving; the field is volatile because this runs on a background thread.
        if(posts != null)
            controller.lastItemCount = posts.size();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute((Void)obj);
        // An empty or null cache leaves the loading view up and loadedOnce false, so the banner
        // cannot appear and PostLoadFinishTask goes on to reload.
        if(!CollectionUtils.isEmpty(posts))
        {
            controller.adapter.setPosts(posts);
            controller.updateList();
            controller.extraInfoView.hideLoading();
            controller.loadedOnce = true;
        }
        controller.handler.post(new PostLoadFinishTask(PostLoadTask.this));
    }
}

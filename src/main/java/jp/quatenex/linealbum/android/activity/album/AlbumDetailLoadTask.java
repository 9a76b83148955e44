/*
 * Background task that calls refresh() on an AlbumApiClient built from the activity's ownerId and
 * requestContext, and reports success whenever refresh returns. Both onSuccess and onError are
 * empty, so neither outcome changes the activity.
 */
package jp.quatenex.linealbum.android.activity.album;

import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;

import unnamed.AlbumApiClient;

final class AlbumDetailLoadTask extends CafeErrorReportingTask {
    final AlbumDetailActivity activity;
    AlbumApiClient loader;

    @Override
    public final void onError(Exception exception, String s)
    {
    }

    @Override
    public final boolean doTask()
    {
        loader.refresh();
        return true;
    }

    @Override
    public final void onSuccess()
    {
    }

    AlbumDetailLoadTask(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
        loader = new AlbumApiClient(activity.ownerId, activity.requestContext);
    }
}

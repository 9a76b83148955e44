/*
 * Background task that finds the album's index and hands it to the activity through
 * applyAlbumIndex. doTask prefers the cached album list for groupId and falls back to fetching
 * album info through the API client. Only an index of 0 or more counts as success. onError sets
 * loadState and errorMessage on the activity, may show a dialog, and ends in onFinished, which
 * redraws through showState.
 */
package jp.quatenex.linealbum.android.activity.album;

import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;

import unnamed.AlbumApiClient;
import unnamed.AlbumApiException;
import unnamed.AlbumCacheManager;
import unnamed.AlbumNetworkException;
import jp.quatenex.line.barato.common.view.DialogUtil;

public final class AlbumListLoadTask extends CafeErrorReportingTask
{

    final AlbumDetailActivity activity;
    AlbumApiClient loader;
    /**
     * Starts at -1 from the constructor and stays negative if no index is found, which makes
     * doTask report failure.
     */
    int albumIndex;

    @Override
    public final boolean doTask()
    {
        // The cache is checked first, so a list already held for the group avoids a network call.
        AlbumListModel albumlistmodel = AlbumCacheManager.getInstance().getAlbumList(activity.groupId);
        if(albumlistmodel != null)
            albumIndex = albumlistmodel.getAlbumIndex();
        else
            albumIndex = loader.fetchAlbumInfo().index;
        // For example, index 0 returns true and -1 returns false.
        return albumIndex >= 0;
    }

    @Override
    public final void onSuccess()
    {
        activity.applyAlbumIndex(albumIndex);
    }

    @Override
    public final void onFinished()
    {
        super.onFinished();
        activity.showState(activity.loadState);
    }

    @Override
    public final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    public final void onError(Exception exception, String s)
    {
        boolean flag;
        // With items already on screen the state is 10 and a dialog may follow; with none it is 12
        // and no dialog is shown.
        if(activity.loadedItems != null && !activity.loadedItems.isEmpty())
        {
            flag = true;
            activity.loadState = 10;
        } else
        {
            flag = false;
            activity.loadState = 12;
        }
        if(exception instanceof AlbumApiException)
        {
            AlbumApiException albumapiexception = (AlbumApiException)exception;
            if(albumapiexception != null)
            {
                activity.errorMessage = albumapiexception.getMessage();
                // Specific API codes replace the base state. 60105, 60107, 60108 and 501 set 13,
                // 503 sets 15, and 30105 sets 14 and also evicts the album from the cache and
                // clears photoItems.
                switch(albumapiexception.code)
                {
                case 60105: 
                case 60107: 
                case 60108: 
                case 501: 
                    activity.loadState = 13;
                    break;

                case 503: 
                    activity.loadState = 15;
                    break;

                case 30105: 
                    activity.loadState = 14;
                    try
                    {
                        AlbumCacheManager.getInstance().removeAlbum(activity.groupId, activity.albumId);
                        activity.photoItems = null;
                    }
                    catch(Exception exception1)
                    {
                        exception1.printStackTrace();
                    }
                    break;
                }
            }
        }
        // Only non-API errors with items loaded get a dialog. Unlike AlbumDetailInitTask, the
        // network case still falls through to onFinished.
        if(flag && !(exception instanceof AlbumApiException))
            if(exception instanceof AlbumNetworkException)
                DialogUtil.showNetworkError(activity, null);
            else
                DialogUtil.showMessage(activity, activity.getString(0x7f0704c9), null);
        onFinished();
    }

    public AlbumListLoadTask(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
        loader = new AlbumApiClient(activity.ownerId, activity.requestContext);
        albumIndex = -1;
    }
}

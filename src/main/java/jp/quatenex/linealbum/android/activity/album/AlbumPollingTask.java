/*
 * Background task that reads the group's album list from the cache into the activity. If the list
 * is non-empty, it writes the status given at construction into the current album's uploadStatus,
 * unless that album is already completed. A missing or empty list makes doTask report false.
 * Errors set loadState and errorMessage, show an error through ErrorHelper only when items were
 * already loaded, then call onFinished, which redraws through showState.
 */
package jp.quatenex.linealbum.android.activity.album;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.linecafe.android.helper.ErrorHelper;

import unnamed.AlbumApiException;
import unnamed.AlbumCacheManager;

public final class AlbumPollingTask extends CafeErrorReportingTask
{

    final AlbumDetailActivity activity;
    /**
     * Upload status supplied by the caller; the constructor overwrites its initial 0 straight
     * away.
     */
    int status;

    @Override
    public final boolean doTask()
    {
        // The list is assigned even when it is null or empty, so a failed poll still replaces the
        // activity's list reference.
        activity.albumList = AlbumCacheManager.getInstance().getAlbumList(activity.groupId);
        if(activity.albumList != null && !activity.albumList.isEmpty())
            return true;
        else
            return false;
    }

    @Override
    public final void onSuccess()
    {
        AlbumItemModel albumitemmodel = activity.albumList.getAlbum(activity.albumId);
        // A completed album keeps its status, and an album id missing from the list leaves nothing
        // to update.
        if(albumitemmodel != null && !albumitemmodel.isCompleted())
            albumitemmodel.uploadStatus = status;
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
        // The base state matches the other album tasks: 10 with items loaded, 12 without.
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
                // Codes 60105, 60107, 60108 and 501 map to 13, 503 maps to 15, and 30105 maps to
                // 14 with the album evicted from the cache.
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
        // Unlike the sibling tasks, this one shows API errors too, through ErrorHelper, but only
        // when items were loaded.
        if(flag)
            ErrorHelper.showError(exception);
        onFinished();
    }

    public AlbumPollingTask(AlbumDetailActivity albumdetailactivity, int i)
    {
        super();
        status = 0;
        activity = albumdetailactivity;
        status = i;
    }
}

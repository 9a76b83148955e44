/*
 * Background task that deletes the current album through AlbumApiClient. On success it removes the
 * album from the activity's album list, the album cache and the stored polling time, then closes
 * the activity. doTask sends the delete only when albumId is positive; otherwise it reports false.
 * onError maps the failure into the activity's loadState and errorMessage, may show a dialog, and
 * calls onFinished, which redraws through showState(loadState). The client is built in the
 * constructor from ownerId and requestContext, so both must be set on the activity before the task
 * is created.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.text.TextUtils;

import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;

import unnamed.AlbumApiClient;
import unnamed.AlbumCacheManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.AlbumApiException;
import unnamed.AlbumNetworkException;
import unnamed.StringUtils;
import android.app.Activity;

final class AlbumDetailInitTask extends CafeErrorReportingTask {

    final AlbumDetailActivity activity;
    AlbumApiClient loader;

    @Override
    public final boolean doTask()
    {
        boolean flag = false;
        if(activity.albumId > 0L)
            flag = loader.deleteAlbum(activity.albumId);
        return flag;
    }

    @Override
    public final void onSuccess()
    {
        super.onSuccess();
        // A missing group id is taken from the app prefs, so the cache removal below targets a
        // group.
        if(StringUtils.isEmpty(activity.groupId))
            activity.groupId = AppPrefs.getGroupId();
        // The joined string is never empty once albumId is positive, because the digits alone are
        // non-empty; for example, albumId 42 gives a string ending in "42". In practice only the
        // albumId > 0 test decides.
        if(activity.albumId > 0L && !TextUtils.isEmpty(new StringBuilder().append(activity.groupId).append(String.valueOf(activity.albumId)).toString()))
        {
            if(activity.albumList != null)
            {
                // When the list exists, the album is removed, the list is flagged as changed and
                // RESULT_OK is set, so the caller learns of the deletion.
                activity.albumList.removeItem(activity.currentAlbum);
                activity.albumList.changed = true;
                activity.setResult(Activity.RESULT_OK);
            }
            try
            {
                // A cache failure is only printed, and the flow still clears the polling entry and
                // finishes.
                AlbumCacheManager.getInstance().removeAlbum(activity.groupId, activity.albumId);
                activity.photoItems = null;
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
            }
            // The album's entry under pollingKey is removed, then the cached prefs object for that
            // file is dropped.
            PrefsRegistry.getPrefs(PrefFile.ALBUM_API_POLLING_TIME).remove(activity.pollingKey);
            PrefsRegistry.clearCached(PrefFile.ALBUM_API_POLLING_TIME);
            activity.finish();
        }
    }

    @Override
    public final void onFinished()
    {
        super.onFinished();
        // Redraws the activity for whatever loadState the error path or the caller left.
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
        // flag records whether items were already loaded. With items, the state is 10 and a dialog
        // may follow; with none, the state is 12 and no dialog is shown.
        boolean flag = true;
        if(activity.loadedItems != null && !activity.loadedItems.isEmpty())
        {
            activity.loadState = 10;
        } else
        {
            activity.loadState = 12;
            flag = false;
        }
        if(exception instanceof AlbumApiException)
        {
            AlbumApiException albumapiexception = (AlbumApiException)exception;
            if(albumapiexception != null)
            {
                activity.errorMessage = albumapiexception.getMessage();
                // Known API codes override the base state. 60105, 60107, 60108 and 501 give 13,
                // 503 gives 15, and 30105 gives 14 and also evicts the album from the cache. Any
                // other code keeps 10 or 12.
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
        // Dialogs appear only for non-API errors when items were loaded: a network error gets the
        // network dialog, and anything else gets a generic message.
        if(flag && !(exception instanceof AlbumApiException))
            if(exception instanceof AlbumNetworkException)
            {
                DialogUtil.showNetworkError(activity, null);
                // This return skips the onFinished call below, so the state is not redrawn here
                // after a network error.
                return;
            }
            else
                DialogUtil.showMessage(activity, activity.getString(0x7f0704c9), null);
        onFinished();
    }

    public AlbumDetailInitTask(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
        // ownerId and requestContext are read once, at construction.
        loader = new AlbumApiClient(activity.ownerId, activity.requestContext);
    }
}

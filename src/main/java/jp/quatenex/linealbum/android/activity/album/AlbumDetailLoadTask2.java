/*
 * Loads one album's details off the UI thread and applies them to the owning AlbumDetailActivity.
 * doTask fetches the album through AlbumApiClient, sending the sync mode's code with the request.
 * In polling mode, onSuccess first compares the fetched photo ids with those already shown and
 * starts a full AlbumDetailLoadTask when they differ. It then copies the album's fields into the
 * activity, picks a view state, schedules AlbumPollRunnable and records the poll time. onError
 * maps the exception to a view state and message, and success, cancellation and error each end in
 * onFinished.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.linecafe.android.helper.DialogTask;
import jp.quatenex.linecafe.android.helper.ErrorHelper;
import jp.quatenex.myhome.android.view.MaintenanceViews;

import unnamed.AlbumApiClient;
import unnamed.ApiException;
import unnamed.ClientException;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.NetworkException;
import unnamed.ResponseException;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.DateFormatter;
import unnamed.TimeRange;
import android.app.Activity;

final class AlbumDetailLoadTask2 extends CafeErrorReportingTask
{
    final AlbumDetailActivity activity;
    AlbumApiClient albumRepository;
    AlbumItemModel albumItem = null;
    /**
     * showLoading and refreshing are passed on to loadPhotos. refreshing also lets an album with
     * no photos still load them, and it decides how error 30105 is handled.
     */
    boolean showLoading = false;
    boolean refreshing = false;
    /**
     * The mode's code goes out with the album request. Polling mode also triggers the new-photo
     * comparison in onSuccess.
     */
    AlbumSyncMode loadMode = AlbumSyncMode.general;

    public AlbumDetailLoadTask2(AlbumDetailActivity activity, boolean showLoading, boolean refreshing, AlbumSyncMode albumSyncMode)
    {
        this.activity = activity;
        // The client is bound to the activity's context and groupId when the task is built, so a
        // later change to groupId on the activity does not reach this task.
        albumRepository = new AlbumApiClient(activity.context, activity.groupId);
        this.showLoading = showLoading;
        this.refreshing = refreshing;
        this.loadMode = albumSyncMode;
    }

    @Override
    public final boolean doTask()
    {
        // A non-positive albumId skips the request, which leaves albumItem null so the task
        // reports failure.
        if(activity.albumId > 0)
            albumItem = albumRepository.getAlbum(activity.albumId, this.loadMode.code);
        // Success needs an album that is both non-null and non-empty; an empty result counts as a
        // failure.
        return (albumItem != null && !albumItem.isEmpty());
    }

    @Override
    public final void onSuccess()
    {
        super.onSuccess();
        if(loadMode == AlbumSyncMode.polling)
        {
            List photos = new ArrayList();
            List photos2 = new ArrayList();
            photos = activity.currentAlbum.getPhotoIds();
            photos2 = albumItem.getPhotoIds();
            if(!photos.isEmpty())
            {
                // Sorting newest-first puts the highest id currently shown at index 0.
                Comparator comparator = new DescendingLongComparator(this);
                Collections.sort(photos, comparator);
                long latestOldPhotoId = ((Long) photos.get(0)).longValue();

                // The newest shown id is added to the fetched list when it is missing, so it can
                // serve as the cut point after the sort.
                boolean containLatestOldPhotoId = photos2.contains(latestOldPhotoId);
                if(containLatestOldPhotoId == false)
                {
                    photos2.add(latestOldPhotoId);
                }

                Collections.sort(photos2, comparator);

                // After the descending sort, every entry before this index is newer than the
                // newest shown id, and those entries are removed. Example: shown {5,3} and fetched
                // {7,6,5,2} give index 2, which leaves {5,2}. Since 2 is not shown, a full reload
                // starts.
                int indexOfOldestPhotoId = photos2.indexOf(latestOldPhotoId);

                // 미리 로딩된 앨범정보와 API 서버의 동기화 여부 체크하여
                // 앨범에 대한 업데이트가 필요하다면 UI 결과 갱신을 요청한다.
                photos2.subList(0, indexOfOldestPhotoId).clear();

                // A reload starts only when some remaining fetched id is missing from the shown
                // ids. It runs as an AlbumDetailLoadTask behind a DialogTask stored on the
                // activity.
                if(photos.containsAll(photos2) == false)
                {
                    activity.dialogTask = new DialogTask(activity, new AlbumDetailLoadTask(activity));
                    activity.dialogTask.execute(new Void[0]);
                }

            }
        }
        // In every mode the fetched album replaces the current one, and its fields are copied into
        // the activity fields that the rest of the screen reads.
        activity.currentAlbum = albumItem;
        activity.setResult(Activity.RESULT_OK);
        if (activity.loadListener != null)
        {
            activity.loadListener.onAlbumLoaded(activity.currentAlbum);
        }
        activity.photos = activity.currentAlbum.photos;
        activity.albumName = activity.currentAlbum.title;
        activity.members = activity.currentAlbum.postedUsers;
        // A missing owner leaves ownerMid null instead of failing.
        activity.ownerMid = activity.currentAlbum.owner != null ? activity.currentAlbum.owner.mid : null;
        activity.createdTime = activity.currentAlbum.createdTime;
        activity.photoCount = activity.currentAlbum.photoCount;

        activity.setPhotoCount(activity.photoCount);

        activity.titleView.setText(activity.albumName);
        activity.moreButton.setVisibility(View.VISIBLE);

        // A zero creation time falls back to the current time, so the date label shows today
        // rather than the zero time.
        if (activity.createdTime == 0)
        {
            activity.createdTime = System.currentTimeMillis();
        }
        String dateText = activity.createdTime == 0 ? "" : DateFormatter.formatDateString(activity.createdTime);
        activity.dateView.setText(dateText);

        // Photos load when the album has any, or always during a refresh; otherwise view state 11
        // is shown. When members are present, loadPhotosFrom runs first with the activity's
        // photoId and filterKey.
        if ((activity.photos != null && !activity.photos.isEmpty()) || refreshing)
        {
            if (activity.members != null && !activity.members.isEmpty())
            {
                activity.loadPhotosFrom(activity.photoId, activity.filterKey);
            }
            activity.viewState = 10;
            activity.loadPhotos(activity.position, showLoading, refreshing);
        }
        else
        {
            activity.viewState = 11;
        }

        // AlbumPollRunnable reads activity.currentAlbum on a pool thread, so it must be scheduled
        // after currentAlbum is set above.
        ThreadPoolManager.execute2(new AlbumPollRunnable(this));


        // polling 주기 기록
        long reservedTime = System.currentTimeMillis();
        PrefsRegistry.getPrefs(PrefFile.ALBUM_API_POLLING_TIME).put(activity.albumKey, Long.valueOf(reservedTime));

        PrefsRegistry.clearCached(PrefFile.ALBUM_API_POLLING_TIME);

        onFinished();
    }

    @Override
    public final void onCancelled()
    {
        super.onCancelled();
        onFinished();
    }

    @Override
    public final void onError(Exception exception, String errMsg)
    {
        // showError starts true only when photos are already on screen, so the toast appears over
        // existing content; with nothing loaded, view state 12 is used instead. The branches below
        // can override both values.
        boolean showError;
        if (activity.photos != null && !activity.photos.isEmpty())
        {
            activity.viewState = 10;
            showError = true;
        }
        else
        {
            activity.viewState = 12;
            showError = false;
        }
        // Client errors and maintenance ranges switch to view state 15 and suppress the toast. A
        // maintenance range also puts a resource string on the first line and the formatted range
        // on the second.
        if (exception instanceof ClientException || exception instanceof TimeRange)
        {
            activity.errorMessage = exception.getMessage();
            activity.viewState = 15;
            if (exception instanceof TimeRange)
            {
                TimeRange maintenanceRange = (TimeRange) exception;
                activity.errorMessage = (new StringBuilder()).append(activity.getResources().getString(2131166958)).append("\n").append(MaintenanceViews.formatRange(((TimeRange) (maintenanceRange)))).toString();
            }
            showError = false;
        }
        else
        if (exception instanceof ApiException)
        {
            ApiException apiError = (ApiException) exception;
            if (apiError != null)
            {
                activity.errorMessage = apiError.getMessage();
                // For codes not listed, the state chosen above stays and the server's message is
                // stored.
                switch ((apiError.code))
                {
                    default:
                        break;

                    // Code 30105 sets view state 14. During a refresh with a non-empty current
                    // album, the state goes back to 10, the photo list is emptied, and a confirm
                    // dialog shows the message instead of the toast.
                    case 30105:
                        activity.viewState = 14;
                        if (refreshing)
                        {
                            boolean isEnable = false;
                            if (activity.currentAlbum != null && !activity.currentAlbum.isEmpty())
                            {
                                isEnable = true;
                            }

                            if (isEnable == true)
                            {
                                activity.viewState = 10;


                                if (activity.photoAdapter != null)
                                {
                                    activity.photoAdapter.setItems(new ArrayList());
                                    activity.photoAdapter.notifyDataSetChanged();
                                }
                                DialogUtil.showConfirm(activity, activity.errorMessage, new ConfirmClickListener(this));
                                showError = false;
                            }
                            else
                            {
                                // Otherwise the album is cleared and currentAlbum is set to null.
                                // When an adapter exists, its pending upload is first removed from
                                // UploadLocalProvider if the upload id is positive.
                                if (activity.photoAdapter != null)
                                {
                                    UploadLocalProvider uploader = UploadLocalProvider.getInstance();
                                    int albumCacheId = activity.photoAdapter.getUploadingId();
                                    if (albumCacheId > 0)
                                    {
                                        uploader.remove(albumCacheId);
                                    }
                                    activity.clearAlbum();
                                    activity.currentAlbum = null;
                                }
                                activity.clearAlbum();
                                activity.currentAlbum = null;
                            }
                        }
                        else
                        {
                            activity.clearAlbum();
                            activity.currentAlbum = null;
                        }
                        break;

                    // These four codes all map to view state 13.
                    case(501):
                    case(60105):
                    case(60107):
                    case(60108):
                        activity.viewState = 13;
                        break;

                }
            }
        }
        else if (exception instanceof ResponseException) {
            // A ResponseException caused by InterruptedException suppresses the toast; any other
            // cause keeps showError as set above.
            Throwable cause = exception.getCause();
            if (cause instanceof InterruptedException) {
                showError = false;
            }
        }
        else if (exception instanceof NetworkException) {
            // Network failures only replace the message with a resource string; the view state and
            // showError stay as chosen above.
            int resId = 2131166394;
            activity.errorMessage = activity.getResources().getString(resId);
        }

        if (showError)
        {
            ErrorHelper.showNetworkError(exception);
        }
        onFinished();
    }

    @Override
    public final void onFinished()
    {
        // The state and message shown are whatever onSuccess or onError last left on the activity;
        // onCancelled leaves both unchanged.
        super.onFinished();
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.onRefreshComplete();
        activity.showState(activity.viewState, activity.errorMessage);
    }
}

package jp.quatenex.linealbum.android.activity.album;

import java.util.ArrayList;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.linecafe.android.helper.ErrorHelper;

import unnamed.AlbumApi;

/**
 * Makes the albums an upload needs (albumCount of them, named after title), then starts the upload
 * of the selected photos into them. When photos are added to an album, that album comes first.
 */
final class MakeAlbumCallback extends CafeErrorReportingTask {

    final MakeAlbumActivity activity;
    final String title;
    final int albumCount;
    final ArrayList photos;
    final ArrayList albums = new ArrayList();

    MakeAlbumCallback(MakeAlbumActivity activity, String title, int albumCount, ArrayList photos) {
        this.activity = activity;
        this.title = title;
        this.albumCount = albumCount;
        this.photos = photos;
    }

    @Override
    public boolean doTask() {
        if (!activity.galleryConfig.isMakeAlbum) {
            AlbumItemModel current = new AlbumItemModel();
            current.id = activity.galleryConfig.albumId;
            current.title = activity.galleryConfig.albumTitle;
            albums.add(current);
        }
        if (albumCount > 0) {
            albums.addAll(new AlbumApi(activity.galleryConfig.homeId).createAlbum(title, albumCount, false).items);
        }
        return !albums.isEmpty();
    }

    @Override
    public void onSuccess() {
        activity.startUploadTask(albums, photos);
    }

    @Override
    public void onError(Exception exception, String message) {
        activity.hideProgress();
        if (exception != null) {
            ErrorHelper.showErrorWithDialog(activity, exception);
        }
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linealbum.android.upload.AlbumUploadListener;
import jp.quatenex.linealbum.android.upload.AlbumUploadTask;
import jp.quatenex.linealbum.android.upload.UploadObject;
import jp.quatenex.linealbum.android.upload.UploadProgressListener;
import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.myhome.android.model.GroupSourceType;

/**
 * The album screens' and the upload service's way to the album server, for one home (the group
 * whose albums they are).
 */
public final class AlbumApiClient {

    private final AlbumApi api;
    private final String homeId;

    public AlbumApiClient() {
        this(new AlbumServiceType());
    }

    public AlbumApiClient(String homeId) {
        this(new AlbumServiceType(homeId));
    }

    public AlbumApiClient(AlbumServiceType serviceType) {
        api = new AlbumApi(serviceType);
        homeId = serviceType.homeId;
    }

    /** The albums of homeId, as seen from sourceType (where the user opened them). */
    public AlbumApiClient(String homeId, GroupSourceType sourceType) {
        api = new AlbumApi(homeId, sourceType);
        this.homeId = homeId;
    }

    public AlbumApiClient(Context context, String homeId) {
        this(homeId);
    }

    /** The album with its photos; type names the kind of album ("g" for a group's). */
    public AlbumItemModel fetchAlbum(long albumId, String type) {
        return api.getAlbumDetail(albumId, type);
    }

    public AlbumItemModel getAlbum(long albumId, String type) {
        return fetchAlbum(albumId, type);
    }

    /** The home's group albums. */
    public AlbumListModel fetchAlbumInfo() {
        return api.getAlbums("g");
    }

    /** Reads the home's album list again into the album cache. */
    public void refresh() {
        AlbumCacheManager.getInstance().saveAlbumList(homeId, fetchAlbumInfo());
    }

    public boolean deleteAlbum(long albumId) {
        return api.deleteAlbum(albumId);
    }

    public boolean deletePhoto(long photoId) {
        return api.deletePhoto(photoId);
    }

    /** Downloads url into the folder at path, under the url's last segment. */
    public void request(String url, String path) throws IOException {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(dir, String.valueOf(Uri.parse(url).getLastPathSegment()));
        try {
            ObsDownloader.download(url, new FileOutputStream(file), true);
        } catch (CancelledException e) {
            file.delete();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Sends the photos of an upload that are not sent yet and puts them into its album. Progress
     * goes to listener: the bytes of each photo and the count of photos done.
     */
    public static UploadResult upload(UploadObject uploadObject, CancelCheck cancel, final UploadProgressListener listener) {
        if (uploadObject.albumRequest.mid == null) {
            uploadObject.albumRequest.mid = CafeSession.getMid();
        }
        return AlbumApi.uploadPhotos(new AlbumUploadTask(uploadObject), cancel, new AlbumUploadListener() {
            @Override
            public void onProgress(long transferred, long total) {
                listener.onProgress(transferred, total);
            }

            @Override
            public void onProgress(int uploadId, int total, int done) {
                listener.updateProgress(uploadId, done, total);
            }
        });
    }
}

package unnamed;

import java.io.File;

import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linecafe.android.helper.AlbumSession;
import jp.quatenex.linecafe.android.helper.CafeSession;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A photo of an album, fetched from the album server in a given thumbnail size with the album
 * headers of the user viewing it.
 */
public final class AlbumPhotoSource extends ImageSource {
    private final String mid;
    private final String albumId;
    private final String oid;
    private final ThumbnailSize size;

    public AlbumPhotoSource(String mid, String albumId, String oid, ThumbnailSize size) {
        this.mid = mid;
        this.albumId = albumId;
        this.oid = oid;
        this.size = size;
    }

    @Override
    public String getUrl() {
        return AlbumObsUrls.getDownloadUrl(oid, size);
    }

    @Override
    public HttpUriRequest prepareRequest(HttpUriRequest request, File tempFile) {
        request.setHeader("User-Agent", AlbumSession.getUserAgent());
        request.addHeader("X-Line-ChannelToken", AlbumSession.getChannelToken());
        request.addHeader("X-Line-Application", CafeSession.getApplicationName());
        request.addHeader("X-Line-Mid", mid);
        request.addHeader("X-Line-Album", albumId);
        return request;
    }

    /** One cache file a photo and size, e.g. "abc.w320h316". */
    @Override
    public String getFileName() {
        return size == null ? oid : oid + "." + size.getId();
    }
}

/*
 * Album image downloader that AppInitializer registers for both album file caches and that
 * AlbumImageLoaders uses directly. It enables custom headers so buildRequest can attach the album
 * session's user agent and channel token, the application name, any header map passed as the
 * extra, and a fallback mid header. Responses are filtered as images, and successful URLs are
 * reported to ObsDownloadHelper. Caching stays at the base class default unless a caller changes
 * it.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;
import jp.quatenex.linecafe.android.helper.AlbumSession;
import jp.quatenex.linecafe.android.helper.CafeSession;

import org.apache.http.client.methods.HttpUriRequest;

public final class AlbumHttpDownloader extends NetworkFileDownloader
{
    /**
     * Only customHeaders is set here. cacheEnabled keeps its inherited value, which is why
     * AlbumImageLoaders turns it off after construction.
     */
    public AlbumHttpDownloader() {
        this.customHeaders = true;
    }
    
    @Override
    public final HttpResult onResult(final String url, final HttpResult httpResult) {
        return ObsDownloadHelper.filterResponse(url, httpResult, ObjectType.OBJECTTYPE_IMAGE, false, false);
    }
    
    @Override
    public final HttpUriRequest buildRequest(final HttpUriRequest httpUriRequest, final Object extra, final File file) {
        httpUriRequest.setHeader("User-Agent", AlbumSession.getUserAgent());
        httpUriRequest.addHeader("X-Line-ChannelToken", AlbumSession.getChannelToken());
        httpUriRequest.addHeader("X-Line-Application", CafeSession.getApplicationName());
        // Extra header maps come from the loaders' loadImage calls. Each value is converted with
        // toString, so null values are not allowed.
        if (extra instanceof Map) {
            final Map map = (Map) extra;
            for (final String name : (Set<String>) map.keySet()) {
                httpUriRequest.addHeader(name, map.get(name).toString());
            }
        }
        // This check runs after the extra map is applied, so an explicit mid from the caller takes
        // precedence over CafeSession.getMid().
        if (!httpUriRequest.containsHeader("X-Line-Mid")) {
            httpUriRequest.addHeader("X-Line-Mid", CafeSession.getMid());
        }
        return httpUriRequest;
    }
    
    @Override
    public final File getCacheFile(final String url, final Object extra) {
        return super.getCacheFile(url, extra);
    }
    
    @Override
    public final String getCacheKey(final String url, final Object extra) {
        return super.getCacheKey(url, extra);
    }
    
    @Override
    public final void onSuccess(final String url, final Object extra, final File file) {
        ObsDownloadHelper.onDownloaded(url);
    }
    
    @Override
    public final void onFinish(final String url, final Object extra, final File file) {
        super.onFinish(url, extra, file);
    }
}

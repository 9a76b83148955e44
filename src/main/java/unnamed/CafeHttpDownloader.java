/*
 * Downloader for the two cafe file caches that AppInitializer registers. With custom headers on,
 * buildRequest adds CafeSession's user agent, channel token, cafe id and application name. It then
 * identifies the owner by mid or group depending on cafe type, and finally copies any header map
 * passed as the extra. Responses are filtered as images, and successful URLs are reported to
 * ObsDownloadHelper.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;
import jp.quatenex.linecafe.android.helper.CafeSession;

import org.apache.http.client.methods.HttpUriRequest;

public final class CafeHttpDownloader extends NetworkFileDownloader
{
    public CafeHttpDownloader() {
        this.customHeaders = true;
    }
    
    @Override
    public final HttpResult onResult(final String url, final HttpResult httpResult) {
        return ObsDownloadHelper.filterResponse(url, httpResult, ObjectType.OBJECTTYPE_IMAGE, false, false);
    }
    
    @Override
    public final HttpUriRequest buildRequest(final HttpUriRequest httpUriRequest, final Object extra, final File file) {
        httpUriRequest.setHeader("User-Agent", CafeSession.getUserAgent());
        httpUriRequest.addHeader("X-Line-ChannelToken", CafeSession.getChannelToken());
        httpUriRequest.addHeader("X-Line-Cafe", CafeSession.getCafeId());
        httpUriRequest.addHeader("X-Line-Application", CafeSession.getApplicationName());
        // Personal cafes always send the mid header. Other cafes send the same mid value under a
        // group header, and only when it is non-empty.
        if (CafeSession.getCafeType().isPersonal()) {
            httpUriRequest.addHeader("X-Line-Mid", CafeSession.getMid());
        }
        else if (!StringUtils.isEmpty(CafeSession.getMid())) {
            httpUriRequest.addHeader("X-Line-Group", CafeSession.getMid());
        }
        // Extra headers are added last with addHeader, so an entry whose name was already set
        // above produces a second header rather than replacing it. Each value must be non-null.
        if (extra instanceof Map) {
            final Map map = (Map) extra;
            for (final String name : (Set<String>) map.keySet()) {
                httpUriRequest.addHeader(name, map.get(name).toString());
            }
        }
        return httpUriRequest;
    }
    
    @Override
    public final void onSuccess(final String url, final Object extra, final File file) {
        ObsDownloadHelper.onDownloaded(url);
    }
}

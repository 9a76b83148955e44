package unnamed;

import java.io.File;
import java.util.Map;

import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Cache settings of the chat images that are fetched from the object storage: the request
 * headers come from the Map that each download carries, and the response goes through the object
 * storage's checks; forceReload asks for a fresh copy.
 */
public class CacheConfig extends ImageContentManager {
    private final boolean forceReload;

    public CacheConfig(boolean forceReload) {
        this.forceReload = forceReload;
    }

    @Override
    public HttpResult filterResponse(String url, HttpResult http) {
        return ObsDownloadHelper.filterResponse(url, http, ObjectType.OBJECTTYPE_IMAGE, this.forceReload, false);
    }

    @Override
    public HttpUriRequest decorateRequest(HttpUriRequest request, Object extra, File tempFile) {
        if (extra instanceof Map) {
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) extra).entrySet()) {
                request.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return request;
    }

    @Override
    public void onFileDownloaded(String url, Object extra, File tempFile) {
        ObsDownloadHelper.onDownloaded(url);
    }
}

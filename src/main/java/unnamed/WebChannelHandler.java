/*
 * Download handler for the channel_web source. ObsDownloadHelper filters responses as file
 * objects, and request decoration and downloaded-file callbacks are passed straight to an
 * ObsFileRequestListener. The constructor switches caching on.
 */
package unnamed;

import java.io.File;

import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;

import org.apache.http.client.methods.HttpUriRequest;

final class WebChannelHandler extends NullDecoderManager {
    private final ObsFileRequestListener delegate;

    WebChannelHandler() {
        delegate = new ObsFileRequestListener();
        cacheEnabled = true;
    }

    @Override
    public final HttpResult filterResponse(String uri, HttpResult response) {
        return ObsDownloadHelper.filterResponse(uri, response, ObjectType.OBJECTTYPE_FILE, false, false);
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest request, Object path, File file) {
        return delegate.decorateRequest(request, path, file);
    }

    @Override
    public final void onFileDownloaded(String path, Object id, File file) {
        delegate.onFileDownloaded(path, id, file);
    }
}

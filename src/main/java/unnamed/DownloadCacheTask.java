/*
 * HTTP file download that passes each hook to a CacheListener: headers, request preparation, error
 * responses, I/O errors and completion, together with the URL and the request key where the
 * listener needs them. The listener's skipCacheRead flag, read once at construction, decides
 * whether the cache read is skipped.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

final class DownloadCacheTask extends HttpFileDownloader {
    
    private final CacheListener manager;

    DownloadCacheTask(String url, Object param,
            ProgressListener progressListener, CacheListener manager) {
        super(url, param, progressListener, manager.skipCacheRead);
        this.manager = manager;
    }
    
    @Override
    protected final void onHeaders(Header[] headers) {
        manager.onHeaders(headers);
    }

    @Override
    protected final HttpStatusException storeResult(HttpStatusException result,
            File outputFile) {
        // The listener's return value is what is kept as the stored status result.
        return manager.handleErrorResponse(getUrl(), getRequestKey(), result, outputFile);
    }

    @Override
    protected final HttpUriRequest prepareRequest(HttpUriRequest request,
            Object param, File outputFile) {
        return manager.decorateRequest(request, param, outputFile);
    }
    
    @Override
    protected final void onError(IOException e) {
        manager.onError(getUrl(), getRequestKey(), e);
    }
    
    @Override
    protected final void onComplete(File file) {
        manager.onFileDownloaded(getUrl(), getRequestKey(), file);
    }

}

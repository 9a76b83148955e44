/*
 * Adapts a CacheListener to the downloader callbacks: each overridden hook forwards to the
 * matching listener method, adding the URL and passing getRequestKey() where the listener takes
 * its extra argument. The listener's skipCacheRead flag goes to the superclass at construction.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

public final class CacheListenerDelegate extends AbstractHttpDownloader {
	
	private final CacheListener listener;
	
	public CacheListenerDelegate(String url, Object extra, ProgressListener key, CacheListener listener) {
		super(url, extra, key, listener.skipCacheRead);
		this.listener = listener;
	}

	@Override
	protected final void onHeaders(Header[] array) {
		listener.onHeaders(array);
	}

	@Override
	protected final HttpStatusException storeResult(HttpStatusException e, File file) {
		// Error handling goes through the listener, which by default deletes the cached file on
		// 4xx statuses.
		return listener.handleErrorResponse(getUrl(), getRequestKey(), e, file);
	}

	@Override
	protected final HttpUriRequest prepareRequest(HttpUriRequest request, Object extra, File tempFile) {
		return listener.decorateRequest(request, extra, tempFile);
	}

	@Override
	protected final void onError(IOException e) {
		listener.onError(getUrl(), getRequestKey(), e);
	}

	@Override
	protected final void onComplete(File tempFile) {
		listener.onFileDownloaded(getUrl(), getRequestKey(), tempFile);
	}

}

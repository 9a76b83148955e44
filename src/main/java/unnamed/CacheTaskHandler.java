/*
 * Resolves a task to a cached file, or downloads the resource through a temp file when no usable
 * cached file exists.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class CacheTaskHandler extends AbstractResourceHandler {

	public CacheTaskHandler() {
		super(true);
	}

	@Override
	protected final void processTask(CacheTask task) throws IOException {
		String url = task.getUrl();
		Object extra = task.getExtra();
		File file = getCachedFile(task);
		if (file == null) {
			File tempFile = fileCache.getTempFile(url, extra);
			HttpFileDownloader e = (HttpFileDownloader) resourceFactory.newDownloadRequest(url, extra, task.getRequestKey());
			task.setEntry(e);
			// A non-null stream means the response must not be stored, so the task gets the live
			// stream and no file.
			InputStream stream = e.openCachedStream(tempFile);
			if (stream != null) {
				task.setStream(stream);
				return;
			}
			// Otherwise the download has finished: a written temp file is committed into the
			// cache, and on a 304 the existing cache path is used.
			task.setEntry(null);
			if (tempFile.isFile()) {
				file = fileCache.commitTempFile(url, extra);
			} else {
				file = new File(fileCache.getFilePath(url, extra));
			}
		}
		task.setFile(file);
	}

}

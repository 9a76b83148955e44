/*
 * Flat cache directory that touches files on read, so age ordering reflects use, and keeps the
 * collector's count in step with commits and deletions. getStatus consults the collector on every
 * call, starting it outright when the storage status is nonzero.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class GcFileManager extends HttpCacheFileManager {

	private GarbageCollector gc;

	public GcFileManager(String cacheDirectory, CachePolicy policy) {
		super(cacheDirectory);
		// A null policy falls back to the default policy.
		gc = new GarbageCollector(super.getDirectory("", null),
				policy == null ? TrimmingFileCache.defaultPolicy : policy);
	}

	@Override
	public final int getStatus() {
		int status = super.getStatus();
		if (status == 0) {
			gc.triggerIfNeeded();
		} else {
			gc.start();
		}
		return status;
	}
	
	@Override
	public final boolean delete(String url, Object extra) {
		boolean isDeleted = true;
		File file = getFile(url, extra);
		// A missing file counts as deleted; only a failed delete of an existing file returns
		// false.
		if (file != null && file.isFile()) {
			if (file.delete()) {
				gc.onFileRemoved();
			} else {
				isDeleted = false;
			}
		}
		return isDeleted;
	}

	@Override
	public final String getDirectory(String url, Object extra) {
		return getCacheDirectory();
	}

	@Override
	public final File getFile(String url, Object extra) {
		File file = super.getFile(url, extra);
		if (file != null) {
			// Updating the modification time on each hit marks the file as recently used for the
			// collector's ordering.
			file.setLastModified(System.currentTimeMillis());
		}
		return file;
	}

	@Override
	public File commitTempFile(String url, Object extra) throws IOException {
		File file = super.commitTempFile(url, extra);
		gc.onFileAdded();
		return file;
	}

	protected File createDefaultFile() throws IOException {
		return super.getCacheDirectory("", null);
	}

	@Override
	protected final File getCacheDirectory(String url, Object extra) throws IOException {
		return createDefaultFile();
	}
	
	protected String getCacheDirectory() {
		return super.getDirectory("", null);
	}

}

/*
 * Trims a cache directory on a background thread once its file count reaches the policy's
 * gcTrigger. The count is cached in fileCount, adjusted by onFileAdded and onFileRemoved, and read
 * from disk again while it is negative. start runs at most one worker at a time through
 * double-checked locking on the volatile worker field.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;

public final class GarbageCollector implements Runnable {

	private final CachePolicy policy;

	private final File directory;

	private final FileAgeComparator comparator = new FileAgeComparator();

	/**
	 * -1 means unknown, so the add and remove adjustments are skipped until countFiles lists the
	 * directory.
	 */
	private volatile int fileCount = -1;

	private volatile Thread worker;

	/**
	 * Milliseconds slept after each deletion attempt.
	 */
	int deleteDelay = 300;

	public GarbageCollector(String directory, CachePolicy policy) {
		this.directory = new File(directory);
		this.policy = policy;
	}

	public final void triggerIfNeeded() {
		if (policy.gcTrigger <= countFiles()) {
			start();
		}
	}

	public final void onFileRemoved() {
		if (fileCount >= 0) {
			fileCount--;
		}
	}

	public final void start() {
		if (worker == null) {
			synchronized (this) {
				if (worker == null) {
					worker = new Thread(this);
					worker.start();
				}
			}
		}
	}

	public final void onFileAdded() {
		if (fileCount >= 0) {
			fileCount++;
		}
	}

	@Override
	public final void run() {
		Logger logger = Logging.getLogger();
		try {
			if (logger.isLoggable(LogLevel.VERBOSE)) {
				String message = "[GarbageCollector] gc start : {0}";
				logger.verboseFormatted(message, directory.getAbsolutePath());
			}
			if (directory.isDirectory()) {
				File[] files = directory.listFiles(new CacheFileFilter());
				int length;
				// Runs when the storage status is nonzero, or when the file count reaches
				// gcTrigger and exceeds minSize.
				if ((FileCache.getStorageStatus() != 0)
						|| (policy.gcTrigger <= (length = files.length) && policy.minSize < length)) {
					// 並べ替えたうえで先頭から一定割合のファイルを削除します。
					Arrays.sort(files, comparator);

					// For example 100 files with ratio 0.3 delete the first 30 in comparator
					// order.
					length = (int) (files.length * policy.deleteRatio);

					for (int i = 0; i < length; i++) {
						File file = files[i];
						if (file.isFile()) {
							if (logger.isLoggable(LogLevel.VERBOSE)) {
								logger.verboseFormatted("[GarbageCollector] delete : {0}", file.getName());
							}
							file.delete();
						}
						// 一件ごとに待機します。
						Thread.sleep(deleteDelay);
					}
					// Reset so the count is read from disk again after deletion.
					fileCount = -1;
					countFiles();
				}
			}
			if (logger.isLoggable(LogLevel.VERBOSE)) {
				String message = "[GarbageCollector] gc end : {0}";
				logger.verboseFormatted(message, directory.getAbsolutePath());
			}
		} catch (Exception e) {
			logger.debugPlain("[GarbageCollector] run()", e);
		}
		// Cleared last, even after a failure, so a later start can create a new worker.
		synchronized (this) {
			worker = null;
		}
	}

	private int countFiles() {
		if (fileCount < 0) {
			if (directory.isDirectory()) {
				try {
					fileCount = directory.list().length;
				} catch (Exception e) {
					Logging.getLogger().debugPlain("[GarbageCollector] getFileCount()", e);
				}
			} else {
				fileCount = 0;
			}
		}
		return fileCount;
	}

}

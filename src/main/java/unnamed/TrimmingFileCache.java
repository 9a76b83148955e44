/*
 * A FileCache that keeps every cache file in one root directory whatever the URL, and tells a
 * GarbageCollector, built from a CachePolicy, when files are added or removed. getFile stamps the
 * file's modification time on each successful lookup. getStatus calls triggerIfNeeded on the
 * trimmer when storage is usable, and start otherwise.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * キャッシュのファイルにタイムスタンプを記録して、
 * 一定のタイミングで、低優先のファイルを削除するアルゴリズムを実装しています。
 * 
 */
public class TrimmingFileCache extends FileCache {

	/**
	 * （緩めの）デフォルトのポリシー
	 */
	public static final CachePolicy defaultPolicy =
			new CachePolicy(500, 20, 450);

	final GarbageCollector trimmer;

	public TrimmingFileCache(final String cacheDir) {
		this(cacheDir, null);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cacheDir このクラスを使用して生成していたファイルのパス。
	 */
	public TrimmingFileCache(final String cacheDir, final CachePolicy policy) {
		super(cacheDir);
		// The trimmer gets the same path that resolveDirectory returns, and a null policy falls
		// back to defaultPolicy.
		trimmer = new GarbageCollector(super.getDirectory("", null),
				(null == policy) ? defaultPolicy : policy);
	}

	@Override
	public final int getStatus() {

		int status = super.getStatus();
		// 0 は記憶域が利用可能
		if (status == 0) {
			trimmer.triggerIfNeeded();
		}
		else {
			trimmer.start();
		}

		return(status);
	}

	@Override
	public final boolean delete(final String url, final Object rawData) {
		boolean result = true;
		// Going through getFile also updates the file's timestamp before it is deleted. The
		// trimmer hears only of successful deletions, and an absent file still returns true.
		File file = getFile(url, rawData);

		if ((null != file)
				&& (file.isFile())) {
			if (file.delete()) {
				trimmer.onFileRemoved();
			}
			else {
				result = false;
			}
		}

		return(result);
	}

	/**
	 * 常に{@link #resolveDirectory()}のパスを返します。
	 */
	@Override
	public final String getDirectory(final String url, final Object rawData) {

		return(resolveDirectory());
	}

	@Override
	public final File getFile(final String url, final Object rawData) {
		File result = super.getFile(url, rawData);
		if (null != result) {
			result.setLastModified(System.currentTimeMillis());
		}

		return(result);
	}

	@Override
	public File commitTempFile(final String url, final Object rawData) throws IOException {
		File result = super.commitTempFile(url, rawData);
		trimmer.onFileAdded();

		return(result);
	}

	/**
	 * 全てのキャッシュファイルの格納場所を返します。
	 */
	protected File getRootDirectory() throws IOException {

		return(super.getCacheDirectory("", null));
	}

	/**
	 * {@inheritDoc}
	 * 常に{@link #getRootDirectory()}の値を返します。
	 */
	@Override
	protected final File getCacheDirectory(final String url, final Object rawData)
			throws IOException {

		// Ignores url and rawData, so temp files and committed files share the root directory.
		// That directory must already exist, or getTempFile throws IOException.
		return(getRootDirectory());
	}

	protected String resolveDirectory() {

		return(super.getDirectory("", null));
	}
}

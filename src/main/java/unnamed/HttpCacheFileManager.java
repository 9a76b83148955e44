/*
 * Adds HTTP freshness to the file cache: a file on disk counts as present only when its index
 * entry exists and has not expired. Deleting a resource also removes its info file.
 */
package unnamed;

import java.io.File;

public class HttpCacheFileManager extends FileCache {
	
	/**
	 * キャッシュ情報を管理します。
	 */
	protected final CacheIndex index = new CacheIndex();
	
	public HttpCacheFileManager(String root) {
		super(root);
	}
	
	/**
	 * 指定したURLに対応するファイルの削除を行います。
	 */
	@Override
	public boolean delete(String url, Object extra) {
		boolean isDeleted = super.delete(url, extra);
		// 情報キャッシュファイルの削除を行う
		String filePath = getFilePath(url, extra);
		// The info file path is derived from the cache file path.
		String infoFilePath = CacheIndex.getInfoFilePath(filePath);
		File infoFile = new File(infoFilePath);
		if (infoFile.isFile()) {
			infoFile.delete();
		}
		return isDeleted;
	}

	@Override
	public final boolean exists(String url, Object extra) {
		boolean exists = false;
		try {
			// Any exception during lookup is logged and reported as absent.
			exists = getFile(url, extra) != null;
		} catch (Exception e) {
			Logging.getLogger().debugPlain(e);
		}
		return exists;
	}

	@Override
	public File getFile(String url, Object extra) {
		File file = null;
		File file2 = super.getFile(url, extra);
		if (file2 != null) {
			String filePath = file2.getAbsolutePath();
			CacheInfo info = index.get(filePath);
			// No index entry, or an expired one, yields null even when the file is on disk.
			if (info != null && info.isFresh()) {
				file = file2;
			}
		}
		return file;
	}
	
	public final CacheInfo getInfo(String filePath) {
		return index.get(filePath);
	}
	
	public final void saveInfo(String filePath, long expiresAt, String etag, String lastModified) {
		index.put(filePath, expiresAt, etag, lastModified);
	}

}

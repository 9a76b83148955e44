/*
 * Stores downloaded data as files in the directory named by cacheDir, with a file name derived
 * from the URL by getFileName. getFilePath joins getDirectory, the separator and that name. A
 * download goes to the matching .tmp file from getTempFile, and commitTempFile renames it into
 * place. getStatus reports whether external storage is mounted and has room, using
 * Services.storageState and Services.storageInfo. Subclasses change the layout by overriding
 * getDirectory, getCacheDirectory and getFileName.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * キャッシュをファイルとして保存するクラスです。
 * 
 */
public class FileCache implements CacheFileManager {

	/**
	 * 記憶域で、キャッシュへの相対パス
	 */
	protected final String cacheDir;

	/**
	 * コンストラクタ。
	 * 
	 * @param cacheDir キャッシュの保存先。
	 */
	public FileCache(final String cacheDir) {
		super();
		this.cacheDir = cacheDir;
	}

	/**
	 * 記憶域の状態を返します。
	 * 
	 * @return 0: 利用可能、1: 記憶域がマウントされていない、2: 空き容量が5MB未満
	 */
	protected static int getStorageStatus() {
		// Mounting is checked first, so an unmounted store gives 1 whatever the free space. Space
		// is measured on the external storage directory, not on cacheDir: 3 MB free gives 2, being
		// below 5 * 1024 * 1024 = 5242880 bytes.
		int result = 0;

		if (!Services.storageState.isStorageMounted()) {
			result = 1;
		}
		else if (Services.storageInfo.getAvailableBytes(
				Environment.getExternalStorageDirectory().getAbsolutePath())
				< 5 * 1024 * 1024) {
			result = 2;
		}

		return(result);
	}

	/**
	 * キャッシュ記憶域を利用できるかチェックします。
	 * 
	 * @return 利用可能なら 0
	 */
	@Override
	public int getStatus() {

		return(getStorageStatus());
	}

	/**
	 * キャッシュファイルを削除します。
	 */
	@Override
	public boolean delete(final String url, final Object rawData) {
		// Returns true when there is no file to delete, and false only when File.delete fails.
		File cache = new File(getFilePath(url, rawData));
		if (cache.isFile()) {
			return(cache.delete());
		}

		return(true);
	}

	/**
	 * キャッシュファイルとその作業用ファイルを削除します。
	 */
	@Override
	public final boolean deleteAll(final String url, final Object rawData) {
		// The result is true only if the main delete succeeds and the temp file, when present, is
		// also deleted. An exception in either step leaves it false.
		boolean result = false;

		// 本体を削除
		try {
			result = delete(url, rawData);
		}
		catch (Exception e) {
			TbDownloaderLog.getLogger().verbose(e);
		}

		// テンポラリを削除
		try {
			File temp = getTempFile(url, rawData);
			if (temp.isFile()) {
				result &= temp.delete();
			}
		}
		catch (Exception e) {
			TbDownloaderLog.getLogger().verbose(e);
			result = false;
		}

		return(result);
	}

	@Override
	public boolean exists(final String url, final Object rawData) {
		boolean result = false;
		try {
			// An exception while building the path, such as a url shorter than five characters
			// reaching getFileName, gives false instead of propagating.
			File file = new File(getDirectory(url, rawData),
					getFileName(url, rawData));

			result = file.isFile();
		}
		catch (Exception e) {
			TbDownloaderLog.getLogger().debugPlain(e);
		}

		return(result);
	}

	/**
	 * キャッシュディレクトリのパスを取得します。
	 */
	@Override
	public String getDirectory(final String url, final Object rawData) {

		return(IoUtils.getDirectoryPath(cacheDir));
	}

	/**
	 * キャッシュがあれば、キャッシュファイルを返す。
	 */
	@Override
	public File getFile(final String url, final Object rawData) {
		File result = new File(getFilePath(url, rawData));
		if (!result.isFile()) {
			result = null;
		}

		return(result);
	}

	/**
	 * The cache file of a url that carries no extra data, or null.
	 */
	public final File getFile(final String url) {
		return getFile(url, null);
	}

	@Override
	public final String getFilePath(final String url, final Object rawData) {
		StringBuilder builder = StringBuilderPool.getInstance().acquire();
		builder.append(getDirectory(url, rawData));
		builder.append(File.separatorChar);
		builder.append(getFileName(url, rawData));
		String result = builder.toString();
		StringBuilderPool.getInstance().release(builder);

		return(result);
	}

	/**
	 * ダウンロードを行う際の一時的なファイルを返します。
	 * 最終的にこのメソッドで取得したファイルは、{@link #commitTempFile(String, Object)}で操作されます。
	 */
	@Override
	public final File getTempFile(final String url, final Object rawData)
			throws IOException {
		// Throws IOException through getCacheDirectory when the directory is missing. The temp
		// name is the cache file name plus .tmp.
		File directory = getCacheDirectory(url, rawData);
		StringBuilder builder = StringBuilderPool.getInstance().acquire();
		builder.append(getFileName(url, rawData));
		builder.append(".tmp");
		String fileName = builder.toString();
		StringBuilderPool.getInstance().release(builder);

		return(new File(directory, fileName));
	}

	/**
	 * 標準のキャッシュ取得アルゴリズムで、テンポラリのファイルをコミットします。
	 */
	@Override
	public File commitTempFile(final String url, final Object rawData) throws IOException {

		// コピー先の処理。

		// まず、コミット先のデータを（存在をチェックせずに）確保
		File tempFile = getTempFile(url, rawData);
		File result = new File(getFilePath(url, rawData));

		// コミットを試みる。
		boolean ok = tempFile.renameTo(result);

		// フォールバック。

		// 失敗した場合
		if (!ok) {

			// 一時ファイルを破棄しておく。
			try {
				tempFile.delete();
			}
			catch (Exception e) {
			}

			// 例外
			throw(new IOException(new StringBuilder("rename failed. (from : ")
					.append(tempFile.getAbsolutePath())
					.append(" , to : ")
					.append(result.getAbsolutePath())
					.append(")")
					.toString()));
		}

		return(result);
	}

	/**
	 * キャッシュディレクトリの実装
	 */
	protected File getCacheDirectory(final String url, final Object rawData) throws IOException {
		File result = IoUtils.getDirectory(cacheDir);
		if (!result.isDirectory()) {

			// ディレクトリが無いので、例外を発生させる。
			throw(new IOException(new StringBuilder("Cache directory(")
					.append(cacheDir)
					.append(") isn't found.")
					.toString()));
		}

		return(result);
	}

	// ////////////////////////
	// ファイル名を生成します。

	/**
	 * デフォルトのファイル名変換
	 */
	protected String getFileName(final String url, final Object rawData) {

		// スキーム部分を除いたファイル名部分を取得します。
		char thirdChar = url.charAt(4);
		String fileName;
		if ((thirdChar == 's') || (thirdChar == 'S')) {
			fileName = url.substring(8);
		}
		else {
			fileName = url.substring(7);
		}

		// 文字コードの合計を求めます。
		int sum = 0;
		// For a/b the sum is 97 + 47 + 98 = 242, so the name is 242, an underscore, then the hash
		// code of a/b.
		int len = fileName.length();
		for (int i = 0; i < len; ++i) {
			sum += fileName.charAt(i);
		}

		// ファイル名を作成します。
		StringBuilder builder = StringBuilderPool.getInstance().acquire();
		builder.append(sum);
		builder.append('_');
		builder.append(fileName.hashCode());
		fileName = builder.toString();
		StringBuilderPool.getInstance().release(builder);

		return(fileName);
	}

}

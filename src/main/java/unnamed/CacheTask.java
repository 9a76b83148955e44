/*
 * One cache lookup request: URL, extra data and request key identify it, and the handler sets a
 * file, a stream or an in-flight resource on it.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;

public interface CacheTask extends Abortable {

	/**
	 * URLを返します。
	 */
	public String getUrl();

	/**
	 * 補足情報を返します。
	 */
	public Object getExtra();

	public long getSize();

	/**
	 * ファイルを設定します。
	 */
	public void setFile(File file);

	/**
	 * ストリームを設定します。
	 */
	public void setStream(InputStream stream);

	/**
	 * 終了処理を行います。
	 */
	public void finish();

	public ProgressListener getRequestKey();

	public void setEntry(CacheResource e);

	public File getFile();

	public InputStream getStream();

}

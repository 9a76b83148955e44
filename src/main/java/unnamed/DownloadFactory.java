package unnamed;

import java.io.File;

/**
 * {@link Download} の実装を生成するファクトリ。
 * 
 */
public interface DownloadFactory {

	/**
	 * ダウンロードされたファイルのキャッシュキーを生成します。
	 * 
	 * @param url ファイルの所在
	 * @param rawData
	 */
	public String getCacheKey(String url, Object rawData);

	/**
	 * ダウンロードタスクの実装を返します。
	 * 
	 * @param url URL
	 * @param rawData 未解析のデータ
	 * @param listener 進捗通知先
	 * @return タスクを返します。
	 */
	public Download createDownload(String url, Object rawData,
			ProgressListener listener);

	/**
	 * Takes only the url, unlike getCacheKey and createDownload, which also receive rawData.
	 */
	public File getCacheFile(String url);

}

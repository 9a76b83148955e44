package unnamed;

/**
 * ダウンロードの進行状況を把握するためのインタフェース
 * 
 */
public interface ProgressListener {

	/**
	 * ダウンロードの完了率を返します。
	 * 
	 * @return ダウンロードの完了率
	 */
	public int getPercent();

	/**
	 * ダウンロードの進行状況をハンドリングします。
	 * 
	 * @param progress ダウンロードの進行状況
	 */
	public void onProgress(DownloadProgress progress);

}

package unnamed;

/**
 * ダウンロードのタスクが進行したことを通知するためのクラスのインタフェースです。
 * 
 */
public interface DownloadProgress {

	/**
	 * 総容量を取得します。
	 * 
	 * @return 総容量
	 */
	public long getTotal();

	/**
	 * ダウンロード量を取得します。
	 * 
	 * @return ダウンロード量
	 */
	public long getDownloaded();

}

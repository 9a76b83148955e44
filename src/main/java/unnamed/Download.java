package unnamed;

/**
 * ファイルをダウンロードするタスクのインタフェース
 * 実装クラスは、{@link BasicDownload} を参考にしてください。
 * 
 */
public interface Download extends Abortable {

	/**
	 * ダウンロードを実行し、デコードした結果を返します。
	 * 
	 * @return デコードした結果
	 */
	public Object download2() throws CancelledException2;

	/**
	 * タスクをキャンセルするためのメソッド
	 */
	public void cancelDownload();

	/**
	 * ダウンロードされたコンテンツのサイズを返します。
	 * 
	 * @return 未定義の場合は {@code -1}
	 */
	public long getContentLength();

}

/*
 * Holds the expiry time and validators of one cached file; freshness compares the current time
 * with expiresAt under the instance lock.
 */
package unnamed;

/**
 * キャッシュのファイル単位での読み書き設定を保持するクラス。
 * <p>
 * マルチタスクなので、ブロック指定。
 */
final class CacheInfo {

	/** キャッシュ有効期限 */
	public long expiresAt;

	/** リソースのバージョンを表す文字列 */
	public String etag;

	/** リソースの最終更新日時を表す文字列 */
	public String lastModified;

	/**
	 * キャッシュが有効であるか判定します。
	 */
	public final boolean isFresh() {
		long now = System.currentTimeMillis();
		synchronized (this) {
			return now < expiresAt;
		}
	}

}

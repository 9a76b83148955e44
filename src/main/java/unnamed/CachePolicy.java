/*
 * Immutable cache size limits checked in the constructor: all three counts must be non-negative
 * and gcTrigger must lie between min and max inclusive, or IllegalArgumentException is thrown.
 */
package unnamed;

/**
 * キャッシュの保持しておく最大ファイル数や最小ファイル数を設定するためのクラスです。<br>
 * このオブジェクトは一度生成されたら変更されることはないので、スレッドセーフです。
 */
public final class CachePolicy {

	/**
	 * ガベージコレクターの起動を行うファイル数。<br>
	 * ファイル数がこの値以上になると、古いファイルのクリンアップが行われます。 この数値はminSize以上maxSize以下の値です。
	 */
	public final int gcTrigger;

	/**
	 * キャッシュ保持の最大ファイル数。
	 */
	public final int maxSize;

	/**
	 * キャッシュ保持の基本ファイル数。
	 */
	public final int minSize;

	public final float deleteRatio;

	/**
	 * キャッシュの設定を生成・保持するインスタンスを作成します。
	 * 
	 * @param max
	 *            キャッシュ保持の最大ファイル数
	 * @param min
	 *            キャッシュ保持の基本ファイル数
	 * @param gcTrigger
	 *            ガベージコレクションを開始するファイル数
	 */
	public CachePolicy(int max, int min, int gcTrigger) {
		if (max < 0) {
			throw new IllegalArgumentException("max : " + max);
		} else if (min < 0) {
			throw new IllegalArgumentException("min : " + min);
		} else if (gcTrigger < 0) {
			throw new IllegalArgumentException("gcTrigger : " + gcTrigger);
		} else if (gcTrigger < min || max < gcTrigger) {
			String message = new StringBuilder("max : ").append(max)
					.append(", min : ").append(min).append(", gcTrigger : ")
					.append(gcTrigger).toString();
			throw new IllegalArgumentException(message);
		}
		this.maxSize = max;
		this.minSize = min;
		this.gcTrigger = gcTrigger;
		// Fixed fraction of the listed cache files that one collector run deletes.
		this.deleteRatio = 0.3F;
	}

}

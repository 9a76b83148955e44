package unnamed;

import android.os.StatFs;

/**
 * 記憶域の状態をラップするクラス。
 * 
 */
public final class StorageInfo {

	/**
	 * ストレージの空き容量を取得して返します。
	 * 
	 * @param savePath ストレージ上のパス
	 * @return 空き容量 (バイト)
	 */
	public static long getAvailableBytes(final String savePath) {

		StatFs statFs = new StatFs(savePath);

		// Widened to long before multiplying, so large volumes do not overflow int.
		return((long) statFs.getAvailableBlocks()
				* statFs.getBlockSize());
	}

}

/*
 * A Parcelable.Creator that rebuilds ThemeMetaLoader.ThemeMetaInfo objects from a Parcel through
 * their Parcel constructor and allocates typed arrays of them.
 */
package jp.quatenex.line.barato.common.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Description: ThemeMetaInfoのParcelを定義したクラス</p>
 *
 */
final class ThemeMetaInfoCreator implements Parcelable.Creator<ThemeMetaLoader.ThemeMetaInfo> {
    /**
     * パーセルからThemeMetaInfoのインスタンスを作成します。
     */
	@Override
	public ThemeMetaLoader.ThemeMetaInfo createFromParcel(Parcel in) {
		return new ThemeMetaLoader.ThemeMetaInfo(in);
	}

	/**
	 * 指定されたサイズのThemeMetaLoader.ThemeMetaInfo型の配列を作ります。
	 */
	@Override
	public ThemeMetaLoader.ThemeMetaInfo[] newArray(final int size) {
		// Array slots start out null; the caller fills them.
		return new ThemeMetaLoader.ThemeMetaInfo[size];
	}
}

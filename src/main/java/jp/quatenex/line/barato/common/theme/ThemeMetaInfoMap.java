/*
 * Parcelable map from int keys to ThemeMetaInfo, backed by a SparseArray. writeToParcel writes the
 * entry count and then each key with its parcelable value. The Parcel constructor reads that many
 * pairs back into the fresh array created by the no-arg constructor.
 */
package jp.quatenex.line.barato.common.theme;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import jp.quatenex.line.barato.common.theme.ThemeMetaLoader.ThemeMetaInfo;

/**
 * テーマのメタ情報を保持するためのクラス。
 * Parcelableに対応します。
 */
public class ThemeMetaInfoMap implements Parcelable {
    private final SparseArray metaInfos;

    public ThemeMetaInfoMap(){
        metaInfos = new SparseArray();
    }

    public final void clear() {
        metaInfos.clear();
    }

    public final void put(int key, ThemeMetaInfo metaInfo) {
        metaInfos.put(key, metaInfo);
    }

    public final ThemeMetaInfo get(int key) {
        return (ThemeMetaInfo)metaInfos.get(key);
    }

    /**
     * Returns the live array rather than a copy, so changes made through it alter this map.
     */
    public final SparseArray getMetaInfos() {
        return metaInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (metaInfos == null) {
            dest.writeInt(-1);
        } else {
            // Entries are written by index. SparseArray keeps its keys sorted, so pairs go out in
            // ascending key order.
            final int N = metaInfos.size();
            dest.writeInt(N);
            int i = 0;
            while (i < N) {
                dest.writeInt(metaInfos.keyAt(i));
                dest.writeParcelable((Parcelable)metaInfos.valueAt(i), flags);
                i++;
            }
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ThemeMetaInfoMap createFromParcel(Parcel source) {
            return new ThemeMetaInfoMap(source);
        }
        @Override
        public ThemeMetaInfoMap[] newArray(int size) {
            return new ThemeMetaInfoMap[size];
        }
    };

    public ThemeMetaInfoMap(Parcel source){
        this();
        // A count of zero or below, including -1, adds nothing and leaves the map empty.
        int n = source.readInt();
        if(n > 0) {
            while (n > 0) {
                final int key = source.readInt();
                // Each value is read with this class's loader so ThemeMetaInfo can be resolved.
                final ThemeMetaInfo value = (ThemeMetaInfo)source.readParcelable(getClass().getClassLoader());
                metaInfos.put(key, value);
                n--;
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final int ms = metaInfos.size();
        // One line per entry, in ascending key order; each value is found again by its key.
        for (int i = 0; i < ms; i ++){
            int key = metaInfos.keyAt(i);
            sb.append(((ThemeMetaInfo)metaInfos.get(key)).toString()).append("\n");
        }
        return sb.toString();
    }
}

package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds AlbumMakeListModel through its byte-argument constructor; newArray gives a typed array.
 */
final class AlbumMakeListCreator implements Parcelable.Creator {

    AlbumMakeListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlbumMakeListModel((byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AlbumMakeListModel[i];
    }
}

package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AlbumRoomModel from a parcel; newArray gives a typed array.
 */
final class AlbumRoomCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlbumRoomModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AlbumRoomModel[i];
    }
}

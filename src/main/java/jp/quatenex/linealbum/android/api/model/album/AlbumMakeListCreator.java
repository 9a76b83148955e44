package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds AlbumMakeListModel through its byte-argument constructor and reads its albums from the
 * parcel; newArray gives a typed array.
 */
final class AlbumMakeListCreator implements Parcelable.Creator {

    AlbumMakeListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AlbumMakeListModel model = new AlbumMakeListModel((byte) 0);
        parcel.readTypedList(model.items, AlbumItemModel.CREATOR);
        return model;
    }

    @Override
    public final Object[] newArray(int i) {
        return new AlbumMakeListModel[i];
    }
}

/*
 * Parcelable creator for AlbumListModel: createFromParcel passes the parcel to the model's Parcel
 * constructor, and newArray returns a typed array of the requested size with null slots.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumListCreator implements Parcelable.Creator {

    AlbumListCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlbumListModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AlbumListModel[i];
    }
}

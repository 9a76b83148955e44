/*
 * Parcelable creator for PhotoItemModel: createFromParcel passes the parcel to the model's Parcel
 * constructor, and newArray returns a typed array with null slots.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PhotoItemModel(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		return new PhotoItemModel[i];
	}

	PhotoItemCreator() {
	}
}

/*
 * Lets Android rebuild LocationModel objects and typed arrays from a Parcel through
 * LocationModel's Parcel constructor.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new LocationModel(in);
	}

	public final Object[] newArray(int size) {
		return new LocationModel[size];
	}
}

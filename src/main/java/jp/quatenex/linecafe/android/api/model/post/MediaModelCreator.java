/*
 * Lets Android rebuild MediaModel objects and typed arrays from a Parcel through MediaModel's
 * Parcel constructor.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new MediaModel(in);
	}

	public final Object[] newArray(int size) {
		return new MediaModel[size];
	}
}

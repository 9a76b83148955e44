/*
 * Parcelable creator that rebuilds OBSUploader.ObjectInfo objects from a Parcel and allocates
 * typed arrays of them for Android's parceling.
 */
package jp.quatenex.line.barato.obs.net;

import android.os.Parcel;
import android.os.Parcelable;

final class ObjectInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new OBSUploader.ObjectInfo(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new OBSUploader.ObjectInfo[size];
	}
}

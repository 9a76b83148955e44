/*
 * Lets Android rebuild UploadItemModel objects and typed arrays from a Parcel through
 * UploadItemModel's Parcel constructor.
 */
package jp.quatenex.linecafe.android.api.model.post.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadItemModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new UploadItemModel(in);
	}

	public final Object[] newArray(int size) {
		return new UploadItemModel[size];
	}
}

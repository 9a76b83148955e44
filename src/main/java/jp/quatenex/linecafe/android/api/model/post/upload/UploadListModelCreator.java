/*
 * Lets Android rebuild UploadListModel objects and typed arrays from a Parcel through
 * UploadListModel's Parcel constructor.
 */
package jp.quatenex.linecafe.android.api.model.post.upload;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadListModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new UploadListModel(in);
	}

	public final Object[] newArray(int size) {
		return new UploadListModel[size];
	}
}

/*
 * Lets Android rebuild MediaAttachmentModel objects and typed arrays from a Parcel through its
 * Parcel constructor.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaAttachmentModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new MediaAttachmentModel(in);
	}

	public final Object[] newArray(int size) {
		return new MediaAttachmentModel[size];
	}
}

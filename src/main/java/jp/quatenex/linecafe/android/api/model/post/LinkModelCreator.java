/*
 * Lets Android rebuild LinkModel objects and arrays from a Parcel by calling LinkModel's Parcel
 * constructor.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkModelCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new LinkModel(in);
	}

	public final Object[] newArray(int size) {
		return new LinkModel[size];
	}
}

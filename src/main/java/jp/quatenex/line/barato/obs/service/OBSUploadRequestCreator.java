/*
 * Rebuilds OBSUploadRequest objects from Parcels and allocates typed arrays for the Parcelable
 * framework.
 */
package jp.quatenex.line.barato.obs.service;

import android.os.Parcel;
import android.os.Parcelable;

final class OBSUploadRequestCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new OBSUploadRequest(source);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new OBSUploadRequest[size];
	}

}

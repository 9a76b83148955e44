/*
 * Parcelable creator that rebuilds OBSRequest objects from a parcel and allocates typed arrays of
 * them.
 */
package jp.quatenex.linecafe.android.obs.net;

import android.os.Parcel;

final class OBSRequestCreator
	implements android.os.Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
	{
		return new OBSRequest(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new OBSRequest[i];
	}
}

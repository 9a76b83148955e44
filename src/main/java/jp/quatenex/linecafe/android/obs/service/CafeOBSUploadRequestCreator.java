package jp.quatenex.linecafe.android.obs.service;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a CafeOBSUploadRequest from a Parcel through its Parcel constructor. */
final class CafeOBSUploadRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new CafeOBSUploadRequest(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CafeOBSUploadRequest[size];
    }
}

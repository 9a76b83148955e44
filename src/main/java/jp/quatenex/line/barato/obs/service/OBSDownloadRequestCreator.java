/*
 * Parcelable.Creator that rebuilds an OBSDownloadRequest through its Parcel constructor and
 * allocates typed arrays of it.
 */
package jp.quatenex.line.barato.obs.service;

import android.os.Parcel;
import android.os.Parcelable;

final class OBSDownloadRequestCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel source) {
        return new OBSDownloadRequest(source);
    }

    public final Object[] newArray(int size) {
        return new OBSDownloadRequest[size];
    }
}

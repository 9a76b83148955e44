/*
 * Rebuilds MyHomeOBSUploadRequest instances from a Parcel through its package-private Parcel
 * constructor and allocates typed arrays of them for the class's CREATOR field.
 */
package jp.quatenex.myhome.writeform.obs;

import android.os.Parcel;
import android.os.Parcelable;

final class MyHomeOBSUploadRequestCreator implements Parcelable.Creator {

    @Override
    public MyHomeOBSUploadRequest createFromParcel(final Parcel source) {
        return new MyHomeOBSUploadRequest(source);
    }

    @Override
    public MyHomeOBSUploadRequest[] newArray(final int size) {
        return new MyHomeOBSUploadRequest[size];
    }
}

/*
 * Rebuilds an OBSCopy from a parcel by reading its uri and then its info, each with its own
 * class's loader; this read order must match the write order. newArray supplies typed OBSCopy
 * arrays.
 */
package jp.quatenex.myhome.android.activity.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.access.OBSCopyInfo;

final class OBSCopyCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        OBSCopy obscopy = new OBSCopy();
        obscopy.uri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
        obscopy.info = (OBSCopyInfo)parcel.readParcelable(jp.quatenex.line.barato.common.access.OBSCopyInfo.class.getClassLoader());
        return obscopy;
    }

    @Override
    public final Object[] newArray(int i) {
        return new OBSCopy[i];
    }

}

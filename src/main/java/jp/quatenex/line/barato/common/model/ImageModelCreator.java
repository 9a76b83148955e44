/*
 * Parcelable creator for ImageModel: it rebuilds an instance by handing the Parcel to ImageModel's
 * Parcel constructor, and allocates ImageModel arrays of the requested size.
 */
package jp.quatenex.line.barato.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageModelCreator implements Parcelable.Creator {
    @Override
    final public Object createFromParcel(Parcel parcel) {
        return new ImageModel(parcel);
    }
    
    @Override
    final public Object[] newArray(int size) {
        return new ImageModel[size];
    }
}

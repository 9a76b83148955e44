/*
 * Rebuilds Contact objects from a parcel for Contact.CREATOR, and makes typed Contact arrays for
 * the parcel framework.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Contact(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contact[size];
    }
}

/*
 * Turns a parcelled ordinal back into its ContactType constant; an ordinal out of range throws
 * ArrayIndexOutOfBoundsException.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return ContactType.values()[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactType[size];
    }
}

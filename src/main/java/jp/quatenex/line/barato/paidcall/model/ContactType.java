package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a contact offered on the keypad comes from: the call history, the device contacts, or a
 * spot (a shop found for the number).
 */
public enum ContactType implements Parcelable {
    HISTORY,
    LOCAL_CONTACT,
    SPOT;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator CREATOR = new ContactTypeCreator();
}

package jp.quatenex.line.barato.activity.localcontactlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact of the device's address book picked for an invitation: its contact id, the phone
 * number or mail address to invite at, and its name.
 */
public final class LocalContact implements Parcelable {

    public static final Parcelable.Creator<LocalContact> CREATOR = new LocalContactCreator();

    private final String contactId;
    private final String contactValue;
    private final String displayName;

    public LocalContact(String contactId, String contactValue, String displayName) {
        this.contactId = contactId;
        this.contactValue = contactValue;
        this.displayName = displayName;
    }

    /** Reads what writeToParcel wrote, in the same order. */
    LocalContact(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    public final String getContactId() {
        return contactId;
    }

    /** The phone number or mail address. */
    public final String getContactValue() {
        return contactValue;
    }

    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(contactId);
        parcel.writeString(contactValue);
        parcel.writeString(displayName);
    }
}

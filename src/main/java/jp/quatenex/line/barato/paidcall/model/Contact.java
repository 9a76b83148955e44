/*
 * Holds one callable entry (a device contact, a spot or a history record, going by what imageId
 * holds) and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, with each boolean packed into a
 * single byte. ContactCreator, reached through CREATOR, calls that constructor.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtils;

public class Contact implements Parcelable {

    public String name;
    public PhotoImageType imageType;
    /** The device contact's id for contacts, the category for spots, the stored image for history. */
    public String imageId;
    public String phoneNumber;
    public boolean favorite;
    public boolean blocked;
    public ContactType type;
    public String email;
    public int status;
    /** The country the number belongs to; empty when it was not known. */
    public String countryCode;
    /** Spots: whether the spot has a description, and the server's extra data for it. */
    public boolean hasDescription;
    public String spotExtra;

    /**
     * Strips every hyphen, so 03-1234-5678 is stored as 0312345678; null and empty values are
     * stored unchanged.
     */
    public final void setPhoneNumber(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            phone = phone.replaceAll("-", "");
        }
        this.phoneNumber = phone;
    }

    /**
     * Gives an empty string when no image type is set, so callers never receive null.
     */
    public final String getPhotoTypeName() {
        return imageType == null ? "" : imageType.getCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        // PhotoImageType writes only its ordinal, so reordering its constants breaks parcels that
        // were already written.
        parcel.writeParcelable(imageType, 0);
        parcel.writeString(imageId);
        parcel.writeString(phoneNumber);
        parcel.writeByte((byte)(favorite ? 1 : 0));
        parcel.writeByte((byte)(blocked ? 1 : 0));
        parcel.writeParcelable(type, 0);
        parcel.writeString(email);
        parcel.writeInt(status);
        parcel.writeString(countryCode);
        parcel.writeByte((byte)(hasDescription ? 1 : 0));
        parcel.writeString(spotExtra);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild contacts from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ContactCreator();

    public Contact() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; any byte other than 0
     * counts as true.
     */
    public Contact(Parcel parcel) {
        name = parcel.readString();
        imageType = (PhotoImageType)parcel.readParcelable(
                PhotoImageType.class.getClassLoader());
        imageId = parcel.readString();
        phoneNumber = parcel.readString();
        favorite = parcel.readByte() != 0;
        blocked = parcel.readByte() != 0;
        type = (ContactType)parcel.readParcelable(
                ContactType.class.getClassLoader());
        email = parcel.readString();
        status = parcel.readInt();
        countryCode = parcel.readString();
        hasDescription = parcel.readByte() != 0;
        spotExtra = parcel.readString();
    }

}

package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtils;

public class Contact implements Parcelable {

    public String name;
    public PhotoImageType photoType;
    public String photoUrl;
    public String phone;
    public boolean favorite;
    public boolean blocked;
    public ContactType contactType;
    public String email;
    public int status;
    public String memo;

    /**
     * Removes every hyphen, e.g. "090-1234-5678" becomes "09012345678"; input failing the
     * emptiness check is stored as given.
     */
    public final void setPhone(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            phone = phone.replaceAll("-", "");
        }
        this.phone = phone;
    }

    public final String getPhotoTypeName() {
        // A missing type yields an empty string rather than null.
        return photoType == null ? "" : photoType.getCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeParcelable(photoType, 0);
        parcel.writeString(photoUrl);
        parcel.writeString(phone);
        parcel.writeByte((byte)(favorite ? 1 : 0));
        parcel.writeByte((byte)(blocked ? 1 : 0));
        parcel.writeParcelable(contactType, 0);
        parcel.writeString(email);
        parcel.writeInt(status);
        parcel.writeString(memo);
    }

    public static final Parcelable.Creator CREATOR = new ContactCreator();

    public Contact() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a reorder shifts every later
     * field.
     */
    public Contact(Parcel parcel) {
        name = parcel.readString();
        photoType = (PhotoImageType)parcel.readParcelable(
                PhotoImageType.class.getClassLoader());
        photoUrl = parcel.readString();
        phone = parcel.readString();
        // Any nonzero byte reads back as true.
        favorite = parcel.readByte() != 0;
        blocked = parcel.readByte() != 0;
        contactType = (ContactType)parcel.readParcelable(
                ContactType.class.getClassLoader());
        email = parcel.readString();
        status = parcel.readInt();
        memo = parcel.readString();
    }

}

package jp.quatenex.line.barato.common.access.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact as the main process hands it to the app's other processes: ids, names, picture,
 * status message and its flags, and whether the user has it as a friend or blocked it.
 */
public class SimpleContactDto implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SimpleContactDtoCreator();

    public final String mid;
    public final String displayName;
    public final String phoneticName;
    public final String pictureStatus;
    public final String picturePath;
    public final int capabilities;
    public final int type;
    public final long settings;
    public final String statusMessage;
    /** The name the user gave the contact, or null. */
    public String customName;
    public boolean friend;
    public boolean blocked;

    public SimpleContactDto(String mid, String displayName, String phoneticName, String pictureStatus,
            String picturePath, int capabilities, int type, long settings, String statusMessage) {
        this.mid = mid;
        this.displayName = displayName;
        this.phoneticName = phoneticName;
        this.pictureStatus = pictureStatus;
        this.picturePath = picturePath;
        this.capabilities = capabilities;
        this.type = type;
        this.settings = settings;
        this.statusMessage = statusMessage;
    }

    SimpleContactDto(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
                parcel.readString());
        this.customName = parcel.readString();
        this.friend = parcel.readInt() != 0;
        this.blocked = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mid);
        parcel.writeString(displayName);
        parcel.writeString(phoneticName);
        parcel.writeString(pictureStatus);
        parcel.writeString(picturePath);
        parcel.writeInt(capabilities);
        parcel.writeInt(type);
        parcel.writeLong(settings);
        parcel.writeString(statusMessage);
        parcel.writeString(customName);
        parcel.writeInt(friend ? 1 : 0);
        parcel.writeInt(blocked ? 1 : 0);
    }
}

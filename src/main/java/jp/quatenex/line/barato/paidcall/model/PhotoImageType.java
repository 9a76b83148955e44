/*
 * Names the kinds of contact photo. Codes are looked up through a map built once when the class
 * loads. Each constant is parcelled by its ordinal, so PhotoImageTypeCreator can rebuild it.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public enum PhotoImageType implements Parcelable {
    CONTACT("CONTACT"),
    SPOT("SPOT");

    private String code;

    private static final HashMap<String, PhotoImageType> lookup
                                               = new HashMap<String, PhotoImageType>();

    static {
        for (PhotoImageType e : PhotoImageType.values()) {
            lookup.put(e.getCode(), e);
        }
    }

    private PhotoImageType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Returns null for an unknown or null code.
     */
    public static PhotoImageType fromCode(String code) {
        return lookup.get(code);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes only the ordinal, so the order of the constants must stay fixed for parcels to
        // read back correctly.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator CREATOR = new PhotoImageTypeCreator();
}

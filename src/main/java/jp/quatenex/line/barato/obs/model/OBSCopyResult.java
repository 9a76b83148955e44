/*
 * Holds a code, oid, hash and optional metadata map, and writes and reads them through a Parcel in
 * one fixed order.
 */
package jp.quatenex.line.barato.obs.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class OBSCopyResult implements Parcelable {
    private int code;
    private String oid;
    private String hash;
    private Map metadata;

    public OBSCopyResult(int code, String oid, String hash, Map metadata) {
        this.code = code;
        this.oid = oid;
        this.hash = hash;
        this.metadata = metadata;
    }

    public final int getCode() {
        return code;
    }

    public final Map getMetadata() {
        return metadata;
    }

    /**
     * Only oid and hash are printed; code and metadata are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("oid: ");
        sb.append(oid);
        sb.append(", hash: ");
        sb.append(hash);
        sb.append("}");
        return sb.toString();
    }

    /** Parcel ファクトリ */
    public static final Parcelable.Creator CREATOR = new CopyResultCreator();

    /**
     * Must read in the order writeToParcel writes: an int, two strings, a flag byte, then the map
     * only when the flag is 1. A flag of 0 leaves metadata null, so a null map survives the round
     * trip.
     */
    public OBSCopyResult(Parcel in) {
        code = in.readInt();
        oid = in.readString();
        hash = in.readString();

        byte hasMetadata = in.readByte();
        if (hasMetadata == 1) {
            metadata = new HashMap<String, String>();
            in.readMap(metadata, String.class.getClassLoader());
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(oid);
        out.writeString(hash);

        // The flag byte records whether a map follows, since the reader has no other way to tell.
        if (metadata != null) {
            out.writeByte((byte) 1);
            out.writeMap(metadata);
        } else {
            out.writeByte((byte) 0);
        }
    }
}

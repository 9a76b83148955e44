/*
 * Holds an object's status, offset, encode status, sizes, oid and hash. These are filled from a
 * JSON object, a Parcel or the setters, and the checks compare the status strings with fixed
 * literals.
 */
package jp.quatenex.line.barato.obs.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ObjectInfo implements Parcelable {
    private String status;
    private long offset;

    private String oid;
    private String encodeStatus;
    private String hash;
    private long size;
    private long encodeSize;

    @Deprecated
    public static ObjectInfo createEmpty() {
        return new ObjectInfo();
    }

    public ObjectInfo() {
    }

    /**
     * Missing keys fall back to the optString and optLong defaults, an empty string and 0, except
     * encodeStatus, which defaults to "succ" so an absent value counts as succeeded. oid and hash
     * are not read here and stay null until set. Any exception leaves the remaining fields at
     * their defaults.
     */
    public ObjectInfo(JSONObject json) {
        try {
            status = json.optString("status");
            offset = json.optLong("offset");
            encodeStatus = json.optString("encodeStatus", "succ");
            size = json.optLong("size");
            encodeSize = json.optLong("encodeSize");
        } catch (Exception exe) {
        }
    }

    public final String getStatus() {
        return status;
    }

    public final boolean isExist() {
        // Putting the literal first makes a null status give false instead of throwing.
        return "exist".equals(status);
    }

    public final boolean isEncodeSucceeded() {
        // The no-arg constructor leaves encodeStatus null, so this check and isEncoding both
        // return false for it.
        return "succ".equals(encodeStatus);
    }

    public final boolean isEncoding() {
        return "ing".equals(encodeStatus);
    }

    public final long getOffset() {
        return offset;
    }

    public final long getSize() {
        return size;
    }

    public final long getTotalSize() {
        // When status is "succ" a positive encodeSize wins, otherwise size; e.g. encodeSize 0 and
        // size 500 give 500. Any other status returns size.
        if ("succ".equals(status)) {
            return encodeSize > 0 ? encodeSize : size;
        } else {
            return size;
        }
    }

    public final String getOid() {
        return oid;
    }

    public final String getHash() {
        return hash;
    }

    public final void setOid(String oid) {
        this.oid = oid;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("status: ");
        sb.append(status);
        sb.append(", offset: ");
        sb.append(offset);
        sb.append(", oid: ");
        sb.append(oid);
        sb.append(", encodeStatus:");
        sb.append(encodeStatus);
        sb.append(", hash: ");
        sb.append(hash);
        sb.append(", size: ");
        sb.append(size);
        sb.append(", encodeSize: ");
        sb.append(encodeSize);
        sb.append("}");
        return sb.toString();
    }

    // === Parcel ===
    public static final Creator CREATOR = new ObjectInfoCreator();

    public ObjectInfo(Parcel in) {
        // Reads the fields in the exact order writeToParcel writes them; changing one side without
        // the other mixes the fields up.
        status = in.readString();
        offset = in.readLong();
        oid = in.readString();
        encodeStatus = in.readString();
        hash = in.readString();
        size = in.readLong();
        encodeSize = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status);
        out.writeLong(offset);
        out.writeString(oid);
        out.writeString(encodeStatus);
        out.writeString(hash);
        out.writeLong(size);
        out.writeLong(encodeSize);
    }
}

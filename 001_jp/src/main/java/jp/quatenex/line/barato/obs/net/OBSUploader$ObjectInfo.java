package jp.quatenex.line.barato.obs.net;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parcelable result of an object lookup or upload. OBSUploader writes oid and hash directly into
 * these fields after a 201.
 */
public class OBSUploader$ObjectInfo implements Parcelable {
    String status;
    long offset;
    String oid;
    String hash;

    public static final Parcelable.Creator CREATOR = new ObjectInfoCreator();

    public static OBSUploader$ObjectInfo create() {
        return new OBSUploader$ObjectInfo();
    }

    private OBSUploader$ObjectInfo() {
    }

    public OBSUploader$ObjectInfo(JSONObject json) {
        try {
            //レスポンスJSON
            this.status = json.optString("status");
            // Missing keys give an empty status and an offset of 0, never null.
            this.offset = json.optLong("offset");
            // the key is the value currently held in oid
            this.oid = json.optString(oid);
        } catch (Exception e) {
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. hash is not parcelled, so it comes
     * back null.
     */
    public OBSUploader$ObjectInfo(Parcel source) {
        status = source.readString();
        offset = source.readLong();
        oid = source.readString();
    }

    public final String getStatus() {
        return status;
    }

    public final boolean isExist() {
        return status != null && "exist".equals(status);
    }

    public final long getOffset() {
        return offset;
    }

    public final String getOid() {
        return oid;
    }

    public final String getHash() {
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(offset);
        dest.writeString(oid);
    }
}

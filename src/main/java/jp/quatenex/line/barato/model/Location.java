/*
 * Parcelable place record with optional name, address and phone strings and a GeoPoint2 point.
 * writeToParcel and the Parcel constructor must keep the same order: three strings, then
 * latitudeE6 and longitudeE6 as ints. The point must be non-null before writeToParcel, which reads
 * its fields.
 */
package jp.quatenex.line.barato.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GeoPoint2;

public class Location implements Parcelable {

    /**
     * The Android Parcelable system looks up this field to rebuild instances.
     */
    public static final Parcelable.Creator<Location> CREATOR = new LocationCreator();

    public final String name;

    public final String address;

    public final String phone;

    public final GeoPoint2 point;

    public Location(String name, String address, String phone, GeoPoint2 point) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.point = point;
    }

    public Location(String name, String address, String phone, int latitudeE6, int longitudeE6) {
        this(name, address, phone, new GeoPoint2(latitudeE6, longitudeE6));
    }

    /**
     * Java evaluates constructor arguments left to right, so the first readInt is latitude and the
     * second is longitude, matching writeToParcel.
     */
    Location(Parcel in) {
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        point = new GeoPoint2(in.readInt(), in.readInt());
    }

    /**
     * Builds a location from coordinates alone; the three strings stay null and are written to the
     * parcel as null strings.
     */
    public Location(GeoPoint2 point) {
        this(null, null, null, point);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(point.latitudeE6);
        dest.writeInt(point.longitudeE6);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name=").append(name).append(" address=").append(address).append(" phone=")
                .append(phone).append(" point=").append(point);
        return sb.toString();
    }
}

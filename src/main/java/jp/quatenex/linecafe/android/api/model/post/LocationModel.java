/*
 * Holds a place attached to a post and moves it between components as a Parcel or through Java
 * serialization. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them, so both must change together. fromLocation builds an instance from a Location.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;
import jp.quatenex.line.barato.model.Location;

public class LocationModel extends AbstractBaseModel implements Parcelable, Serializable {

	private static final long serialVersionUID = -8039927082957675261L;

	public double latitude = 0.0;

	public double longitude = 0.0;

	public String placeName = "";

	public String address = "";

	public String note = "";

	public double radius = 0.0;

	public boolean hasCoordinate;
	/** Whether the place was picked with its own name; not parcelled. */
	public transient boolean hasName;

	public LocationModel() {
	}

	public LocationModel(Parcel parcel) {
		this.latitude = parcel.readDouble();
		this.longitude = parcel.readDouble();
		this.placeName = parcel.readString();
		this.address = parcel.readString();
		this.note = parcel.readString();
		this.radius = parcel.readDouble();
		// hasCoordinate travels as one byte, 1 for true and 0 for false; any other byte reads back
		// as false.
		this.hasCoordinate = parcel.readByte() == 1;
	}

	public static final Parcelable.Creator CREATOR = new LocationModelCreator();

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeDouble(this.latitude);
		parcel.writeDouble(this.longitude);
		parcel.writeString(this.placeName);
		parcel.writeString(this.address);
		parcel.writeString(this.note);
		parcel.writeDouble(this.radius);
		parcel.writeByte(this.hasCoordinate ? (byte) 1 : (byte) 0);
	}

	/**
	 * Returns null for a null location. Otherwise it copies the coordinates, address and name, and
	 * leaves note, radius and hasCoordinate at their defaults.
	 */
	public static LocationModel fromLocation(Location location) {
		LocationModel locationModel = null;
		if (location != null) {
			locationModel = new LocationModel();
			// the source coordinates are stored in microdegrees
			locationModel.latitude = location.point.latitudeE6 / 1E6;
			locationModel.longitude = location.point.longitudeE6 / 1E6;
			locationModel.address = location.address;
			locationModel.placeName = location.name;
		}
		return locationModel;
	}
}

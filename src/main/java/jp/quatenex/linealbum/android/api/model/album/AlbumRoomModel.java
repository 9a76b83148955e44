/*
 * Holds a room's album count, using -1 as the not-loaded mark that isEmpty checks; the count is
 * written to a Parcel after the parent's part.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linecafe.android.api.model.AbstractStatusHolderModel;

import org.json.JSONObject;

import unnamed.JsonModel;
import unnamed.NumberParser;

public class AlbumRoomModel extends AbstractStatusHolderModel
	implements	Parcelable, JsonModel, Cloneable {
	private static final long serialVersionUID = 3910928596777251668L;
	public static final Parcelable.Creator CREATOR = new AlbumRoomCreator();

	public int albumCount;

	public AlbumRoomModel() {
		super();
		albumCount = -1;
	}

	public AlbumRoomModel(Parcel parcel) {
		super(parcel);
		albumCount = parcel.readInt();
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(albumCount);
	}
	
	@Override
	public final boolean isEmpty() {
		return albumCount == -1;
	}

	@Override
	public final void parseJson(JSONObject jsonobject) {

		// Any non-null object overwrites albumCount, even when the key is absent; a null object
		// leaves the count at its current value, -1 on a new model.
		if (jsonobject != null) {
			albumCount = NumberParser.parseInt(jsonobject.optString("albumCount"), 0);
		}

	}
}

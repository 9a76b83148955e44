/*
 * Rebuilds a WriteParams from a Parcel, reading each field in a fixed order that must match the
 * order the parcel was written in. newArray supplies a typed WriteParams array for the Parcelable
 * machinery.
 */
package jp.quatenex.myhome.android.activity.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.linecafe.android.api.model.post.LocationModel;
import jp.quatenex.myhome.android.model.GroupSourceType;

final class WriteParamsCreator implements Parcelable.Creator {

	public final Object[] newArray(int size) {
		return new WriteParams[size];
	}

	public final Object createFromParcel(Parcel source) {
		final WriteParams params = new WriteParams();

		// mode is the first character of a string, so that string must be non-null and non-empty;
		// enabled is true only when the int is exactly 1.
		params.mode = source.readString().charAt(0);
		params.enabled = (source.readInt() == 1);
		params.title = source.readString();
		params.body = source.readString();
		// visibility is stored as a GroupSourceType ordinal, so reordering the enum's constants
		// changes what existing parcels decode to.
		params.visibility = GroupSourceType.values()[source.readInt()];
		params.tag = source.readString();
		params.memo = source.readString();
		params.sticker = source.readParcelable(StickerInfo.class.getClassLoader());
		params.images = (Uri[]) WriteParams.toTypedArray(source.readParcelableArray(Uri.class.getClassLoader()), Uri.class);
		params.videos = (Uri[]) WriteParams.toTypedArray(source.readParcelableArray(Uri.class.getClassLoader()), Uri.class);
		params.obsCopies = (OBSCopy[]) WriteParams.toTypedArray(source.readParcelableArray(OBSCopy.class.getClassLoader()), OBSCopy.class);
		params.location = source.readParcelable(LocationModel.class.getClassLoader());

		return params;
	}
}

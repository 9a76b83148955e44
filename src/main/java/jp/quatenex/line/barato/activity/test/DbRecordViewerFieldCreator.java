/*
 * Parcelable creator that rebuilds DbRecordViewerActivity.DbRecordViewerField objects from a
 * Parcel and makes typed arrays of them whose slots start null.
 */
package jp.quatenex.line.barato.activity.test;

import android.os.Parcel;
import android.os.Parcelable;

final class DbRecordViewerFieldCreator implements Parcelable.Creator {
	DbRecordViewerFieldCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new DbRecordViewerActivity.DbRecordViewerField(parcel);
    }

	@Override
	public final Object[] newArray(int size) {
		return new DbRecordViewerActivity.DbRecordViewerField[size];
    }
}

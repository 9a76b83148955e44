package com.linecorp.linekeep.dto;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a KeepContentDTO back from the parcel that its writeToParcel wrote. */
final class KeepContentDTOCreator implements Parcelable.Creator<KeepContentDTO> {

    @Override
    public KeepContentDTO createFromParcel(Parcel parcel) {
        return new KeepContentDTO(parcel);
    }

    @Override
    public KeepContentDTO[] newArray(int size) {
        return new KeepContentDTO[size];
    }
}

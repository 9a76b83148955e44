package com.linecorp.linekeep.dto;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a content item back from a parcel, as the subclass that its leading type code names. */
final class KeepContentItemDTOCreator implements Parcelable.Creator<KeepContentItemDTO> {

    @Override
    public KeepContentItemDTO createFromParcel(Parcel parcel) {
        return KeepContentItemDTO.readFromParcel(parcel);
    }

    @Override
    public KeepContentItemDTO[] newArray(int size) {
        return new KeepContentItemDTO[size];
    }
}

package com.linecorp.linekeep.dto;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TagType;

/** One tag on a kept content: its text and kind. */
public class KeepTagDTO implements Parcelable {

    public static final Creator<KeepTagDTO> CREATOR = new Creator<KeepTagDTO>() {
        @Override
        public KeepTagDTO createFromParcel(Parcel parcel) {
            KeepTagDTO tag = new KeepTagDTO();
            tag.value = parcel.readString();
            tag.type = TagType.fromValue(parcel.readInt());
            return tag;
        }

        @Override
        public KeepTagDTO[] newArray(int size) {
            return new KeepTagDTO[size];
        }
    };

    private String value = "";

    private TagType type = TagType.TAG_TEXT;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final TagType getType() {
        return type;
    }

    public final void setType(TagType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeInt(type.code);
    }
}

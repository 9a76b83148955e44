/*
 * Rebuilds PostParams from a parcel in the same order writeToParcel wrote its fields, and makes
 * typed arrays.
 */
package jp.quatenex.myhome.android.model2;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PostErrorCode;

final class PostParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        PostParams model = new PostParams();
        model.type = (PostParamsType) source.readSerializable();
        // A null type is replaced by UNDEFINED, so rebuilt params never hold a null type.
        model.type = (model.type != null) ? model.type : PostParamsType.UNDEFINED;
        model.post = (Post) source.readSerializable();
        model.postKey = source.readString();
        model.postTitle = source.readString();
        model.errorType = (PostErrorCode) source.readSerializable();
        model.errorMessage = source.readString();
        return model;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a PostParams array whose slots are all null.
        return new PostParams[size];
    }
}

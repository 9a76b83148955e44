/*
 * Holds a user's mid string and converts it to and from a Parcel and JSON; the Parcel form is that
 * one string, with no superclass part written or read.
 */
package jp.quatenex.linealbum.android.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

import org.json.JSONObject;

import unnamed.JsonModel;

public class UserModel extends AbstractBaseModel implements Parcelable, JsonModel {

    private static final long serialVersionUID = -1149259453674560715L;
    public static final Parcelable.Creator CREATOR = new UserModelCreator();
    public String mid;

    public UserModel() {
        mid = "";
    }

    public UserModel(Parcel parcel) {
        mid = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mid);
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        // optString returns "" when "mid" is missing, so a non-null object without it clears mid,
        // while a null object leaves mid as it was.
        if (jsonobject != null)
            mid = jsonobject.optString("mid");
    }

    public static UserModel newFromJson(JSONObject jsonobject) {
        UserModel usermodel = new UserModel();
        usermodel.parseJson(jsonobject);
        return usermodel;
    }
}

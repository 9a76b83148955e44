/*
 * Holds one string of exif content for a photo and moves it through a Parcel, after the
 * superclass's fields, or fills it from a JSON object; an instance counts as empty when content is
 * the empty string, as it is after the default constructor.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linecafe.android.api.model.AbstractStatusHolderModel;

import org.json.JSONObject;

import unnamed.JsonModel;

public class ExifItemModel extends AbstractStatusHolderModel implements Parcelable, JsonModel, Cloneable {

    private static final long serialVersionUID = -2861950255718205579L;
    public static final Parcelable.Creator CREATOR = new ExifItemCreator();
    public String content;

    public ExifItemModel() {
        content = "";
    }

    public ExifItemModel(Parcel parcel) {
        super(parcel);
        content = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(content);
    }

    @Override
    public final boolean isEmpty() {
        if (content.equals(""))
            return true;
        else
            return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ExifItemModel) super.clone();
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        // optString gives "" when the key is missing, so a non-null object without "content"
        // resets content and the item becomes empty, while a null object leaves content unchanged.
        if (jsonobject != null)
            content = jsonobject.optString("content");
    }

    public static ExifItemModel newFromJson(JSONObject jsonobject) {
        ExifItemModel exifitemmodel = new ExifItemModel();
        exifitemmodel.parseJson(jsonobject);
        return exifitemmodel;
    }
}

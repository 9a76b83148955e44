/*
 * Describes one photo of an album, with its owner and exif as nested models, and converts it to
 * and from a Parcel and a JSON object. The Parcel constructor and writeToParcel handle the same
 * fields in the same order after the superclass part, with owner and exif going through writeValue
 * and readValue; PhotoRequestModel appends its own fields after these. parseJson fills fields key
 * by key, and newFromJson runs it on a fresh default instance. A photoId of 0 marks the item as
 * empty.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linealbum.android.api.model.album.ExifItemModel;
import jp.quatenex.linealbum.android.api.model.user.UserModel;
import jp.quatenex.linecafe.android.api.model.AbstractStatusHolderModel;

import org.json.JSONObject;

import unnamed.ModelStatus;
import unnamed.JsonModel;
import unnamed.NumberParser;

public class PhotoItemModel extends AbstractStatusHolderModel implements Parcelable, JsonModel, Cloneable {

    private static final long serialVersionUID = -2861950255718205579L;
    public static final Parcelable.Creator CREATOR = new PhotoItemCreator();
    public long albumId;
    public String caption;
    public ExifItemModel exif;
    public int height;
    public String oid;
    public UserModel owner;
    public long photoId;
    public long shotTime;
    public int width;

    /**
     * Defaults give non-null strings and nested models, so caption, owner.mid or exif.content can
     * be read without null checks.
     */
    public PhotoItemModel() {
        photoId = 0L;
        albumId = 0L;
        shotTime = 0L;
        oid = "";
        caption = "";
        height = 0;
        width = 0;
        owner = new UserModel();
        exif = new ExifItemModel();
    }

    /**
     * Reads in exactly the order writeToParcel writes, so moving one read shifts every field after
     * it. readValue needs the nested model's class loader to rebuild it, and Class.cast throws if
     * the value is of another class.
     */
    public PhotoItemModel(Parcel parcel) {
        super(parcel);
        photoId = parcel.readLong();
        albumId = parcel.readLong();
        shotTime = parcel.readLong();
        oid = parcel.readString();
        caption = parcel.readString();
        height = parcel.readInt();
        width = parcel.readInt();
        owner = (UserModel) UserModel.class.cast(parcel.readValue(jp.quatenex.linealbum.android.api.model.user.UserModel.class.getClassLoader()));
        exif = (ExifItemModel) ExifItemModel.class.cast(parcel.readValue(jp.quatenex.linealbum.android.api.model.album.ExifItemModel.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(photoId);
        parcel.writeLong(albumId);
        parcel.writeLong(shotTime);
        parcel.writeString(oid);
        parcel.writeString(caption);
        parcel.writeInt(height);
        parcel.writeInt(width);
        parcel.writeValue(owner);
        parcel.writeValue(exif);
    }

    @Override
    public final boolean isEmpty() {
        if (0L == photoId)
            return true;
        else
            return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (PhotoItemModel) super.clone();
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        // Only keys present in the JSON overwrite fields. Absent keys keep their current values,
        // so parseJson can update an item that is already filled.
        if (jsonobject != null) {
            // optString turns a JSON number or string alike into text, which NumberParser then
            // parses with 0 as the second argument; for example, both "id":"42" and "id":42 give
            // photoId 42.
            if (jsonobject.has("id"))
                photoId = NumberParser.parseLong(jsonobject.optString("id"), 0L);
            if (jsonobject.has("albumId"))
                albumId = NumberParser.parseLong(jsonobject.optString("albumId"), 0L);
            if (jsonobject.has("shotted"))
                shotTime = NumberParser.parseLong(jsonobject.optString("shotted"), 0L);
            if (jsonobject.has("oid"))
                oid = jsonobject.optString("oid");
            if (jsonobject.has("caption"))
                caption = jsonobject.optString("caption");
            if (jsonobject.has("height"))
                height = NumberParser.parseInt(jsonobject.optString("height"), 0);
            if (jsonobject.has("width"))
                width = NumberParser.parseInt(jsonobject.optString("width"), 0);
            if (jsonobject.has("status"))
                status = ModelStatus.valueOf(jsonobject.optString("status"));
            // created, modified and status set fields held by the superclass.
            if (jsonobject.has("created"))
                createdTime = NumberParser.parseLong(jsonobject.optString("created"), 0L);
            if (jsonobject.has("modified"))
                modifiedTime = NumberParser.parseLong(jsonobject.optString("modified"), 0L);
            // optJSONObject gives null when the value is not an object, and newFromJson then
            // returns a default model, so owner and exif are never set to null here.
            if (jsonobject.has("owner"))
                owner = UserModel.newFromJson(jsonobject.optJSONObject("owner"));
            if (jsonobject.has("exif"))
                exif = ExifItemModel.newFromJson(jsonobject.optJSONObject("exif"));
        }
    }

    /**
     * Keys absent from the JSON keep the constructor defaults; a null object yields an all-default
     * item whose isEmpty is true.
     */
    public static PhotoItemModel newFromJson(JSONObject jsonobject) {
        PhotoItemModel photoitemmodel = new PhotoItemModel();
        photoitemmodel.parseJson(jsonobject);
        return photoitemmodel;
    }
}

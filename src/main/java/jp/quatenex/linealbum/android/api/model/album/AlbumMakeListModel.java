/*
 * Parses a JSON object with a required items array into AlbumItemModel objects and writes that
 * list to a Parcel.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonModel;

public class AlbumMakeListModel extends AbstractBaseModel implements Parcelable,
		JsonModel {
	private static final long serialVersionUID = -6778793737578937397L;

	public static final Parcelable.Creator CREATOR = new AlbumMakeListCreator();

	public ArrayList items = new ArrayList();

	public AlbumMakeListModel() {
	}

	/**
	 * The byte argument is not used; this constructor builds the same empty list as the
	 * no-argument one.
	 */
	public AlbumMakeListModel(byte ignored) {
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeTypedList(items);
	}

	@Override
	public final void parseJson(JSONObject jsonobject) throws JSONException {

		if (jsonobject == null) {
			return;
		}

		// getJSONArray throws JSONException when items is missing or not an array, while
		// AlbumListModel skips missing arrays; parsed albums are appended to the existing list.
		JSONArray jsonarray = jsonobject.getJSONArray("items");
		int i = jsonarray.length();

		for (int j = 0; j < i; j++) {
			AlbumItemModel albumitemmodel = AlbumItemModel
					.fromJson(jsonarray.getJSONObject(j));
			items.add(albumitemmodel);
		}

	}

	public static AlbumMakeListModel fromJson(JSONObject jsonobject)
			throws JSONException {
		AlbumMakeListModel albummakelistmodel = new AlbumMakeListModel();
		albummakelistmodel.parseJson(jsonobject);
		return albummakelistmodel;
	}

}

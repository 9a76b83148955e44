/*
 * Holds one album as parsed from the server's JSON and passes it between Android components as a
 * Parcelable. parseJson sets fields only for keys that are present, and it appends to the photo,
 * deleted-photo, poster and recent-photo lists; fromJson runs it on a new object. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The read state and
 * the list of new photos both measure times against viewedTime.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.gallery.android.media.ParcelUtils;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.user.UserModel;
import jp.quatenex.linecafe.android.api.model.AbstractStatusHolderModel;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ModelStatus;
import unnamed.JsonModel;
import unnamed.NumberParser;

public class AlbumItemModel extends AbstractStatusHolderModel implements Parcelable,
		JsonModel, Cloneable, AlbumIdHolder {
	private static final long serialVersionUID = -2861950255718205579L;

	public static final Parcelable.Creator CREATOR = new AlbumItemCreator();

	public long position;

	public long sortOrder;

	/**
	 * Any non-zero value counts as selected; AlbumListModel.replaceItems carries this value over
	 * to refreshed albums that have the same id.
	 */
	public int selectState = 0;

	public long id; // Album Id

	/**
	 * Timestamp of the latest post, or 0 when nothing has been posted; isRead compares it with
	 * viewedTime, and getId returns it in place of createdTime.
	 */
	public long lastPosted;

	public String title; // Album title

	public String duplicatedTitleMessage;

	public PhotoItemModel mainPhoto; // main photo

	public boolean newFlag; // new album flag

	public UserModel owner; // Album owner

	public int photoCount; // total photo count

	/**
	 * Holds PhotoItemModel objects; each photo parsed here gets this album's id as its albumId.
	 */
	public ArrayList photos;

	public int postedUserCount; // total user count

	public ArrayList postedUsers;

	public ArrayList recentPhotos; // recent photos

	public ArrayList deletedPhotos;

	public int photoCountLimit;

	public int albumCountLimit;

	public boolean hidden;

	public boolean locked;

	public boolean enabled;

	/**
	 * A value of 0 means the album was never viewed, and then getNewPhotos returns nothing.
	 */
	public long viewedTime;

	/** When photos of the album were last saved on the device (0: never). */
	public long savedTime;

	/** Where the server's list ended, from the reply's headers: the next request goes on from here. */
	public long lastId;

	public long lastModifiedId;

	/** Keeps the list row's leading upload placeholder after the upload has gone (off: it is dropped). */
	public boolean keepPlaceholder;

	public final boolean isSelected() {
		return selectState != 0;
	}

	/** The user has looked at the album since its last post. */
	public final boolean isRead() {
		// Example: viewedTime 2000 with lastPosted 1500 counts as read, and so does a new album
		// with both at 0.
		return viewedTime >= lastPosted;
	}

	/**
	 * A new album has id 0, so isEmpty is true until an id is set or parsed; enabled starts true,
	 * and every other field starts empty or zero.
	 */
	public AlbumItemModel() {
		id = 0L;
		lastPosted = 0L;
		title = "";
		duplicatedTitleMessage = "";
		mainPhoto = new PhotoItemModel();
		newFlag = false;
		owner = new UserModel();
		photoCount = 0;
		photos = new ArrayList();
		postedUserCount = 0;
		postedUsers = new ArrayList();
		recentPhotos = new ArrayList();
		deletedPhotos = new ArrayList();
		photoCountLimit = 0;
		albumCountLimit = 0;
		selectState = 0;
		hidden = false;
		locked = false;
		enabled = true;
		viewedTime = 0;
	}

	/**
	 * Reads the parent's part first and then the fields in the same order writeToParcel writes
	 * them, so any change must be made on both sides. position, sortOrder, savedTime, lastId,
	 * lastModifiedId and keepPlaceholder are not in the parcel and keep their field defaults.
	 */
	public AlbumItemModel(Parcel parcel) {
		super(parcel);
		id = parcel.readLong();
		lastPosted = parcel.readLong();
		title = parcel.readString();
		duplicatedTitleMessage = parcel.readString();
		mainPhoto = (PhotoItemModel) PhotoItemModel.class
				.cast(parcel.readValue(PhotoItemModel.class.getClassLoader()));
		newFlag = ParcelUtils.toBoolean(parcel.readByte());
		owner = (UserModel) UserModel.class.cast(parcel
				.readValue(UserModel.class.getClassLoader()));
		photoCount = parcel.readInt();
		photos = new ArrayList();
		parcel.readTypedList(photos, PhotoItemModel.CREATOR);
		postedUserCount = parcel.readInt();
		postedUsers = new ArrayList();
		parcel.readTypedList(postedUsers, UserModel.CREATOR);
		recentPhotos = new ArrayList();
		deletedPhotos = new ArrayList();
		parcel.readTypedList(recentPhotos, PhotoItemModel.CREATOR);
		parcel.readTypedList(deletedPhotos, PhotoItemModel.CREATOR);
		photoCountLimit = parcel.readInt();
		albumCountLimit = parcel.readInt();
		selectState = parcel.readInt();
		hidden = ParcelUtils.toBoolean(parcel.readByte());
		locked = ParcelUtils.toBoolean(parcel.readByte());
		enabled = ParcelUtils.toBoolean(parcel.readByte());
		viewedTime = parcel.readLong();
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(id);
		parcel.writeLong(lastPosted);
		parcel.writeString(title);
		parcel.writeString(duplicatedTitleMessage);
		parcel.writeValue(mainPhoto);
		parcel.writeByte(ParcelUtils.toByte(newFlag));
		parcel.writeValue(owner);
		parcel.writeInt(photoCount);
		parcel.writeTypedList(photos);
		parcel.writeInt(postedUserCount);
		parcel.writeTypedList(postedUsers);
		parcel.writeTypedList(recentPhotos);
		parcel.writeTypedList(deletedPhotos);
		parcel.writeInt(photoCountLimit);
		parcel.writeInt(albumCountLimit);
		parcel.writeInt(selectState);
		parcel.writeByte(ParcelUtils.toByte(hidden));
		parcel.writeByte(ParcelUtils.toByte(locked));
		parcel.writeByte(ParcelUtils.toByte(enabled));
		parcel.writeLong(viewedTime);
	}

	@Override
	public final long getId() {
		// Returns a timestamp, not the album id: lastPosted when it is set, otherwise the parent's
		// createdTime. Example: lastPosted 0 and createdTime 900 give 900.
		if (lastPosted != 0) {
			return lastPosted;
		}
		return createdTime;
	}

	@Override
	public boolean isEmpty() {
		boolean flag;

		// Emptiness depends only on the id: an album with id 0 is empty, whatever else it holds.
		if (0L == id) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Nothing is copied here beyond what the parent's clone does; this method does not
		// duplicate the lists.
		return super.clone();
	}

	@Override
	public final void parseJson(JSONObject jsonobject) {

		if (jsonobject == null) {
			return;
		}
		// Each field is overwritten only when its key is present, so missing keys keep the values
		// already on the object. Numbers are read as strings and parsed with 0 passed as the
		// default.
		if (jsonobject.has("created")) {
			createdTime = NumberParser.parseLong(jsonobject.optString("created"), 0L);
		}

		if (jsonobject.has("modified")) {
			modifiedTime = NumberParser.parseLong(jsonobject.optString("modified"), 0L);
		}

		if (jsonobject.has("status")) {
			status = ModelStatus.valueOf(jsonobject.optString("status"));
		}

		// id is parsed before the photos array below, so each photo gets the id from this same
		// JSON when the JSON carries one.
		if (jsonobject.has("id")) {
			id = NumberParser.parseLong(jsonobject.optString("id"), 0L);
		}
		if (jsonobject.has("title")) {
			title = jsonobject.optString("title");
		}
		if (jsonobject.has("duplicatedTitleMessage")) {
			duplicatedTitleMessage = jsonobject
					.optString("duplicatedTitleMessage");
		}
		if (jsonobject.has("newFlag")) {
			newFlag = jsonobject.optBoolean("newFlag");
		}
		if (jsonobject.has("photoCount")) {
			photoCount = NumberParser.parseInt(jsonobject.optString("photoCount"),
					0);
		}
		if (jsonobject.has("lastPosted")) {
			lastPosted = NumberParser.parseLong(jsonobject.optString("lastPosted"),
					0L);
		}
		if (jsonobject.has("postedUserCount")) {
			postedUserCount = NumberParser.parseInt(jsonobject
					.optString("postedUserCount"), 0);
		}
		if (jsonobject.has("photoCountLimit")) {
			photoCountLimit = NumberParser.parseInt(jsonobject
					.optString("photoCountLimit"), 0);
		}
		if (jsonobject.has("albumCountLimit")) {
			albumCountLimit = NumberParser.parseInt(jsonobject
					.optString("albumCountLimit"), 0);
		}
		if (jsonobject.has("owner")) {
			owner = UserModel.newFromJson(jsonobject.optJSONObject("owner"));
		}
		if (jsonobject.has("mainPhoto")) {
			mainPhoto = PhotoItemModel.newFromJson(jsonobject
					.optJSONObject("mainPhoto"));
		}
		// The four arrays are appended to the existing lists instead of replacing them.
		if (jsonobject.has("photos")) {
			JSONArray jsonarray = jsonobject.optJSONArray("photos");
			int k = jsonarray.length();
			for (int l = 0; l < k; l++) {
				PhotoItemModel photoitemmodel = PhotoItemModel
						.newFromJson(jsonarray.optJSONObject(l));
				photoitemmodel.albumId = id;
				photos.add(photoitemmodel);
			}

		}
		if (jsonobject.has("deletedPhotos")) {
			JSONArray jsonarray1 = jsonobject.optJSONArray("deletedPhotos");
			int i1 = jsonarray1.length();
			for (int j1 = 0; j1 < i1; j1++) {
				JSONObject jsonobject2 = jsonarray1.optJSONObject(j1);
				deletedPhotos.add(PhotoItemModel.newFromJson(jsonobject2));
			}

		}
		if (jsonobject.has("postedUsers")) {
			JSONArray jsonarray2 = jsonobject.optJSONArray("postedUsers");
			int k1 = jsonarray2.length();
			for (int l1 = 0; l1 < k1; l1++) {
				JSONObject jsonobject3 = jsonarray2.optJSONObject(l1);
				postedUsers.add(UserModel.newFromJson(jsonobject3));
			}

		}
		if (jsonobject.has("recentPhotos")) {
			JSONArray jsonarray3 = jsonobject.optJSONArray("recentPhotos");
			int i2 = jsonarray3.length();
			for (int j2 = 0; j2 < i2; j2++) {
				JSONObject jsonobject4 = jsonarray3.optJSONObject(j2);
				recentPhotos.add(PhotoItemModel.newFromJson(jsonobject4));
			}

		}
	}

	public static AlbumItemModel fromJson(JSONObject jsonobject) {
		AlbumItemModel albumitemmodel = new AlbumItemModel();
		albumitemmodel.parseJson(jsonobject);
		return albumitemmodel;
	}

	/**
	 * Collects each photo's photoId in list order, and returns a new empty list when photos is
	 * null or empty.
	 */
	public final ArrayList getPhotoIds() {
		ArrayList arraylist = new ArrayList();
		if (photos != null && !photos.isEmpty()) {
			PhotoItemModel photoitemmodel;
			for (Iterator iterator = photos.iterator(); iterator.hasNext(); arraylist
					.add(Long.valueOf(photoitemmodel.photoId)))
				photoitemmodel = (PhotoItemModel) iterator.next();

		}
		return arraylist;
	}

	public final ArrayList getNewPhotos() {
		ArrayList arraylist = new ArrayList();
		// Returns a new empty list for an album with no id or one never viewed. Example: with
		// viewedTime 1000 and photos created at 900, 1000 and 1200, only the 1200 photo is
		// returned, because the comparison is strict.
		if (id != 0L && viewedTime != 0L) {
			Iterator iterator = photos.iterator();
			do {
				if (!iterator.hasNext())
					break;
				PhotoItemModel photoitemmodel = (PhotoItemModel) iterator
						.next();
				if (photoitemmodel.createdTime > viewedTime)
					arraylist.add(photoitemmodel);
			} while (true);
		}
		return arraylist;
	}
}

/*
 * Extends AlbumItemModel with request data and a Parcel layout of its own: the constructor reads,
 * and writeToParcel writes, its own field sequence instead of the parent's, and photos comes back
 * as PhotoRequestModel objects. isEmpty is redefined to look at photos instead of the id.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.quatenex.gallery.android.media.ParcelUtils;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoRequestModel;
import jp.quatenex.linealbum.android.api.model.user.UserModel;

import unnamed.ClassNamer;

/**
 * Album variant used for requests: where the photos go (album, group and home ids, the uploader
 * and the upload type), the photo requests in photos, a second title, a message and a
 * notification flag.
 */
public class AlbumRequestModel extends AlbumItemModel {
	private static final long serialVersionUID = 6633378431533385310L;

	public static final Parcelable.Creator CREATOR = new AlbumRequestCreator();

	public long albumId;

	public String groupId;

	public String homeId;

	/** The uploader's user id. */
	public String mid;

	public String uploadType;

	public boolean shareToHome;

	public String title2;

	public String message;

	public boolean sendNotification;

	@Override
	public String toString() {
		return ClassNamer.describe(this);
	}

	/**
	 * The implicit AlbumItemModel constructor runs first, so fields not set here, such as
	 * deletedPhotos, duplicatedTitleMessage and enabled, keep the values it gave them.
	 */
	public AlbumRequestModel() {
		id = 0L;
		title = "";
		mainPhoto = new PhotoItemModel();
		newFlag = false;
		owner = new UserModel();
		photoCount = 0;
		photos = new ArrayList();
		postedUserCount = 0;
		postedUsers = new ArrayList();
		recentPhotos = new ArrayList();
		title2 = "";
		message = "";
		sendNotification = false;
	}

	/**
	 * Fields outside this sequence, including lastPosted, viewedTime, deletedPhotos, hidden,
	 * locked and enabled, keep what the implicit AlbumItemModel constructor set. The read order
	 * must match writeToParcel exactly.
	 */
	public AlbumRequestModel(Parcel parcel) {
		id = parcel.readLong();
		title = parcel.readString();
		mainPhoto = (PhotoItemModel) PhotoItemModel.class
				.cast(parcel.readValue(PhotoItemModel.class.getClassLoader()));
		newFlag = ParcelUtils.toBoolean(parcel.readByte());
		owner = (UserModel) UserModel.class.cast(parcel.readValue(UserModel.class.getClassLoader()));
		photoCount = parcel.readInt();
		photos = new ArrayList();
		// photos is read with PhotoRequestModel.CREATOR, while recentPhotos below uses
		// PhotoItemModel.CREATOR.
		parcel.readTypedList(photos, PhotoRequestModel.CREATOR);
		postedUserCount = parcel.readInt();
		postedUsers = new ArrayList();
		parcel.readTypedList(postedUsers, UserModel.CREATOR);
		recentPhotos = new ArrayList();
		parcel.readTypedList(recentPhotos, PhotoItemModel.CREATOR);
		title2 = parcel.readString();
		message = parcel.readString();
		sendNotification = ParcelUtils.toBoolean(parcel.readByte());
		albumId = parcel.readLong();
		groupId = parcel.readString();
		homeId = parcel.readString();
		mid = parcel.readString();
		uploadType = parcel.readString();
		shareToHome = ParcelUtils.toBoolean(parcel.readByte());
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(id);
		parcel.writeString(title);
		parcel.writeValue(mainPhoto);
		parcel.writeByte(ParcelUtils.toByte(newFlag));
		parcel.writeValue(owner);
		parcel.writeInt(photoCount);
		parcel.writeTypedList(photos);
		parcel.writeInt(postedUserCount);
		parcel.writeTypedList(postedUsers);
		parcel.writeTypedList(recentPhotos);
		parcel.writeString(title2);
		parcel.writeString(message);
		parcel.writeByte(ParcelUtils.toByte(sendNotification));
		parcel.writeLong(albumId);
		parcel.writeString(groupId);
		parcel.writeString(homeId);
		parcel.writeString(mid);
		parcel.writeString(uploadType);
		parcel.writeByte(ParcelUtils.toByte(shareToHome));
	}

	@Override
	public final boolean isEmpty() {
		// Example: a request with id 5 and no photos is empty, while one with id 0 and one photo
		// is not.
		return photos == null || photos.size() == 0;
	}
}

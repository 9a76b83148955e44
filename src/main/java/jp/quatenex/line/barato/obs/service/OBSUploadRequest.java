/*
 * Carries one upload as a Parcelable: destination key, image type, source URI and local copy path,
 * plus flags, a message id and an object id. createMessageUpload derives the key and local path
 * from one path string. The private constructor fixes flags to 1, messageId to 0 and objectId to
 * null, so these requests report isCompressed true. Fields are final and go through a Parcel in
 * one fixed order.
 */
package jp.quatenex.line.barato.obs.service;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

public class OBSUploadRequest implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new OBSUploadRequestCreator();

	public final Uri uri;
	public final long messageId;
	public final int flags;
	public final String objectId;
	public final ImageType type;
	public final String localPath;
	public final String key;

	public final boolean isCompressed()
	{
		// Tests bit 1 of flags.
		return (flags & 1) == 1;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(key);
		// Ordinal encoding: sender and receiver must share ImageType's constant order.
		dest.writeInt(type.ordinal());
		dest.writeParcelable(uri, flags);
		dest.writeString(localPath);
		dest.writeInt(this.flags);
		dest.writeLong(messageId);
		dest.writeString(objectId);
	}

	private OBSUploadRequest(String key, ImageType type, Uri uri, String localPath)
	{
		this.key = key;
		this.type = type;
		this.uri = uri;
		this.localPath = localPath;
		flags = 1;
		messageId = 0L;
		objectId = null;
	}

	OBSUploadRequest(Parcel source)
	{
		key = source.readString();
		type = ImageType.values()[source.readInt()];
		// The class loader is passed so the Uri can be unparcelled.
		uri = source.readParcelable(getClass().getClassLoader());
		localPath = source.readString();
		flags = source.readInt();
		messageId = source.readLong();
		objectId = source.readString();
	}

	public static final OBSUploadRequest createMessageUpload(String path, Uri imageUri)
	{
		String key = ObsUrlBuilder.buildMyhomeImageUrl(path, false);
		ImageType type = ImageType.IMAGE_MESSAGE_MYHOME;
		// The local copy is the non-preview file, matching the non-preview key built above.
		String localPath = ChatDirectoryUtils.getMyhomeImageFile(path, false).getAbsolutePath();
		return new OBSUploadRequest(key, type, imageUri, localPath);
	}

}

/*
 * Describes one image download as a Parcelable, built through static factories that derive a
 * lookup key, an image type and flag bits from their arguments. The key alone decides equality and
 * hashing, so requests with the same key collapse in sets and maps even though each instance gets
 * its own random id. writeToParcel and the Parcel constructor must handle fields in the same
 * order.
 */
package jp.quatenex.line.barato.obs.service;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

import jp.quatenex.line.barato.obs.ImageType;

public class OBSDownloadRequest implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new OBSDownloadRequestCreator();
	/**
	 * Identity of the request: equals and hashCode use only this field.
	 */
	private String key;
	private ImageType type;
	private String resourceId;
	private String remotePath;
	private String localPath;
	private long uniqueId;
	private String extra;
	/**
	 * The factories set bit 1 or bit 2 depending on isPreview; bit 4 marks high quality and bit 8
	 * marks public.
	 */
	private int flags;
	private boolean isFromUri;

	public final String getKey()
	{
		return key;
	}

	public final ImageType getType()
	{
		return type;
	}

	public final String getResourceId()
	{
		return resourceId;
	}

	public final String getLocalPath()
	{
		return localPath;
	}

	public final String getRemotePath()
	{
		return remotePath;
	}

	public final long getId()
	{
		return uniqueId;
	}

	public final boolean isPreview()
	{
		// Example: createProfileImage with isPreview and isHighQuality both true sets 4|2|8 = 14,
		// so all three checks return true; with both false it sets 1|8 = 9, and only isPublic is
		// true.
		return (flags & 2) == 2;
	}

	public final boolean isHighQuality()
	{
		return (flags & 4) == 4;
	}

	public final boolean isPublic()
	{
		return (flags & 8) == 8;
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
		// The type travels as its ordinal, so sender and receiver must share the same ImageType
		// constant order.
		dest.writeInt(type.ordinal());
		dest.writeString(resourceId);
		dest.writeString(remotePath);
		dest.writeString(localPath);
		dest.writeInt(this.flags);
		dest.writeLong(uniqueId);
		// isFromUri is not written, so an instance rebuilt from a Parcel reports false.
		dest.writeString(extra);
	}

	private OBSDownloadRequest()
	{
		// Random value plus the clock; the long addition wraps silently on overflow.
		uniqueId = new Random().nextLong() + System.currentTimeMillis();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		OBSDownloadRequest other = (OBSDownloadRequest) obj;
		if (key == null)
		{
			if (other.key != null)
			{
				return false;
			}
		}
		else if (!key.equals(other.key))
		{
			return false;
		}
		return true;
	}

	OBSDownloadRequest(Parcel source)
	{
		key = source.readString();
		// An ordinal outside ImageType's range throws ArrayIndexOutOfBoundsException here.
		type = ImageType.values()[source.readInt()];
		resourceId = source.readString();
		remotePath = source.readString();
		localPath = source.readString();
		flags = source.readInt();
		uniqueId = source.readLong();
		extra = source.readString();
	}

	public static final OBSDownloadRequest createProfileImage(String userMid, String picturePath,
			boolean isPreview, boolean isHighQuality)
	{
		OBSDownloadRequest request = new OBSDownloadRequest();
		request.key = ObsUrlBuilder.buildProfileImageUrl(userMid, picturePath, isPreview);
		request.type = isPreview ? ImageType.IMAGE_PROFILE_PREVIEW : ImageType.IMAGE_PROFILE;
		request.resourceId = userMid;
		request.remotePath = picturePath;
		// Preview sets bit 2, otherwise bit 1; bit 8 is set for every profile image.
		request.flags = (isHighQuality ? 4 : 0) | (isPreview ? 2 : 1) | 8;
		return request;
	}

	public static final OBSDownloadRequest createGroupImage(String groupId)
	{
		OBSDownloadRequest request = new OBSDownloadRequest();
		request.key = ObsUrlBuilder.buildGroupImageUrl(groupId, false);
		request.type = ImageType.IMAGE_GROUP;
		request.resourceId = groupId;
		// Group requests never report preview, high quality or public.
		request.flags = 1;
		return request;
	}

	public static final OBSDownloadRequest createMessageImage(String path, boolean isPreview)
	{
		OBSDownloadRequest request = new OBSDownloadRequest();
		request.key = ObsUrlBuilder.buildMyhomeImageUrl(path, isPreview);
		request.type = isPreview ? ImageType.IMAGE_MESSAGE_MYHOME_PREVIEW : ImageType.IMAGE_MESSAGE_MYHOME;
		request.resourceId = path;
		request.flags = isPreview ? 2 : 1;
		return request;
	}

	public final boolean isFromUri()
	{
		return isFromUri;
	}

	public static final OBSDownloadRequest createFromUri(ImageType type, Uri imageUri)
	{
		OBSDownloadRequest request = new OBSDownloadRequest();
		request.key = imageUri.toString();
		request.type = type;
		request.isFromUri = true;
		// The key is the full URI text, and resourceId and flags stay unset.
		return request;
	}

	public static final OBSDownloadRequest createFromKey(ImageType type, String key)
	{
		OBSDownloadRequest request = new OBSDownloadRequest();
		// Prefixing the type keeps the same raw key under different types from comparing equal.
		request.key = type + "_" + key;
		request.resourceId = key;
		request.type = type;
		request.isFromUri = true;
		return request;
	}
}

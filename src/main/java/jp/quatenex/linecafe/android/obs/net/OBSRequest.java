/*
 * Parcelable description of an upload to the object storage server. It holds the upload,
 * object-info and copy URLs, the media type, object id, flag, local file path and size. Subclasses
 * fill the fields through the protected constructor, and withFilePath is overridden to build a
 * usable request. Target type and label are not written to the parcel, so a parcelled copy comes
 * back with target GROUP and a null label.
 */
package jp.quatenex.linecafe.android.obs.net;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linealbum.android.obs.AlbumOBSUploadRequest;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.myhome.writeform.obs.MyHomeOBSUploadRequest;

import jp.quatenex.line.barato.common.access.MediaType;

public class OBSRequest
	implements Parcelable
{
	protected CafeRequestTarget targetType;
	protected String uploadUrl;
	protected String objectInfoUrl;
	protected String copyUrl;
	protected String label;
	protected String objectId;
	protected MediaType uploadType;
	protected String filePath;
	protected int flag;
	protected int size;
	/**
	 * Rebuilds instances through the Parcel constructor.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new OBSRequestCreator();

	public final CafeRequestTarget getTargetType()
	{
		return targetType;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(uploadUrl);
		parcel.writeString(objectInfoUrl);
		parcel.writeString(copyUrl);
		// The media type travels as its ordinal, so the enum order must be the same where the
		// parcel is read; a null uploadType throws here.
		parcel.writeInt(uploadType.ordinal());
		parcel.writeString(objectId);
		parcel.writeInt(flag);
		parcel.writeString(filePath);
		parcel.writeInt(size);
	}

	/**
	 * Fields are read in the order writeToParcel writes them; changing one side without the other
	 * shifts every later field.
	 */
	public OBSRequest(Parcel parcel)
	{
		// Target type is not in the parcel, so it is fixed to GROUP.
		targetType = CafeRequestTarget.GROUP;
		uploadUrl = parcel.readString();
		objectInfoUrl = parcel.readString();
		copyUrl = parcel.readString();
		uploadType = MediaType.values()[parcel.readInt()];
		objectId = parcel.readString();
		flag = parcel.readInt();
		filePath = parcel.readString();
		size = parcel.readInt();
	}

	protected OBSRequest(CafeRequestTarget caferequesttarget)
	{
		targetType = CafeRequestTarget.GROUP;
		targetType = caferequesttarget;
	}

	public static final MyHomeOBSUploadRequest createMyHomeRequest(MediaType mediatype, String s, String s1)
	{
		return MyHomeOBSUploadRequest.create(mediatype, s, s1);
	}

	public static final AlbumOBSUploadRequest createAlbumRequest(MediaType mediatype, String s, String s1, String s2, String s3, int i)
	{
		return AlbumOBSUploadRequest.create(mediatype, s, s1, s2, s3, i);
	}

	public final String getUploadUrl()
	{
		return uploadUrl;
	}

	public final String getObjectInfoUrl()
	{
		return objectInfoUrl;
	}

	public final String getCopyUrl()
	{
		return copyUrl;
	}

	public final String getLabel()
	{
		return label;
	}

	public final String getObjectId()
	{
		return objectId;
	}

	public final MediaType getUploadType()
	{
		return uploadType;
	}

	public final String getFilePath()
	{
		return filePath;
	}

	public OBSRequest withFilePath(String s)
	{
		// The base version returns null; CafeOBSUploadRequest overrides it to build a filled
		// request.
		return null;
	}

	public final int getSize()
	{
		return size;
	}
}

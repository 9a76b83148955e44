/*
 * Builds a request for uploading one file to the album object store. The private constructor
 * derives the upload, object-info and delete endpoints from the API base URL and the ALBUM service
 * and resource paths, takes the copy endpoint from AlbumObsUrls, and stores the object id, file
 * path, key, upload path and size. create is the public way to build one, and withFilePath copies
 * every field into a new instance that differs only in file path. Instances can be written to a
 * Parcel and rebuilt through AlbumOBSUploadRequestCreator, which calls the Parcel constructor.
 */
package jp.quatenex.linealbum.android.obs;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;

import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.ServerEnvironment;

public class AlbumOBSUploadRequest extends OBSRequest implements Parcelable
{
    @Override
    public void writeToParcel(final Parcel parcel, final int flags)
    {
        // OBSRequest state goes into the parcel first, then objectKey and uploadPath, which the
        // Parcel constructor reads back in the same order.
        super.writeToParcel(parcel, flags);
        parcel.writeString(objectKey);
        parcel.writeString(uploadPath);
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcelled contents include no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild instances; the creator calls the
     * package-private Parcel constructor below.
     */
    public static final Parcelable.Creator CREATOR = new AlbumOBSUploadRequestCreator();
    private String objectKey;
    private String uploadPath;

    public final String getObjectKey()
    {
        return objectKey;
    }

    public final String getUploadPath()
    {
        return uploadPath;
    }

    /**
     * Reads in the same order writeToParcel wrote: OBSRequest's state first, then objectKey, then
     * uploadPath. Swapping the two readString calls would swap key and path.
     */
    AlbumOBSUploadRequest(final Parcel parcel)
    {
        super(parcel);
        objectKey = parcel.readString();
        uploadPath = parcel.readString();
    }

    /**
     * Ties every instance, including copies made by withFilePath, to CafeRequestTarget.ALBUM.
     */
    private AlbumOBSUploadRequest()
    {
        super(CafeRequestTarget.ALBUM);
    }

    private AlbumOBSUploadRequest(final MediaType mediaType, final String objectId, final String filePath, final String objectKey, final String uploadPath, final int size)
    {
        this();
        // With base B and ALBUM paths S and R this gives "B/S/R/upload.nhn". The object-info and
        // delete URLs share the same prefix, and copyUrl ends in copy.nhn.
        uploadUrl = (new StringBuilder()).append(ServerEnvironment.getApiBaseUrl()).append("/").append(CafeRequestTarget.ALBUM.getServicePath()).append("/").append(CafeRequestTarget.ALBUM.getResourcePath()).append("/upload.nhn").toString();
        objectInfoUrl = (new StringBuilder()).append(ServerEnvironment.getApiBaseUrl()).append("/").append(CafeRequestTarget.ALBUM.getServicePath()).append("/").append(CafeRequestTarget.ALBUM.getResourcePath()).append("/object_info.nhn").toString();
        copyUrl = AlbumObsUrls.getCopyUrl();
        // label holds the delete endpoint.
        label = (new StringBuilder()).append(ServerEnvironment.getApiBaseUrl()).append("/").append(CafeRequestTarget.ALBUM.getServicePath()).append("/").append(CafeRequestTarget.ALBUM.getResourcePath()).append("/delete.nhn").toString();
        this.uploadType = mediaType;
        this.objectId = objectId;
        flag = 1;
        this.filePath = filePath;
        this.objectKey = objectKey;
        this.uploadPath = uploadPath;
        // the upload type is always forced to an image
        this.uploadType = MediaType.IMAGE;
        this.size = size;
    }

    /**
     * Static factory, because both field-setting constructors are private.
     */
    public static final AlbumOBSUploadRequest create(final MediaType mediaType, final String objectId, final String filePath, final String objectKey, final String uploadPath, final int size)
    {
        return new AlbumOBSUploadRequest(mediaType, objectId, filePath, objectKey, uploadPath, size);
    }

    @Override
    public final OBSRequest withFilePath(final String filePath)
    {
        // The no-argument constructor sets the ALBUM target through the super call, and then each
        // field is copied as is. The URLs are therefore not rebuilt from ServerEnvironment for the
        // copy.
        final AlbumOBSUploadRequest obsuploadrequest = new AlbumOBSUploadRequest();
        obsuploadrequest.uploadUrl = uploadUrl;
        obsuploadrequest.objectInfoUrl = objectInfoUrl;
        obsuploadrequest.copyUrl = copyUrl;
        obsuploadrequest.label = label;
        obsuploadrequest.uploadType = uploadType;
        obsuploadrequest.objectId = objectId;
        obsuploadrequest.flag = flag;
        obsuploadrequest.uploadPath = uploadPath;
        // Only filePath takes the argument; every other field comes from this instance.
        obsuploadrequest.filePath = filePath;
        obsuploadrequest.uploadType = MediaType.IMAGE;
        obsuploadrequest.size = size;
        obsuploadrequest.objectKey = objectKey;
        return obsuploadrequest;
    }



    /** The same request for another object id, e.g. when the first id is taken. */
    public final AlbumOBSUploadRequest withObjectId(final String newObjectId)
    {
        return (AlbumOBSUploadRequest) withFilePath(newObjectId);
    }
}

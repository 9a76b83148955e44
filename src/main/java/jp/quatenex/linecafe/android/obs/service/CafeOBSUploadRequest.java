/*
 * Cafe variant of the upload request that adds a cafe id and name. withFilePath builds the filled
 * request. It copies target, media type, object id, cafe id, cafe name and size, derives the three
 * endpoint URLs from the API base URL and the current group type, and sets flag to 1. Parcelling
 * goes only through the parent, so the cafe id and name are not carried across a parcel, and the
 * parcel constructor sets the target to GROUP.
 */
package jp.quatenex.linecafe.android.obs.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.MessageFormat;

import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;

import unnamed.CafeInitializer;
import jp.quatenex.line.barato.common.access.MediaType;

public class CafeOBSUploadRequest extends OBSRequest
    implements Parcelable
{

    private String cafeId;
    private String cafeName;
    public static final android.os.Parcelable.Creator CREATOR = new CafeOBSUploadRequestCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }

    /**
     * Private; instances come from withFilePath or the parcel constructor.
     */
    private CafeOBSUploadRequest(CafeRequestTarget caferequesttarget)
    {
        super(caferequesttarget);
    }

    public CafeOBSUploadRequest(Parcel parcel)
    {
        super(parcel);
    }

    public final String getCafeId()
    {
        return cafeId;
    }

    public final String getCafeName()
    {
        return cafeName;
    }

    @Override
    public final OBSRequest withFilePath(String filePath)
    {
        CafeRequestTarget caferequesttarget = targetType;
        MediaType mediatype = uploadType;
        String s1 = objectId;
        String s2 = cafeId;
        String s3 = cafeName;
        int i = size;
        CafeOBSUploadRequest request = new CafeOBSUploadRequest(caferequesttarget);
        // The path segment comes from the current stored group type, not from this request's
        // targetType, e.g. segment "g" gives base + "/cafe/g/upload.nhn".
        request.uploadUrl = (new StringBuilder()).append(CafeInitializer.environment.getApiBaseUrl()).append(MessageFormat.format("/cafe/{0}/upload.nhn", new Object[] {
            AppPrefs.getCurrentGroupType().getPathSegment()
        })).toString();
        request.objectInfoUrl = (new StringBuilder()).append(CafeInitializer.environment.getApiBaseUrl()).append(MessageFormat.format("/cafe/{0}/object_info.nhn", new Object[] {
            AppPrefs.getCurrentGroupType().getPathSegment()
        })).toString();
        request.copyUrl = (new StringBuilder()).append(CafeInitializer.environment.getApiBaseUrl()).append(MessageFormat.format("/cafe/{0}/copy.nhn", new Object[] {
            AppPrefs.getCurrentGroupType().getPathSegment()
        })).toString();
        // Only the file path comes from the argument; every other field is copied from this
        // request or derived.
        request.filePath = filePath;
        request.uploadType = mediatype;
        request.objectId = s1;
        // Set to 1 whatever this request's own flag holds.
        request.flag = 1;
        request.cafeId = s2;
        request.cafeName = s3;
        request.size = i;
        return request;
    }
}

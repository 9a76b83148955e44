/*
 * Parcelable pair of a Uri and its OBSCopyInfo. create returns null when both inputs are null.
 * Otherwise it uses the given Uri; failing that, a file Uri built from the info's localPath;
 * failing that, Uri.EMPTY. writeToParcel writes uri and then info, and the reader has to read them
 * back in that order.
 */
package jp.quatenex.myhome.android.activity.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.File;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import unnamed.StringUtils;




public final class OBSCopy
    implements Parcelable
{

    public static final Parcelable.Creator CREATOR = new OBSCopyCreator();
    public Uri uri;
    public OBSCopyInfo info;

    public static OBSCopy create(Uri uri1, OBSCopyInfo obscopyinfo)
    {
        if (uri1 == null && obscopyinfo == null)
        {
            return null;
        }
        OBSCopy obscopy = new OBSCopy();
        Uri uri2;
        if (uri1 != null)
        {
            uri2 = uri1;
        } else
        if (StringUtils.isNotEmpty(obscopyinfo.localPath))
        {
            uri2 = Uri.fromFile(new File(obscopyinfo.localPath));
        } else
        {
            uri2 = Uri.EMPTY;
        }
        obscopy.uri = uri2;
        obscopy.info = obscopyinfo;
        return obscopy;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(uri, i);
        parcel.writeParcelable(info, i);
    }

}

/*
 * Parcelable user profile held in a Bundle with strings under MID, NAME and PROFILE_FILE_PATH,
 * plus the PNG bytes of a bitmap when one is supplied. writeToParcel and the Parcel constructor
 * move the bundle as a whole.
 */
package jp.quatenex.line.barato.access.remote;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserProfileForRemote implements Parcelable
{
    private final Bundle bundle;
    public static final Parcelable.Creator CREATOR = new UserProfileCreator();

    public UserProfileForRemote(Parcel parcel)
    {
        // Must read exactly what writeToParcel wrote: one bundle.
        bundle = parcel.readBundle();
    }

    public UserProfileForRemote(String s, String s1, String s2, Bitmap bitmap)
    {
        bundle = new Bundle();
        bundle.putString("MID", s);
        bundle.putString("NAME", s1);
        bundle.putString("PROFILE_FILE_PATH", s2);
        // Without a bitmap, no PROFILE_IMAGE key is stored. With one, the bitmap is encoded as PNG
        // into memory. PNG is lossless, so the quality value 90 does not change the bytes.
        if(bitmap != null)
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, bytearrayoutputstream);
            bundle.putByteArray("PROFILE_IMAGE", bytearrayoutputstream.toByteArray());
            try
            {
                bytearrayoutputstream.close();
            }
            catch(IOException ioexception) { }
        }
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeBundle(bundle);
    }

    public int describeContents()
    {
        return 0;
    }

}

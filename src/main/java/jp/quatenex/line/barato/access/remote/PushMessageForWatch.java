/*
 * Parcelable push message whose fields all live in one Bundle under fixed string keys. The long
 * constructor fills the bundle, storing the content text, sticker ids and group name only when
 * they are non-null. The parcel constructor reads back the bundle that writeToParcel wrote, so the
 * key set is the whole wire format. toString reads every key back for display and decodes the
 * content type through ContentType.fromCode.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PushMessageForWatch implements Parcelable
{
    /**
     * Sole state. Keys must match exactly between the code that puts values and the code that
     * reads them.
     */
    private final Bundle bundle;
    /**
     * Used by the binder stubs to turn an incoming bundle back into a message.
     */
    public static final Parcelable.Creator CREATOR = new PushMessageForWatchCreator();

    public PushMessageForWatch(String s, long l, String s1, String s2)
    {
        // Text-only message: type TEXT, with no sticker fields, chat id, sender name or group
        // name, and a count and index of 0.
        this(ContentType.TEXT, s, null, null, null, l, s1, s2, null, null, null, 0, 0);
    }

    public PushMessageForWatch(ContentType contenttype, String s, Long _long, Long long1, Long long2, 
            long l, String s1, String s2, String s3, String s4, String s5, 
            int i, int j)
    {
        bundle = new Bundle();
        // contenttype must be non-null. Its code is stored, not its enum name.
        bundle.putString("CONTENTTYPE", contenttype.code);
        bundle.putLong("RECEVIEDTIME", l);
        bundle.putString("RECEVIEDTIMESTR", s1);
        bundle.putString("FROMMID", s2);
        bundle.putString("FROMCHATID", s3);
        bundle.putString("FROMNAME", s4);
        bundle.putInt("TOTALPUSHCOUNT", i);
        bundle.putInt("CURRNETINDEX", j);
        // Optional values are omitted when null rather than stored. A later getLong on a missing
        // sticker key therefore returns 0.
        if(s != null)
            bundle.putString("CONTENT", s);
        if(_long != null)
            bundle.putLong("STICKERID", _long.longValue());
        if(long1 != null)
            bundle.putLong("STICKERPACKAGEID", long1.longValue());
        if(long2 != null)
            bundle.putLong("STICKERPACKAGEVERSION", long2.longValue());
        if(s5 != null)
            bundle.putString("GROUPNAME", s5);
    }

    public PushMessageForWatch(Parcel parcel)
    {
        // Reads the single bundle written by writeToParcel, so the two must stay symmetric.
        bundle = parcel.readBundle();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeBundle(bundle);
    }

    public String toString()
    {
        // Missing longs print as 0 and missing strings as null. An unknown type code prints as
        // UNKNOWN, and the receive time is shown as a locale-formatted date.
        return "CONTENTTYPE=" + ContentType.fromCode(bundle.getString("CONTENTTYPE")).name()
                + ", CONTENT=" + bundle.getString("CONTENT")
                + ", STICKERID=" + bundle.getLong("STICKERID")
                + ", STICKERPACKAGEID=" + bundle.getLong("STICKERPACKAGEID")
                + ", STICKERPACKAGEVERSION=" + bundle.getLong("STICKERPACKAGEVERSION")
                + ", RECEVIEDTIME=" + new Date(bundle.getLong("RECEVIEDTIME")).toLocaleString()
                + ", RECEVIEDTIMESTR=" + bundle.getString("RECEVIEDTIMESTR")
                + ", FROMMID=" + bundle.getString("FROMMID")
                + ", FROMCHATID=" + bundle.getString("FROMCHATID")
                + ", FROMNAME=" + bundle.getString("FROMNAME")
                + ", GROUPNAME=" + bundle.getString("GROUPNAME")
                + ", TOTALPUSHCOUNT=" + bundle.getInt("TOTALPUSHCOUNT")
                + ", CURRNETINDEX=" + bundle.getInt("CURRNETINDEX") + ", ";
    }

}

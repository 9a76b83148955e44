/*
 * Carries a text, a list of OBSCopyInfo entries and a Location between Android components as a
 * Parcelable. The Parcel constructor must read the fields in the order writeToParcel writes them:
 * text, then the copy-info array, then the location.
 */
package jp.quatenex.line.barato.common.access;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.Location;

public class ChatHistoryToNoteInfo implements Parcelable {

    private static String extraKey = "jp.quatenex.line.barato.intent.extras.CHATHISTORYTONOTEINFO";
    /**
     * Android looks this field up by name to rebuild instances from a parcel.
     */
    public static final Creator CREATOR = new ChatHistoryToNoteInfoCreator();
    
    public final String text;
    public final List obsCopyInfos;
    public final Location location;
    
    public ChatHistoryToNoteInfo(String text, Location location, List obsCopyInfos) {
        this.text = text;
        this.location = location;
        this.obsCopyInfos = obsCopyInfos;
    }
    
    public ChatHistoryToNoteInfo(Parcel parcel) {
        final ClassLoader loader = getClass().getClassLoader();
        
        text = parcel.readString();

        Parcelable[] parcelables = parcel.readParcelableArray(loader);
        // A null array read back means the list was null when it was written, so a null list
        // survives the trip.
        if (parcelables != null) {
            obsCopyInfos = new ArrayList();
            
            int length = parcelables.length;
            for (int i = 0; i < length; i++) {
                obsCopyInfos.add((OBSCopyInfo)parcelables[i]);
            }
        }
        else {
            obsCopyInfos = null;
        }
        
        location = parcel.readParcelable(loader);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Null text is written as an empty string, so a parcelled copy holds "" where the original
        // held null.
        parcel.writeString(text != null ? text : "");

        if (obsCopyInfos != null) {
            parcel.writeParcelableArray((Parcelable[])obsCopyInfos.toArray(new OBSCopyInfo[obsCopyInfos.size()]), flags);
        }
        else {
            parcel.writeParcelableArray(null, flags);
        }
        
        parcel.writeParcelable(location, flags);
    }
    
    public String toString() {
        return "text=" + text + " obsCopyInfos=" + obsCopyInfos + " location=" + location;
    }
}

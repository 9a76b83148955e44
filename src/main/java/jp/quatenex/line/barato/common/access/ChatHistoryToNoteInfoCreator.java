/*
 * Rebuilds ChatHistoryToNoteInfo from a parcel through its Parcel constructor, and makes typed
 * arrays of it for Android's Parcelable machinery.
 */
package jp.quatenex.line.barato.common.access;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatHistoryToNoteInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        return new ChatHistoryToNoteInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new ChatHistoryToNoteInfo[size];
    }
}

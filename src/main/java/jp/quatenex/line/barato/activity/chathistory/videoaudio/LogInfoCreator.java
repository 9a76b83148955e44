package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a media log entry from a parcel.
 */
final class LogInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OfficialAccountMediaLogger.LogInfo(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OfficialAccountMediaLogger.LogInfo[size];
    }
}

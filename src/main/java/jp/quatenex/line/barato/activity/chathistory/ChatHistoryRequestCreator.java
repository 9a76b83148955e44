/*
 * Parcelable creator that rebuilds a ChatHistoryRequest through its Parcel constructor and
 * allocates typed ChatHistoryRequest arrays.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatHistoryRequestCreator
    implements Parcelable.Creator
{

    ChatHistoryRequestCreator()
    {
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ChatHistoryRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ChatHistoryRequest(parcel);
    }
}

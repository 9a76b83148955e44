/*
 * Client-side proxy that turns each callback method into a one-way binder transaction on the
 * wrapped IBinder. Every call obtains a Parcel, writes the interface token and then the arguments
 * in a fixed order, and transacts with a code that LineAccessForWatchCallbackStub.onTransact
 * switches on. The parcel is recycled in finally. Because the calls are one-way, no reply parcel
 * is used and the caller does not wait for the receiver.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class LineAccessForWatchCallbackProxy
    implements LineAccessForWatchCallback
{
    /**
     * Target of every transact and the value returned by asBinder.
     */
    private IBinder remote;

    LineAccessForWatchCallbackProxy(IBinder ibinder)
    {
        remote = ibinder;
    }

    public final IBinder asBinder()
    {
        return remote;
    }

    public final void onCount(int i)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            parcel.writeInt(i);
            // Code 2 pairs with the stub's onCount case. Flag 1 is IBinder.FLAG_ONEWAY, so the
            // reply is null and transact returns without waiting.
            remote.transact(2, parcel, null, 1);
        }
        finally
        {
            // Recycled in finally, so the pooled Parcel goes back even when transact throws
            // RemoteException.
            parcel.recycle();
        }
    }

    public final void onNotify(String s, String s1, String s2)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            parcel.writeString(s);
            parcel.writeString(s1);
            parcel.writeString(s2);
            remote.transact(4, parcel, null, 1);
        }
        finally
        {
            parcel.recycle();
        }
    }

    public final void onPushMessage(PushMessageForWatch pushmessageforwatch)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            // A leading int marks presence: 1 followed by the message's bundle, or 0 alone for
            // null, which the stub reads back as null.
            if(pushmessageforwatch != null)
            {
                parcel.writeInt(1);
                pushmessageforwatch.writeToParcel(parcel, 0);
            } else
            {
                parcel.writeInt(0);
            }
            remote.transact(1, parcel, null, 1);
        }
        finally
        {
            parcel.recycle();
        }
    }

    public final void onReceipt(long l, long l1, long l2, String s)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            parcel.writeLong(l);
            parcel.writeLong(l1);
            parcel.writeLong(l2);
            parcel.writeString(s);
            // The three longs and then the string must stay in the order the stub reads them for
            // code 3.
            remote.transact(3, parcel, null, 1);
        }
        finally
        {
            parcel.recycle();
        }
    }
}

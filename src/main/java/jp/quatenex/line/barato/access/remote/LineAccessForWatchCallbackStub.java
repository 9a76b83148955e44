/*
 * Receiver side of the watch callback interface: subclasses implement the four event methods, and
 * onTransact unpacks each incoming transaction into one call. asInterface gives callers a
 * LineAccessForWatchCallback for a binder. That is either the local object itself or a
 * LineAccessForWatchCallbackProxy that forwards calls over binder.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LineAccessForWatchCallbackStub extends Binder
    implements LineAccessForWatchCallback
{

    public LineAccessForWatchCallbackStub()
    {
    }

    public static LineAccessForWatchCallback asInterface(IBinder ibinder)
    {
        // A null binder yields a null callback rather than a proxy.
        if(ibinder == null)
            return null;
        // An object attached under this descriptor in the same process is used directly. Any other
        // binder gets a proxy.
        IInterface iinterface = ibinder.queryLocalInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
        if(iinterface != null && (iinterface instanceof LineAccessForWatchCallback))
            return (LineAccessForWatchCallback)iinterface;
        else
            return new LineAccessForWatchCallbackProxy(ibinder);
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean flag = true;
        switch(i)
        {
        default:
            // Unknown codes go to Binder.onTransact, whose result becomes the return value.
            flag = super.onTransact(i, parcel, parcel1, j);
            break;

        // Interface-descriptor query: replies with the descriptor string.
        case 1598968902: 
            parcel1.writeString("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            break;

        case 1: // '\001'
            // enforceInterface checks the token the proxy wrote and throws SecurityException on a
            // mismatch before any argument is read.
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            PushMessageForWatch pushmessageforwatch;
            // 0 means the sender passed null. Otherwise the message is rebuilt from its bundle
            // through CREATOR.
            if(parcel.readInt() != 0)
                pushmessageforwatch = (PushMessageForWatch)PushMessageForWatch.CREATOR.createFromParcel(parcel);
            else
                pushmessageforwatch = null;
            onPushMessage(pushmessageforwatch);
            break;

        case 2: // '\002'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            onCount(parcel.readInt());
            break;

        case 3: // '\003'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            // Java evaluates arguments left to right, so the three longs and the string are read
            // in the order the proxy wrote them.
            onReceipt(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString());
            break;

        case 4: // '\004'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatchCallback");
            onNotify(parcel.readString(), parcel.readString(), parcel.readString());
            break;
        }
        return flag;
    }
}

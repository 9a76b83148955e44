/*
 * Receiver side of the payment callback interface. asInterface hands out the local object or an
 * ILinePayAccessCallbackProxy, and onTransact decodes codes 1 to 4 into onProgress,
 * onResultDetail, onUserResult and onResult. Booleans arrive as ints, and any nonzero value counts
 * as true. Each case reads fields in the exact order the sender writes them, so adding a parameter
 * means changing both ends together.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LinePayAccessCallbackStub extends Binder
    implements LinePayAccessCallback
{

    public LinePayAccessCallbackStub()
    {
    }

    public static LinePayAccessCallback asInterface(IBinder ibinder)
    {
        if(ibinder == null)
            return null;
        IInterface iinterface = ibinder.queryLocalInterface("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
        // Same-process callers get the object itself, and others get a proxy around the binder.
        if(iinterface != null && (iinterface instanceof LinePayAccessCallback))
            return (LinePayAccessCallback)iinterface;
        else
            return new ILinePayAccessCallbackProxy(ibinder);
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        // Stays true for every handled code and also serves as the true value assigned to the
        // decoded booleans. Only the default branch can change it.
        boolean flag = true;
        // Starts false, so a zero flag in case 2 reaches onResultDetail as false.
        boolean flag1 = false;
        switch(i)
        {
        default:
            flag = super.onTransact(i, parcel, parcel1, j);
            break;

        case 1598968902: 
            parcel1.writeString("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            break;

        case 1: // '\001'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            onProgress(parcel.readInt(), parcel.readLong(), parcel.readLong());
            break;

        case 2: // '\002'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            int i1 = parcel.readInt();
            // The second int is the success flag. For example, a transaction carrying 7, 1, "a",
            // "b" calls onResultDetail(7, true, "a", "b").
            if(parcel.readInt() != 0)
                flag1 = flag;
            onResultDetail(i1, flag1, parcel.readString(), parcel.readString());
            break;

        case 3: // '\003'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            int k = parcel.readInt();
            boolean flag2;
            UserProfileForRemote userprofileforremote;
            if(parcel.readInt() != 0)
                flag2 = flag;
            else
                flag2 = false;
            // Presence marker for the profile: 0 means null. Otherwise the profile bundle follows
            // and is rebuilt by UserProfileForRemote.CREATOR.
            if(parcel.readInt() != 0)
                userprofileforremote = (UserProfileForRemote)UserProfileForRemote.CREATOR.createFromParcel(parcel);
            else
                userprofileforremote = null;
            onUserResult(k, flag2, userprofileforremote);
            break;

        case 4: // '\004'
            parcel.enforceInterface("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            int j1 = parcel.readInt();
            boolean flag3 = false;
            if(parcel.readInt() != 0)
                flag3 = flag;
            onResult(j1, flag3, parcel.readString());
            break;
        }
        return flag;
    }
}

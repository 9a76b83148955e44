/*
 * Client-side Binder proxy that turns each LinePayAccessCallback call into a Parcel and sends it
 * to the remote binder. Each method writes the interface token first, then its arguments in a
 * fixed order, and transacts with its own code from 1 to 4. Every call passes a null reply and
 * flag 1, IBinder.FLAG_ONEWAY, so the caller does not wait for the remote side. The receiving side
 * must read the fields back in exactly the order written.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ILinePayAccessCallbackProxy implements LinePayAccessCallback
{
    /**
     * The remote binder that receives every transaction; asBinder hands it back so callers can
     * identify the remote object.
     */
    private IBinder global;
    
    ILinePayAccessCallbackProxy(IBinder aBinder)
    {
        this.global = aBinder;
    }
    
    @Override
    public final IBinder asBinder()
    {
        return this.global;
    }
    
    @Override
    public final void onProgress(int aInt, long aLong1, long aLong2) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            data.writeInt(aInt);
            data.writeLong(aLong1);
            data.writeLong(aLong2);
            // Code 1 identifies onProgress; with FLAG_ONEWAY and no reply parcel, nothing is
            // returned and no remote exception comes back from the callee.
            this.global.transact(1, data, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
    }
    
    @Override
    public final void onResultDetail(int aInt, boolean aBool, String aCharSequence, String aCharSequence2) throws RemoteException
    {
        int a = 0;
        Parcel data = Parcel.obtain();
        // The boolean travels as an int, 1 for true and 0 for false, written right after the
        // request id.
        if(aBool) {
            a = 1;
        }
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            data.writeInt(aInt);
            data.writeInt(a);
            data.writeString(aCharSequence);
            data.writeString(aCharSequence2);
            this.global.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void onUserResult(int aInt, boolean aBool, UserProfileForRemote aCharSequence) throws RemoteException
    {
        int a = 0;
        Parcel data = Parcel.obtain();
        if(aBool) {
            a = 1;
        }
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            data.writeInt(aInt);
            data.writeInt(a);
            // A leading int marks presence: 1 followed by the profile's own parcel form, or 0
            // alone for null, so the reader knows whether an object follows.
            if(aCharSequence != null) {
                data.writeInt(1);
                aCharSequence.writeToParcel(data, 0);
            }else {
                data.writeInt(0);
            }
            this.global.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }
    
    @Override
    public final void onResult(int aInt, boolean aBool, String aCharSequence) throws RemoteException
    {
        int a = 0;
        Parcel data = Parcel.obtain();
        if(aBool) {
            a = 1;
        }
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.access.remote.ILinePayAccessCallback");
            data.writeInt(aInt);
            data.writeInt(a);
            data.writeString(aCharSequence);
            // Code 4 is onResult; it carries the same int and flag as onResultDetail but only one
            // string.
            this.global.transact(4, data, null, 1);
        } finally {
            data.recycle();
        }
    }

}

/*
 * Client-side Binder proxy for TranscodingAccessor. It writes each call into a Parcel with the
 * interface token, sends it through transact with code 1 (start) or 2 (cancel), and reads the
 * reply. The codes and the order of fields must match TranscodingAccessorStub.onTransact. Both
 * Parcels are recycled in finally, even when transact or readException throws.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TranscodingAccessorProxy implements TranscodingAccessor {

    private IBinder remote;

    TranscodingAccessorProxy(IBinder paramIBinder) {
        this.remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean startTranscoding(String paramString1, String paramString2, TranscodingCallback paramTranscodingCallback) throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            // This descriptor must equal the one the stub checks with enforceInterface, or the
            // call fails on the service side.
            localParcel1.writeInterfaceToken("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
            localParcel1.writeString(paramString1);
            localParcel1.writeString(paramString2);
            IBinder localIBinder = null;
            // A null callback is sent as a null binder, and the stub turns it back into null.
            if (paramTranscodingCallback != null) {
                localIBinder = paramTranscodingCallback.asBinder();
            }
            localParcel1.writeStrongBinder(localIBinder);
            // Flags 0 makes this a two-way call, so it blocks until the service has written its
            // reply.
            this.remote.transact(1, localParcel1, localParcel2, 0);
            // Rethrows on this side any exception the service wrote into the reply.
            localParcel2.readException();
            // The stub writes 1 for true and 0 for false, so any nonzero value counts as true.
            int i = localParcel2.readInt();
            if (i != 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public final void cancel() throws RemoteException {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            localParcel1.writeInterfaceToken("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
            this.remote.transact(2, localParcel1, localParcel2, 0);
            localParcel2.readException();
        } finally {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }
}

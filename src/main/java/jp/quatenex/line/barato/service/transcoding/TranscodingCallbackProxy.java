/*
 * Client-side proxy that sends callback calls to the client's binder. Both methods use one-way
 * transactions with no reply Parcel, so the transcoding thread does not wait on the client. Codes
 * 1 and 2 must match TranscodingCallbackStub.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TranscodingCallbackProxy implements TranscodingCallback {

    private IBinder remote;

    TranscodingCallbackProxy(IBinder paramIBinder) {
        this.remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onProgress(int n) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
            data.writeInt(n);
            // FLAG_ONEWAY returns without waiting for the client, which is why no reply Parcel is
            // passed.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void onComplete(boolean paramBoolean) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
            // The boolean is written as 1 or 0. The stub treats any nonzero value as true.
            data.writeInt(paramBoolean ? 1 : 0);
            remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}

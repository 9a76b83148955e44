/*
 * Service-side Binder base for TranscodingAccessor. It decodes incoming transactions and sends
 * them to the abstract startTranscoding and cancel that TranscodingAccessorImpl implements. The
 * static asInterface gives callers either the local object or a TranscodingAccessorProxy. Callback
 * binders that arrive are wrapped in the same way, either local or as TranscodingCallbackProxy.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TranscodingAccessorStub extends Binder implements TranscodingAccessor {

    public TranscodingAccessorStub() {
        // Registers this object under the descriptor, so queryLocalInterface in the same process
        // returns it directly.
        this.attachInterface(this, "jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
    }

    /**
     * Cast an IBinder object into an TranscodingAccessor interface,
     * generating a proxy if needed.
     */
    public static TranscodingAccessor asInterface(IBinder paramIBinder) {
        if (paramIBinder == null) {
            return null;
        }
        IInterface localIInterface = paramIBinder.queryLocalInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
        // In the same process, the object is called directly with no marshalling.
        if ((localIInterface != null) && ((localIInterface instanceof TranscodingAccessor))) {
            return (TranscodingAccessor) localIInterface;
        }
        // Any other binder gets a proxy that marshals every call through transact.
        return new TranscodingAccessorProxy(paramIBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects a Parcel whose interface token is not this descriptor.
                data.enforceInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
                // The fields are read in the order the proxy wrote them: source, destination,
                // callback binder.
                String src = data.readString();
                String dst = data.readString();
                IBinder localIBinder = data.readStrongBinder();
                TranscodingCallback cb = null;
                if (localIBinder == null) {
                    cb = null;
                } else {
                    IInterface localIInterface = localIBinder.queryLocalInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
                    // A callback from another process is wrapped so that its calls go back over
                    // Binder.
                    if ((localIInterface == null) || (!(localIInterface instanceof TranscodingCallback))) {
                        cb = new TranscodingCallbackProxy(localIBinder);
                    } else {
                        cb = (TranscodingCallback) localIInterface;
                    }
                }
                boolean ret = startTranscoding(src, dst, cb);
                reply.writeNoException();
                // Encodes the boolean as 1 or 0, which the proxy reads back as nonzero or zero.
                reply.writeInt(ret ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
                cancel();
                reply.writeNoException();
                return true;
            // Answers with the descriptor string only, without running either method.
            case 1598968902:
                reply.writeString("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceAccessor");
                return true;
        }
        // Codes not handled here are passed to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}

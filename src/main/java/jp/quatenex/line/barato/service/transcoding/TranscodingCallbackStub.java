/*
 * Client-side Binder base that decodes callback transactions and sends them to the subclass's
 * onProgress and onComplete. Code 1 carries a progress int and code 2 carries the completion flag.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TranscodingCallbackStub extends Binder implements TranscodingCallback {

    public TranscodingCallbackStub() {
        this.attachInterface(this, "jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
                int p = data.readInt();
                // The calls arrive one-way, so no reply is written.
                onProgress(p);
                return true;
            case 2:
                data.enforceInterface("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
                int r = data.readInt();
                // Turns the int written by the proxy back into a boolean.
                onComplete(r != 0);
                return true;
            case 1598968902:
                reply.writeString("jp.quatenex.line.barato.service.transcoding.IVideoTranscodingServiceCallback");
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}

package jp.quatenex.linealbum.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * Client side of the upload callbacks: the binder a client registers with the service. All calls
 * are one-way, so the service never waits for a client.
 */
public abstract class UploadServiceCallbackStub extends Binder implements IUploadServiceCallback {

    static final String DESCRIPTOR = "jp.quatenex.linealbum.android.service.IUploadServiceCallback";

    static final int PROGRESS = IBinder.FIRST_CALL_TRANSACTION;
    static final int COMPLETE = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int ERROR = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int ITEM_PROGRESS = IBinder.FIRST_CALL_TRANSACTION + 3;

    public UploadServiceCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The callback behind binder; a proxy when it lives in another process. */
    public static IUploadServiceCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IUploadServiceCallback ? (IUploadServiceCallback) local : new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < PROGRESS || code > ITEM_PROGRESS) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        UploadState state = data.readInt() != 0 ? (UploadState) UploadState.CREATOR.createFromParcel(data) : null;
        int a = data.readInt();
        int b = data.readInt();
        if (code == PROGRESS) {
            onProgress(state, a, b);
        } else if (code == COMPLETE) {
            onComplete(state, a, b);
        } else if (code == ERROR) {
            onError(state, a, b, data.readString());
        } else {
            onItemProgress(state, a, b, data.readInt());
        }
        return true;
    }

    /** Sends the calls to a callback in another process. */
    static final class Proxy implements IUploadServiceCallback {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private void send(int code, UploadState state, int a, int b, String message, int c) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (state != null) {
                    data.writeInt(1);
                    state.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeInt(a);
                data.writeInt(b);
                if (code == ERROR) {
                    data.writeString(message);
                } else if (code == ITEM_PROGRESS) {
                    data.writeInt(c);
                }
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public void onProgress(UploadState state, int uploadId, int type) throws RemoteException {
            send(PROGRESS, state, uploadId, type, null, 0);
        }

        @Override
        public void onComplete(UploadState state, int completed, int total) throws RemoteException {
            send(COMPLETE, state, completed, total, null, 0);
        }

        @Override
        public void onError(UploadState state, int uploadId, int code, String message) throws RemoteException {
            send(ERROR, state, uploadId, code, message, 0);
        }

        @Override
        public void onItemProgress(UploadState state, int uploadId, int current, int total) throws RemoteException {
            send(ITEM_PROGRESS, state, uploadId, current, null, total);
        }
    }
}

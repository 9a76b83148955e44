package jp.quatenex.linealbum.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * Service side of IUploadService: turns the transactions a client's proxy sends into calls on
 * the service's binder, and gives clients their proxy.
 */
public abstract class UploadServiceStub extends Binder implements IUploadService {

    static final String DESCRIPTOR = "jp.quatenex.linealbum.android.service.IUploadService";

    static final int REGISTER = 1;
    static final int UNREGISTER = 2;
    static final int UPLOAD = 3;
    static final int REMOVE = 4;
    static final int RETRY = 5;
    static final int FLUSH = 6;
    static final int CLEAR = 7;
    static final int RESERVE_ID = 8;
    static final int UPLOAD_FROM_PATH = 9;
    static final int SUBMIT_FILE_TASK = 10;
    static final int GET_UPLOAD_STATE = 11;
    static final int STOP_ALL = 12;
    static final int GET_STATUS = 13;
    static final int REMOVE_ALL_PENDING = 14;
    static final int ENABLE_STOP_WHEN_DONE = 15;
    static final int CANCEL_STOP_WHEN_DONE = 16;

    public UploadServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /** The service behind binder; a proxy when it runs in another process. */
    public static IUploadService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IUploadService ? (IUploadService) local : new Proxy(binder);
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
        if (code < REGISTER || code > CANCEL_STOP_WHEN_DONE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case REGISTER:
                register(UploadServiceCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case UNREGISTER:
                unregister(UploadServiceCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case UPLOAD:
                upload(data.readInt() != 0 ? (AlbumRequestModel) AlbumRequestModel.CREATOR.createFromParcel(data) : null);
                break;
            case REMOVE:
                remove(data.readInt());
                break;
            case RETRY:
                retry(data.readInt(), data.readInt() != 0);
                break;
            case FLUSH:
                flush();
                break;
            case CLEAR:
                clear();
                break;
            case RESERVE_ID:
                int id = reserveId();
                reply.writeNoException();
                reply.writeInt(id);
                return true;
            case UPLOAD_FROM_PATH:
                int uploadId = uploadFromPath(data.readString());
                reply.writeNoException();
                reply.writeInt(uploadId);
                return true;
            case SUBMIT_FILE_TASK:
                submitFileTask(data.readString(), data.createStringArray());
                break;
            case GET_UPLOAD_STATE:
                UploadState state = getUploadState();
                reply.writeNoException();
                if (state != null) {
                    reply.writeInt(1);
                    state.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case STOP_ALL:
                stopAll(data.readString(), data.readString());
                break;
            case GET_STATUS:
                String status = getStatus(data.readString());
                reply.writeNoException();
                reply.writeString(status);
                return true;
            case REMOVE_ALL_PENDING:
                removeAllPendingState();
                break;
            case ENABLE_STOP_WHEN_DONE:
                enableStopServiceWhenDone();
                break;
            default:
                cancelStopServiceWhenDone();
                break;
        }
        reply.writeNoException();
        return true;
    }

    /** Sends the calls to the service in its process; each call waits for the service's reply. */
    static final class Proxy implements IUploadService {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        private Parcel begin() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        /** Sends data as code and returns the reply, positioned after any exception. */
        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RemoteException e) {
                reply.recycle();
                throw e;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private void callVoid(int code, Parcel data) throws RemoteException {
            call(code, data).recycle();
        }

        @Override
        public void register(IUploadServiceCallback callback) throws RemoteException {
            Parcel data = begin();
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            callVoid(REGISTER, data);
        }

        @Override
        public void unregister(IUploadServiceCallback callback) throws RemoteException {
            Parcel data = begin();
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            callVoid(UNREGISTER, data);
        }

        @Override
        public void upload(AlbumRequestModel request) throws RemoteException {
            Parcel data = begin();
            if (request != null) {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            callVoid(UPLOAD, data);
        }

        @Override
        public void remove(int uploadId) throws RemoteException {
            Parcel data = begin();
            data.writeInt(uploadId);
            callVoid(REMOVE, data);
        }

        @Override
        public void retry(int uploadId, boolean restart) throws RemoteException {
            Parcel data = begin();
            data.writeInt(uploadId);
            data.writeInt(restart ? 1 : 0);
            callVoid(RETRY, data);
        }

        @Override
        public void flush() throws RemoteException {
            callVoid(FLUSH, begin());
        }

        @Override
        public void clear() throws RemoteException {
            callVoid(CLEAR, begin());
        }

        @Override
        public int reserveId() throws RemoteException {
            Parcel reply = call(RESERVE_ID, begin());
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public int uploadFromPath(String uploadObjectPath) throws RemoteException {
            Parcel data = begin();
            data.writeString(uploadObjectPath);
            Parcel reply = call(UPLOAD_FROM_PATH, data);
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void submitFileTask(String path, String[] urls) throws RemoteException {
            Parcel data = begin();
            data.writeString(path);
            data.writeStringArray(urls);
            callVoid(SUBMIT_FILE_TASK, data);
        }

        @Override
        public UploadState getUploadState() throws RemoteException {
            Parcel reply = call(GET_UPLOAD_STATE, begin());
            try {
                return reply.readInt() != 0 ? (UploadState) UploadState.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void stopAll(String groupId, String albumId) throws RemoteException {
            Parcel data = begin();
            data.writeString(groupId);
            data.writeString(albumId);
            callVoid(STOP_ALL, data);
        }

        @Override
        public String getStatus(String groupId) throws RemoteException {
            Parcel data = begin();
            data.writeString(groupId);
            Parcel reply = call(GET_STATUS, data);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void removeAllPendingState() throws RemoteException {
            callVoid(REMOVE_ALL_PENDING, begin());
        }

        @Override
        public void enableStopServiceWhenDone() throws RemoteException {
            callVoid(ENABLE_STOP_WHEN_DONE, begin());
        }

        @Override
        public void cancelStopServiceWhenDone() throws RemoteException {
            callVoid(CANCEL_STOP_WHEN_DONE, begin());
        }
    }
}

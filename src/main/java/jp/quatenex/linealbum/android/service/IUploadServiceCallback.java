package jp.quatenex.linealbum.android.service;

import android.os.IInterface;
import android.os.RemoteException;

import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * What the upload service tells its clients, over their own binder.
 */
public interface IUploadServiceCallback extends IInterface {

    /** An upload changed: event type as UploadState describes it. */
    void onProgress(UploadState state, int uploadId, int type) throws RemoteException;

    void onComplete(UploadState state, int completed, int total) throws RemoteException;

    void onError(UploadState state, int uploadId, int code, String message) throws RemoteException;

    void onItemProgress(UploadState state, int uploadId, int current, int total) throws RemoteException;
}

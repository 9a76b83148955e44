package jp.quatenex.linealbum.android.service;

import android.os.IInterface;
import android.os.RemoteException;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * What clients ask of the album upload service over its binder (the service runs in the app's
 * ":upload" process).
 */
public interface IUploadService extends IInterface {

    void register(IUploadServiceCallback callback) throws RemoteException;

    void unregister(IUploadServiceCallback callback) throws RemoteException;

    void upload(AlbumRequestModel request) throws RemoteException;

    void remove(int uploadId) throws RemoteException;

    void retry(int uploadId, boolean restart) throws RemoteException;

    void flush() throws RemoteException;

    void clear() throws RemoteException;

    int reserveId() throws RemoteException;

    int uploadFromPath(String uploadObjectPath) throws RemoteException;

    void submitFileTask(String path, String[] urls) throws RemoteException;

    UploadState getUploadState() throws RemoteException;

    void stopAll(String groupId, String albumId) throws RemoteException;

    String getStatus(String groupId) throws RemoteException;

    void removeAllPendingState() throws RemoteException;

    void enableStopServiceWhenDone() throws RemoteException;

    void cancelStopServiceWhenDone() throws RemoteException;
}

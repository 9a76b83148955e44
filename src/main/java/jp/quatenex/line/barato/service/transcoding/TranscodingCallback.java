/*
 * Binder callback interface through which the service reports transcoding progress and the final
 * result.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.IInterface;
import android.os.RemoteException;

public interface TranscodingCallback extends IInterface {

    /**
     * The range of the value is whatever the native transcoder passes to ProgressReporter.
     */
    void onProgress(int progressValue) throws RemoteException;

    void onComplete(boolean result) throws RemoteException;

}

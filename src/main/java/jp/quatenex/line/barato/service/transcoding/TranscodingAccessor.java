/*
 * Binder interface for the transcoding service: start a transcode with a callback, or cancel.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.IInterface;
import android.os.RemoteException;

public interface TranscodingAccessor extends IInterface {

    /**
     * The return value only says whether the request was accepted. Progress and the result come
     * through the callback.
     */
    boolean startTranscoding(String src, String dst, TranscodingCallback c) throws RemoteException;

    void cancel() throws RemoteException;

}

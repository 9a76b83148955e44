/*
 * Service connection that starts one transcode from sourcePath to targetPath as soon as the
 * transcoding service binds. It keeps the service interface so that MediaUploader.cancel can stop
 * the transcode. It shares the uploader's latch and releases it itself only when the start call
 * fails or the service disconnects; a normal finish releases it through the callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.service.transcoding.TranscodingAccessor;
import jp.quatenex.line.barato.service.transcoding.TranscodingAccessorStub;
import jp.quatenex.line.barato.service.transcoding.TranscodingCallback;

final class TranscodingServiceConnection implements ServiceConnection
{
    String sourcePath;
    String targetPath;
    CountDownLatch latch;
    TranscodingCallback callback;
    TranscodingAccessor service;

    public TranscodingServiceConnection(String sourcePath, String targetPath, CountDownLatch latch, TranscodingCallback callback)
    {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName cn, IBinder service)
    {
        this.service = TranscodingAccessorStub.asInterface(service);
        try
        {
            this.service.startTranscoding(sourcePath, targetPath, callback);
        }
        catch (RemoteException e)
        {
            // Releases the latch so the uploader's await does not wait on a transcode that never
            // started.
            latch.countDown();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName cn)
    {
        // A lost service would never report completion, so the waiting uploader is let go here and
        // sees succeeded still false.
        latch.countDown();
    }
}

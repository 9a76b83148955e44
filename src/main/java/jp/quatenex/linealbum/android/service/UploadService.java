/*
 * Android service that owns the upload queue. onCreate builds an UploadManager on the thread that
 * runs it, attaches the listener, starts the upload thread and listens for connectivity changes.
 * onDestroy takes these down and schedules DelayedServiceStop. Clients reach the service through
 * UploadServiceBinder, whose calls land on the package-private methods here; each method logs and
 * delegates to UploadManager. The static helpers start, bind or stop the service from any Context
 * and log a SecurityException instead of throwing it.
 */
package jp.quatenex.linealbum.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.upload.UploadListener;
import jp.quatenex.linealbum.android.upload.UploadManager;
import jp.quatenex.linealbum.android.upload.UploadState;

import unnamed.Logger;

public class UploadService extends Service
{

    /**
     * Binder, callback list, listener and receiver are created here so they exist before onCreate.
     * The handler and uploadManager are only created in onCreate.
     */
    public UploadService()
    {
        handler = null;
        binder = new UploadServiceBinder(this);
        callbacks = new RemoteCallbackList();
        listener = new ServiceUploadListener(this);
        networkReceiver = new NetworkConnectivityReceiver(this);
    }

    public static void startService(final Context context)
    {
        LOG.debug("UploadService.startService()");
        try
        {
            context.startService(new Intent(context, jp.quatenex.linealbum.android.service.UploadService.class));
        }
        catch(SecurityException e)
        {
            LOG.error(e);
        }
    }

    public static void bindService(final Context context, final ServiceConnection serviceconnection)
    {
        LOG.debug("UploadService.bindService()");
        try
        {
            final Intent intent = new Intent(context, jp.quatenex.linealbum.android.service.UploadService.class);
            // Starting before binding makes this a started service, so it keeps running after the
            // last client unbinds until it is stopped.
            context.startService(intent);
            // 1 = BIND_AUTO_CREATE
            context.bindService(intent, serviceconnection, 1);
        }
        catch(SecurityException e)
        {
            LOG.error(e);
        }
    }

    public static void stopService(final Context context)
    {
        LOG.debug("UploadService.stopService");
        try
        {
            context.stopService(new Intent(context, jp.quatenex.linealbum.android.service.UploadService.class));
        }
        catch(SecurityException e)
        {
            LOG.error(e);
        }
    }

    /**
     * The two stop-when-done toggles are the only methods here that check uploadManager for null;
     * before onCreate they do nothing, while the other methods assume onCreate has run.
     */
    public final void cancelStopServiceWhenDone()
    {
        if(uploadManager != null)
            uploadManager.setStopServiceWhenDone(false);
    }

    public final void enableStopServiceWhenDone()
    {
        if(uploadManager != null)
            uploadManager.setStopServiceWhenDone(true);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        LOG.debug("UploadService.onCreate()");
        handler = new Handler();
        uploadManager = new UploadManager(this, handler);
        uploadManager.setListener(listener);
        uploadManager.startUploadThread();
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j)
    {
        LOG.debug("UploadService.onStartCommand()");
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        LOG.debug("UploadService.onBind()");
        return binder;
    }

    @Override
    public void onDestroy()
    {
        LOG.debug("UploadService.onDestroy()");
        unregisterReceiver(networkReceiver);
        // The listener is detached and the thread stopped before callbacks.kill(), so the manager
        // stops reporting before the client callback list is emptied.
        uploadManager.setListener((UploadListener)null);
        uploadManager.stopUploadThread();
        callbacks.kill();
        // The 1.5 second wait runs on a pool thread rather than blocking onDestroy on the main
        // thread.
        ThreadPoolManager.execute2(new DelayedServiceStop(this));
        super.onDestroy();
    }

    final int upload(final AlbumRequestModel albumrequestmodel)
    {
        LOG.debug((new StringBuilder("UploadService.upload(String json, Bitmap bitmap)")).append(albumrequestmodel).toString());
        // Returns the upload id produced by buildUploadObject.
        return uploadManager.buildUploadObject(albumrequestmodel);
    }

    final int uploadFromPath(final String s)
    {
        LOG.debug("UploadService.upload(String uploadObjectPath)");
        return uploadManager.useExistUploadObject(s);
    }

    final void remove(final int i)
    {
        LOG.debug(String.format("UploadService.remove(%d)", new Object[] {
            Integer.valueOf(i)
        }));
        uploadManager.deleteUpload(i);
    }

    final void removeAllPendingState()
    {
        LOG.debug("UploadService.removeAllPendingState");
        uploadManager.cleanUpUploads();
    }

    final void retry(final int i, final boolean flag)
    {
        LOG.debug(String.format("UploadService.retry(%d)", new Object[] {
            Integer.valueOf(i)
        }));
        uploadManager.retryUpload(i, flag);
    }

    final void flush()
    {
        LOG.debug("UploadService.flush()");
        uploadManager.clearCompletedUploads();
    }

    final void clear()
    {
        LOG.debug("UploadService.clear()");
        uploadManager.clearAllUploads();
    }

    final int reserveId()
    {
        final int i = uploadManager.nextUploadId();
        LOG.debug(String.format("UploadService.reserveId(%d)", new Object[] {
            Integer.valueOf(i)
        }));
        return i;
    }

    final void submitFileTask(final String s, final String as[])
    {
        uploadManager.submitFileTask(s, as);
    }

    final UploadState getUploadState()
    {
        return uploadManager.getUploadState();
    }

    final void stopAll()
    {
        uploadManager.reset();
    }

    final String getStatus()
    {
        return uploadManager.getStateFilePath();
    }

    /**
     * Shared with UploadServiceBinder and NetworkConnectivityReceiver, which log through it.
     */
    static final Logger LOG = new Logger("UploadService");
    private UploadManager uploadManager;
    private Handler handler;
    final UploadServiceBinder binder;
    /**
     * Client IUploadServiceCallbacks, added and removed by UploadServiceBinder while it holds the
     * listener's lock.
     */
    final RemoteCallbackList callbacks;
    UploadListener listener;
    private BroadcastReceiver networkReceiver;

}

/*
 * Process-wide client for UploadService. The lazily created singleton binds to the service when it
 * is built and routes every request through runWhenConnected on its UploadServiceConnection.
 * Service events come back through UploadEventDispatcher and are re-posted on the main thread to
 * the observers list. uploadExSync is the one blocking call: it waits on a latch until
 * UploadExSyncDispatch has written the upload file and queued it.
 */
package jp.quatenex.linealbum.android.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.service.IUploadService;
import jp.quatenex.linealbum.android.service.UploadService;
import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.Logger;

public class UploadLocalProvider
{

    private UploadLocalProvider()
    {
        mainHandler = null;
        // The listener is attached only after mainHandler exists, so any event
        // UploadEventDispatcher posts has a handler to use.
        uploadDispatcher = new UploadServiceConnection();
        eventListener = new UploadEventDispatcher(this);
        observers = new ArrayList();
        mainHandler = new Handler(Looper.getMainLooper());
        uploadDispatcher.setListener(eventListener);
        // Binding uses appContext, which getInstance sets just before calling this constructor.
        UploadService.bindService(appContext, uploadDispatcher);
    }

    public static UploadLocalProvider getInstance()
    {
        // Double-checked locking; instance is volatile, so a thread that sees it non-null also
        // sees the fully built provider.
        if(instance == null)
            synchronized(UploadLocalProvider.class)
            {
                if(instance == null)
                {
                    ApplicationHolder.getInstance();
                    appContext = ApplicationHolder.getContext();
                    instance = new UploadLocalProvider();
                }
            }
        return instance;
    }

    /**
     * Fetches the current state first; StopReservedCallback then stops the service or queues
     * StopReservedDispatch.
     */
    public final void stopReserved()
    {
        getUploadState(new StopReservedCallback(this));
    }

    /**
     * Blocks the calling thread until the dispatch has run. The result is 0 when no id was
     * reserved, the file could not be written or the IPC failed. If interrupted, it restores the
     * interrupt flag and returns result as it stands at that moment.
     */
    public final int uploadExSync(final AlbumRequestModel albumrequestmodel)
    {
        logger.debug("UploadLocalProvider.uploadExSync()");
        final CountDownLatch countdownlatch = new CountDownLatch(1);
        final UploadCommand uploadcommand = new UploadCommand(this, countdownlatch, albumrequestmodel);
        logger.debug("UploadLocalProvider.UploadCommand.serviceConnection.dispatch()");
        uploadcommand.manager.uploadDispatcher.runWhenConnected(new UploadExSyncDispatch(uploadcommand));
        try
        {
            countdownlatch.await();
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return uploadcommand.result;
    }

    /**
     * Reserves an id from the service, saves an UploadObject for the model to that id's file, and
     * returns the path, for example "<dir>/12" for id 12. It returns null when reserveId gives 0
     * or throws, when there is no directory, or when saveToFile fails.
     */
    public static String prepareUploadObject(final IUploadService uploadservice, final AlbumRequestModel albumrequestmodel)
    {
        Object obj = null;
        int id = 0;
        try
        {
            id = uploadservice.reserveId();
            if(id == 0)
                return ((String) (obj));
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
            return ((String) (obj));
        }
        String path = UploadFileDir.getPath(id);
        obj = path;
        if(path != null && !(new UploadObject(id, albumrequestmodel)).saveToFile(path))
            obj = null;
        return ((String) (obj));
    }

    public final void remove(final int i)
    {
        logger.debug(String.format("UploadLocalProvider.remove(%d)", new Object[] {
            Integer.valueOf(i)
        }));
        uploadDispatcher.runWhenConnected(new RemoveCallback(this, i));
    }

    public final void retry(final int i)
    {
        logger.debug(String.format("UploadLocalProvider.retry(%d)", new Object[] {
            Integer.valueOf(i)
        }));
        uploadDispatcher.runWhenConnected(new RetryCallback(this, i));
    }

    public final void getUploadState(final UploadStateCallback uploadstatecallback)
    {
        logger.debug("UploadLocalProvider.getUploadState()");
        uploadDispatcher.runWhenConnected(new GetUploadStateCallback(this, uploadstatecallback));
    }

    public final void clearStopReserved()
    {
        logger.debug("UploadLocalProvider.clearStopReserved()");
        uploadDispatcher.runWhenConnected(new ClearStopReservedCallback(this));
    }

    public final void addObserver(final UploadObserver uploadobserver)
    {
        // Removing first means an observer added twice is held once and moves to the end. Each add
        // also starts the service.
        observers.remove(uploadobserver);
        observers.add(uploadobserver);
        UploadService.startService(appContext);
    }

    public final void removeObserver(final UploadObserver uploadobserver)
    {
        observers.remove(uploadobserver);
    }

    static final Logger logger = new Logger("UploadLocalProvider");
    private static volatile UploadLocalProvider instance = null;
    Handler mainHandler;
    public UploadServiceConnection uploadDispatcher;
    public UploadEventDispatcher eventListener;
    /**
     * Read by every notify task when it runs on the main thread.
     */
    public List observers;
    /**
     * Set once in getInstance before the first provider is built.
     */
    static Context appContext;

}

/*
 * Binds the app to the upload service and queues work until the service is connected.
 * runWhenConnected runs a listener at once when a service is bound; otherwise it queues the
 * listener and starts the service. On connection, the service interface is stored, the event
 * listener is registered, and a background job drains the queue. The service field and the queue
 * are guarded by this object's monitor.
 */
package jp.quatenex.linealbum.android.upload;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.linealbum.android.service.IUploadService;
import jp.quatenex.linealbum.android.service.UploadService;
import jp.quatenex.linealbum.android.service.UploadServiceStub;

import unnamed.BackgroundTask;

public final class UploadServiceConnection implements ServiceConnection
{
	IUploadService service;
	private UploadEventDispatcher listener;
	/**
	 * Raw list of ServiceReadyListener objects waiting for a connection; it is drained by
	 * ConnectionReadyCallback.
	 */
	List pendingCallbacks;
	
	public UploadServiceConnection()
	{
		service = null;
		listener = null;
		pendingCallbacks = new ArrayList();
	}
	
	public final void setListener(UploadEventDispatcher theListener)
	{
		listener = theListener;
	}
	
	public final void runWhenConnected(ServiceReadyListener readyListener)
	{
		synchronized(this)
		{
			if (service == null)
			{
				pendingCallbacks.add(readyListener);
				UploadService.startService(UploadLocalProvider.appContext);
			}
			else
				readyListener.onServiceReady(service);
		}
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		synchronized(this)
		{
			synchronized (this)
			{
				UploadLocalProvider.logger.log("UploadServiceConnection.onServiceConnected()");
				service = UploadServiceStub.asInterface(binder);
				try
				{
					service.unregister(listener);
					service.register(listener);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
			(new BackgroundTask(UploadLocalProvider.appContext, new ConnectionReadyCallback(this), false)).execute(new Void[0]);
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		synchronized(this)
		{
			UploadLocalProvider.logger.log("UploadServiceConnection.onServiceDisconnected()");
			// After this, the next runWhenConnected queues its listener and starts the service
			// again.
			service = null;
		}
	}      
}

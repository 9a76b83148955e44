/*
 * Background job that runs each queued ServiceReadyListener against the connection's bound service
 * and then empties the queue. It holds the connection's lock, so runWhenConnected cannot add to
 * the queue while it is being drained.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

import unnamed.BackgroundJob;

final class ConnectionReadyCallback implements BackgroundJob
{
	final UploadServiceConnection owner;
	
	ConnectionReadyCallback(UploadServiceConnection theOwner)
	{
		owner = theOwner;
	}

	@Override
	public final void onPostExecute(boolean flag)
	{
	}

	@Override
	public final boolean doInBackground()
	{
		synchronized(owner)
		{
			// If the service disconnected before this job ran, the queued listeners stay queued
			// for the next connection.
			if (owner.service != null)
			{
				ServiceReadyListener readyListener;
				for (Iterator iterator = owner.pendingCallbacks.iterator(); iterator.hasNext(); readyListener.onServiceReady(owner.service))
					readyListener = (ServiceReadyListener)iterator.next();

				owner.pendingCallbacks.clear();
			}
			return true;
		}
	}
}

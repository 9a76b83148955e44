/*
 * Gives static access to two pooled local service connections, one for the buddy service and one
 * for the Obs service. Buddy connections are keyed by a caller-supplied int, so a caller acquires
 * with a key, looks the service up with that key, and releases with it. The Obs connection always
 * uses the fixed key 3.
 */
package jp.quatenex.line.barato.service;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.service.LocalServiceConnection;
import jp.quatenex.line.barato.common.service.LocalServiceConnectionPool;
import jp.quatenex.line.barato.service.buddy.BuddyService;
import jp.quatenex.line.barato.service.observer.ObsService;

public final class LocalServiceConnectionManager
{
	private static LocalServiceConnectionPool buddyConnection = new BuddyServiceConnection();
	private static LocalServiceConnectionPool obsConnection = new ObsServiceConnection();
	
	public static final LocalServiceConnection getBuddyConnection(int key)
	{
		return buddyConnection.acquireConnection(ApplicationHolder.getApplication(), key);
	}
	
	public static final BuddyService getBuddyService(int key)
	{
		// This is only a lookup, so it returns null when the pool holds no connection for this
		// key.
		LocalServiceConnection localserviceconnection = buddyConnection.getConnection(key);
		return localserviceconnection != null ? (BuddyService)localserviceconnection.getService() : null;
	}
	
	public static final void unbindBuddyConnection(int key)
	{
		buddyConnection.release(ApplicationHolder.getApplication(), key);
	}
	
	public static final LocalServiceConnection getObsConnection()
	{
		return obsConnection.acquireConnection(ApplicationHolder.getApplication(), 3);
	}
	
	public static final ObsService getObsService()
	{
		// Unlike getBuddyService, this goes through acquireConnection with key 3 rather than a
		// plain lookup.
		LocalServiceConnection localserviceconnection = getObsConnection();
		return localserviceconnection != null ? (ObsService)localserviceconnection.getService() : null;
	}
	
	public static final void unbindObsConnection()
	{
		obsConnection.release(ApplicationHolder.getApplication(), 3);
	}

	@Override
	public final String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		// Only the buddy pool is reported; the Obs pool is not included.
		stringbuilder.append("LocalServiceConnnectionManager [buddyServiceConnections=").append(buddyConnection.toString()).append("]");
		return stringbuilder.toString();
	}
}

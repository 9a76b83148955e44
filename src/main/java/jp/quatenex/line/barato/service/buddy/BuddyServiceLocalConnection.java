/*
 * Binder that returns the BuddyServiceImpl it wraps, so a bound connection can reach the service
 * object directly.
 */
package jp.quatenex.line.barato.service.buddy;

import jp.quatenex.line.barato.common.service.LocalServiceBinder;
import jp.quatenex.line.barato.common.service.LocalServiceMarker;

final class BuddyServiceLocalConnection extends LocalServiceBinder
{
	final BuddyServiceImpl service;
	
	BuddyServiceLocalConnection(BuddyServiceImpl s)
	{
		service = s;
	}
	
	@Override
	protected final LocalServiceMarker getService()
	{
		return service;
	}
}

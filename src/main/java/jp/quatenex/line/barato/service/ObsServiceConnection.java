/*
 * Connection pool that only builds the Intent binding OBSServiceImpl;
 * LocalServiceConnectionManager reaches it with the fixed key 3.
 */
package jp.quatenex.line.barato.service;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.common.service.LocalServiceConnectionPool;
import jp.quatenex.line.barato.service.observer.OBSServiceImpl;

final class ObsServiceConnection extends LocalServiceConnectionPool
{

	ObsServiceConnection()
	{
	}

	@Override
	protected final Intent createIntent(Context context)
	{
		return new Intent(context, OBSServiceImpl.class);
	}
}

/*
 * Connection pool whose only own behavior is building the Intent that binds BuddyServiceImpl; the
 * rest is inherited from LocalServiceConnectionPool.
 */
package jp.quatenex.line.barato.service;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.common.service.LocalServiceConnectionPool;
import jp.quatenex.line.barato.service.buddy.BuddyServiceImpl;

final class BuddyServiceConnection extends LocalServiceConnectionPool
{

	BuddyServiceConnection()
	{
	}

	@Override
	protected final Intent createIntent(Context context)
	{
		return new Intent(context, BuddyServiceImpl.class);
	}
}

/*
 * Bound local service that forwards both buddy list calls to a BuddyListLoader, which it creates
 * on the first call and drops in onDestroy. The binder it creates returns the service object
 * itself, so clients that get it through LocalServiceConnectionManager call these methods
 * directly.
 */
package jp.quatenex.line.barato.service.buddy;

import android.content.Intent;

import jp.quatenex.line.barato.common.service.BaseLocalService;
import jp.quatenex.line.barato.common.service.LocalServiceBinder;

import unnamed.RequestSource;

public class BuddyServiceImpl extends BaseLocalService implements BuddyService
{
	private BuddyListLoader loader;

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	protected final LocalServiceBinder createBinder()
	{
		return new BuddyServiceLocalConnection(this);
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// This releases the service's reference to the loader and its cache, so a later call
		// builds a new, empty loader.
		loader = null;
	}

	@Override
	public final void requestBuddyList(int key, String requNo, long timeoutMillis, String language, RequestSource baratoMethod, BuddyListDoneListener listener)
	{
		if (loader == null) {
			loader = new BuddyListLoader();
		}
		loader.loadBuddyList(key, requNo, timeoutMillis, language, baratoMethod, listener);
	}

	@Override
	public final void queryBuddyList(String requNo, int pageNo, String language, RequestSource baratoMethod, BuddyListListener listener)
	{
		if (loader == null) {
			loader = new BuddyListLoader();
		}
		loader.queryBuddyList(requNo, pageNo, language, baratoMethod, listener);
	}
}

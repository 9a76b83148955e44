/*
 * Dispatches the result of a banner request. A non-null BuddyBanner is passed to the callback's
 * onResult.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.BuddyBanner;

final class AddFriendBannerCallback extends RequestCallbackDispatcher
{
	final AddFriendLoader owner;
	/**
	 * BannerTask sets this when loadWithType throws a ServiceException or TException.
	 */
	Exception error;

	AddFriendBannerCallback(final AddFriendLoader loader)
	{
		super();
		owner = loader;
	}

	@Override
	public final void dispatchSuccess(final RequestCallback callback, final Object res)
	{
		final BuddyBanner response = (BuddyBanner) res;
		if (response != null)
		{
			callback.onResult(response);
		}
	}

	@Override
	public final void dispatchFailure(final RequestCallback callback, final Exception error)
	{
	}
}

/*
 * Delivers search results through onItemsAppended, where the page callback uses onItemsLoaded. A
 * null result goes to onError with the stored error.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

final class FriendSearchCallback extends RequestCallbackDispatcher
{
	final AddFriendLoader owner;

	FriendSearchCallback(final AddFriendLoader loader)
	{
		super();
		owner = loader;
	}

	@Override
	public final void dispatchSuccess(final RequestCallback callback, final Object res)
	{
		final List list = (List) res;
		if (list != null)
			callback.onItemsAppended(list);
		else
			callback.onError(error);
	}

	/**
	 * Passed to onError when the result list is null.
	 */
	Exception error;

	@Override
	public final void dispatchFailure(final RequestCallback callback, final Exception error)
	{
		callback.onError(error);
	}
}

/*
 * Forwards the full friend list to onItemsRefreshed. A null or empty list goes to onFailure with
 * the error FriendListTask stored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

final class FriendListCallback extends RequestCallbackDispatcher
{
	final AddFriendLoader owner;
	/**
	 * Written by FriendListTask when loadAll throws.
	 */
	Exception error;

	FriendListCallback(final AddFriendLoader loader)
	{
		super();
		owner = loader;
	}

	@Override
	public final void dispatchSuccess(final RequestCallback callback, final Object res)
	{
		final List list = (List) res;
		if ((list != null) && (list.size() > 0))
			callback.onItemsRefreshed(list);
		else
			callback.onFailure(error);
	}

	@Override
	public final void dispatchFailure(final RequestCallback callback, final Exception error)
	{
		callback.onFailure(error);
	}
}

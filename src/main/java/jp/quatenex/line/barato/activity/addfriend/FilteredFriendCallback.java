/*
 * Filters recommendation results in place before passing them on. Entries that have a mid,
 * friendship FRIEND and a relation type other than NOT_REGISTERED are removed, and the rest go to
 * onItemsLoaded. A null list is reported through onError with the error RecommendTask stored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.Iterator;
import java.util.List;

import unnamed.Contact2;
import unnamed.FriendshipType;
import unnamed.RegistrationType;
import unnamed.StringUtils;

public final class FilteredFriendCallback extends RequestCallbackDispatcher
{
	final AddFriendLoader owner;

	public FilteredFriendCallback(final AddFriendLoader loader)
	{
		super();
		owner = loader;
	}

	/**
	 * Set by RecommendTask through setError when loadPairList throws.
	 */
	private Exception error;

	public final void setError(final Exception error)
	{
		this.error = error;
	}

	@Override
	public final void dispatchSuccess(final RequestCallback callback, final Object res)
	{
		// Any exception, whether from a non-Contact2 element, a list that rejects remove, or
		// onItemsLoaded itself, ends in onError with the stored error.
		try
		{
			final List list = (List) res;
			if (list != null)
			{
				for (final Iterator iterator = list.iterator(); iterator.hasNext();)
				{
					final Contact2 friend = (Contact2) iterator.next();
					// Null entries, entries without a mid, non-friends and entries with a null or
					// NOT_REGISTERED relation type are kept.
					if ((friend == null) || (!StringUtils.isNotEmpty(friend.mid)) || (friend.friendship == null) || (friend.friendship != FriendshipType.FRIEND) || (friend.relationType == null) || (friend.relationType == RegistrationType.NOT_REGISTERED))
						continue;
					iterator.remove();
				}

				callback.onItemsLoaded(list);
			}
			else
			{
				callback.onError(error);
			}
		}
		catch (final Exception ignore)
		{
			callback.onError(error);
		}
	}

	@Override
	public final void dispatchFailure(final RequestCallback callback, final Exception error)
	{
		callback.onError(error);
	}
}

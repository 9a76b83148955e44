/*
 * Loads the whole friend list on a background thread through ChatApiWrapper.loadAll and hands the
 * RequestCallback to that call. A ServiceException or TException is stored on the
 * FriendListCallback that AddFriendLoader installed as dispatcher, and the task then yields null.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import unnamed.ServiceException;
import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;

final class FriendListTask extends AsyncTask
{
	final AddFriendLoader owner;
	private RequestCallback callback;
	/**
	 * The constructor sets this to true, so the callback goes to loadAll and onPostExecute makes
	 * no direct call.
	 */
	private final boolean useCallback;

	public FriendListTask(final AddFriendLoader loader, final RequestCallback callback)
	{
		super();
		owner = loader;
		this.callback = callback;
		useCallback = true;
	}

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return fetch();
	}

	@Override
	protected final void onPostExecute(final Object result)
	{
		final List list = (List) result;
		super.onPostExecute(list);

		if ((callback != null) && !useCallback)
		{
			callback.onRequestSucceeded(list);
		}
	}

	private List fetch()
	{

		// The casts in the handlers below rely on loadFriendList having installed a
		// FriendListCallback.
		try
		{
			return ChatApiWrapper.getInstance().loadAll(useCallback ? callback : null);
		}
		catch (final ServiceException e)
		{
			((FriendListCallback) callback.dispatcher).error = e;
			e.printStackTrace();
		}
		catch (final TException e)
		{
			((FriendListCallback) callback.dispatcher).error = e;
			e.printStackTrace();
		}
		return null;
	}
}

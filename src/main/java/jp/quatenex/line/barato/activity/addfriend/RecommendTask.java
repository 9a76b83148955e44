/*
 * Fetches recommended friends in the background through ChatApiWrapper.loadPairList, using the
 * language code and the signed-in user's mid and passing along the RequestCallback. On a
 * ServiceException or TException it records the error on the FilteredFriendCallback that
 * AddFriendLoader set as dispatcher, and it returns null.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.util.LocaleUtils;
import unnamed.AccountManager;
import unnamed.ServiceException;
import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;

final class RecommendTask extends AsyncTask
{
	final AddFriendLoader owner;
	private RequestCallback callback;
	/**
	 * The constructor sets this to true, so the callback goes to loadPairList and onPostExecute
	 * reports nothing itself.
	 */
	private final boolean useCallback;

	public RecommendTask(final AddFriendLoader loader, final RequestCallback callback)
	{
		super();
		owner = loader;
		this.callback = callback;
		useCallback = true;
	}

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return fetchRecommended();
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

	private List fetchRecommended()
	{

		// setError is used in the handlers below because FilteredFriendCallback keeps its error
		// field private.
		try
		{
			final String localeStr = LocaleUtils.getLanguageCode();
			final String selfMid = AccountManager.getInstance().getUserMid();
			return ChatApiWrapper.getInstance().loadPairList(localeStr, selfMid, useCallback ? callback : null);
		}
		catch (final ServiceException e)
		{
			((FilteredFriendCallback) callback.dispatcher).setError(e);
			e.printStackTrace();
		}
		catch (final TException e)
		{
			((FilteredFriendCallback) callback.dispatcher).setError(e);
			e.printStackTrace();
		}
		return null;
	}
}

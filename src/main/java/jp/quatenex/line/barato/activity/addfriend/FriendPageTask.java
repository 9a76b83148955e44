/*
 * Loads one page of friend results in the background. It calls ChatApiWrapper.loadList with the
 * language code, keyword, scope and an offset of 20 per page. On a service or Thrift error it
 * records the exception on the FriendPageCallback installed as dispatcher and returns null.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.util.LocaleUtils;
import unnamed.ServiceException;
import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;

final class FriendPageTask extends AsyncTask
{
	final AddFriendLoader owner;
	private RequestCallback callback;
	private String keyword;
	/**
	 * Comes from the urlQuery argument of AddFriendLoader.loadFriendPage.
	 */
	private String scope;
	private final boolean useCallback;

	public FriendPageTask(final AddFriendLoader loader, final RequestCallback callback, final String query, final String scope)
	{
		super();
		owner = loader;
		this.callback = callback;
		keyword = query;
		this.scope = scope;
		useCallback = true;
	}

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return fetchPage((Integer[]) params);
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

	private List fetchPage(final Integer... params)
	{
		// Reads one Integer page number; page 0 starts at offset 0 and page 3 at offset 60.
		final int page = params[0].intValue();

		try
		{
			final String localeStr = LocaleUtils.getLanguageCode();
			// With useCallback true, the callback goes to loadList and onPostExecute makes no
			// direct call.
			return ChatApiWrapper.getInstance().loadList(localeStr, keyword, scope, page * 20, useCallback ? callback : null);
		}
		catch (final ServiceException e)
		{
			((FriendPageCallback) callback.dispatcher).error = e;
			e.printStackTrace();
		}
		catch (final TException e)
		{
			((FriendPageCallback) callback.dispatcher).error = e;
			e.printStackTrace();
		}
		return null;
	}
}

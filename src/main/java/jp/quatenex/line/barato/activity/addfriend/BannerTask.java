/*
 * Fetches the buddy banner on a background thread, for the mid passed in or for the signed-in user
 * when none is given. The request uses the current language code and the 480x126 size. It goes
 * through ChatApiWrapper.loadWithType together with the RequestCallback. On a service or Thrift
 * error, the exception is stored on the AddFriendBannerCallback that AddFriendLoader installed as
 * dispatcher, and the task yields null.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.AsyncTask;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.util.LocaleUtils;
import unnamed.AccountManager;
import unnamed.ServiceException;
import unnamed.BuddyBanner;
import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;

final class BannerTask extends AsyncTask
{

	final AddFriendLoader owner;

	private RequestCallback callback;

	/**
	 * The constructor sets this to true, so the callback is handed to loadWithType and
	 * onPostExecute makes no direct call.
	 */
	private final boolean useCallback;

	public BannerTask(final AddFriendLoader owner, final RequestCallback callback)
	{
		super();
		this.owner = owner;
		this.callback = callback;
		this.useCallback = true;
	}

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return fetchBanner((String[]) params);
	}

	@Override
	protected final void onPostExecute(final Object result)
	{
		final BuddyBanner bannerResponse = (BuddyBanner) result;
		super.onPostExecute(bannerResponse);

		if ((this.callback != null) && (!this.useCallback))
			this.callback.onRequestSucceeded(bannerResponse);
	}

	private BuddyBanner fetchBanner(final String... params)
	{
		// The casts in the handlers below hold only because loadBanner installs an
		// AddFriendBannerCallback before creating this task.
		try
		{
			String mid = null;

			// A null first element falls back to the signed-in user's mid.
			if ((params != null) && (params[0] != null))
				mid = params[0];
			else
			{
				mid = AccountManager.getInstance().getUserMid();
			}

			final String localeStr = LocaleUtils.getLanguageCode();

			return ChatApiWrapper.getInstance().loadWithType(localeStr, mid, AppConfig.imageType, "480x126", this.useCallback ? this.callback : null);
		}
		catch (final ServiceException e)
		{
			((AddFriendBannerCallback) this.callback.dispatcher).error = e;
			e.printStackTrace();
		}
		catch (final TException e)
		{
			((AddFriendBannerCallback) this.callback.dispatcher).error = e;
			e.printStackTrace();
		}
		return null;
	}
}

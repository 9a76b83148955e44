/*
 * Turns LoginManager results into the selector's flow. A login with a token shows the progress
 * dialog, then fetches a registration token first when autoLinkEnabled is set, or goes straight to
 * startSnsLogin.
 */
package jp.quatenex.line.barato.customview;

import unnamed.AccountManager;
import unnamed.ConnectionType;
import unnamed.LoginListener;
import unnamed.SnsPlatform;

final class SnsSelectorCallbackAdapter implements LoginListener
{
	final RegistrationSnsSelector selector;

	SnsSelectorCallbackAdapter(RegistrationSnsSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public final void onLoginSuccessWithToken(SnsPlatform snsType, String accessToken)
	{
		this.selector.showProgress();

		if (this.selector.autoLinkEnabled)
		{
			AccountManager manager = AccountManager.forProtocol(ConnectionType.REGISTRATION);
			manager.requestToken(new SnsTokenCallback(this.selector, snsType, accessToken));
		}
		else
		{
			this.selector.startSnsLogin(snsType, accessToken, null);
		}
	}

	@Override
	public final void onLoginSuccess(SnsPlatform snsType)
	{
		// A login that ends without a token reports to the callback's error method with a null
		// throwable.
		if (this.selector.listener != null)
		{
			this.selector.listener.onRegistrationError(null);
		}
	}

	/**
	 * A cancelled or failed login: nothing to undo, no progress dialog has been shown yet.
	 */
	@Override
	public final void onLoginError(SnsPlatform snsType)
	{
	}
}

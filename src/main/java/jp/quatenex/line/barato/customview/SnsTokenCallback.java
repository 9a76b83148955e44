/*
 * Result of the registration token request. A token continues to startSnsLogin as its third
 * argument, while an error is posted to the selector's main-thread handler through
 * TokenErrorRunnable.
 */
package jp.quatenex.line.barato.customview;

import unnamed.ResultCallback5;
import unnamed.SnsPlatform;

final class SnsTokenCallback implements ResultCallback5
{
	final RegistrationSnsSelector selector;
	final SnsPlatform snsType;
	final String accessToken;

	SnsTokenCallback(RegistrationSnsSelector selector, SnsPlatform snsType, String accessToken)
	{
		this.selector = selector;
		this.snsType = snsType;
		this.accessToken = accessToken;
	}

	@Override
	public final void onSuccess(Object token)
	{
		String sns_token = (String) token;
		selector.startSnsLogin(snsType, accessToken, sns_token);
	}

	@Override
	public final void onError(Throwable error)
	{
		selector.handler.post(new TokenErrorRunnable(this, error));
	}
}

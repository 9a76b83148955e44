/*
 * Finishes an SNS sign-in once the fetch started by startSnsLogin returns. It hides the progress
 * dialog first in both outcomes. It then passes the status fields, together with the captured
 * platform, id and token, to the selector's callback, or passes the error on.
 */
package jp.quatenex.line.barato.customview;

import unnamed.MigrationType;
import unnamed.SnsIdUserStatus;
import unnamed.SnsPlatform;
import unnamed.SnsCallback;

final class SnsProfileCallback implements SnsCallback
{
	final RegistrationSnsSelector selector;
	final SnsPlatform snsType;
	final String snsId;
	final String accessToken;

	SnsProfileCallback(RegistrationSnsSelector selector, SnsPlatform snsType, String snsId, String accessToken)
	{
		this.selector = selector;
		this.snsType = snsType;
		this.snsId = snsId;
		this.accessToken = accessToken;
	}

	@Override
	public final void onProfileReceived(Object obj)
	{
		SnsIdUserStatus user_status = (SnsIdUserStatus) obj;
		selector.hideProgress();
		// A null status only dismisses the dialog. The callback is checked here because setDestroy
		// clears it.
		if (user_status != null)
		{
	    	if ((selector.listener != null))
	    	{
	    		SnsSelectorCallback listener = selector.listener;
	    		SnsPlatform snstype = snsType;
	    		String snsid = snsId;
	    		boolean userexisting = user_status.userExisting;
	    		boolean sameDevice = user_status.sameDevice;
	    		boolean phoneNumberRegistered = user_status.phoneNumberRegistered;
	    		MigrationType checkType = user_status.accountMigrationCheckType;

	    		listener.onRegistrationReady(snstype, snsid, userexisting, sameDevice, checkType, accessToken);
	    	}
	    }
	}

	@Override
	public final void onProfileError(Throwable error)
	{
		selector.hideProgress();
		if (selector.listener != null)
		{
			selector.listener.onRegistrationError(error);
		}
	}
}

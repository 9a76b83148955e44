/*
 * Click handler for the SNS buttons. It sends a migration or registration analytics event
 * depending on the host activity's type, then starts login for the SnsPlatform stored in the
 * clicked view's tag.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;

import jp.quatenex.line.barato.activity.registration.InputIdentifierActivity;
import jp.quatenex.line.barato.activity.registration.InputPhoneActivity;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;
import unnamed.LoginManager;
import unnamed.SnsPlatform;

final class SnsButtonClickListener implements View.OnClickListener
{
	final RegistrationSnsSelector selector;

	SnsButtonClickListener(RegistrationSnsSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public final void onClick(View v)
	{
		if (selector.activity instanceof InputIdentifierActivity)
		{
			AnalyticsTracker.getInstance().sendEvent(TrackingEvent.MIGRATION_SNS_FACEBOOK);
		}
		else if (selector.activity instanceof InputPhoneActivity)
		{
			AnalyticsTracker.getInstance().sendEvent(TrackingEvent.REGISTRATION_SNS_FACEBOOK);
		}

		Object tag = v.getTag();
		// A view without a SnsPlatform tag only sends the event. The Facebook button gets its tag
		// in setInit.
		if ((tag != null) && ((tag instanceof SnsPlatform)))
		{
			SnsPlatform snstype = (SnsPlatform) tag;
			LoginManager manager = selector.getLoginHandler();
			manager.login(snstype);
		}
	}
}

/*
 * Handles taps on the resend control: it logs the resend event, then retries verification when the
 * account's login option is SMS or TTS and requests an SMS PIN for any other option.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;
import unnamed.LoginOptions;

final class PinResendClickListener
    implements android.view.View.OnClickListener
{

    PinResendClickListener(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsTracker.getInstance().sendEvent(TrackingEvent.REGISTRATION_VERIFICATION_RESENDCODE, (String) null);
        LoginOptions loginoption = activity.session.getAccountInfo().loginOption;
        // Switching on a null enum throws, so loginOption must be set before this button is used.
        switch (loginoption)
        {
        case PIN_VIA_SMS:
        case PIN_VIA_TTS:
            activity.retryVerification();
            break;

        default:
            activity.requestSmsPin();
            break;
        }
    }

    final InputPinActivity activity;
}

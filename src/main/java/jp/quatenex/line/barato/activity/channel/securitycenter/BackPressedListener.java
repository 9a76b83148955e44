package jp.quatenex.line.barato.activity.channel.securitycenter;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.registration.RegistrationStep;

/**
 * Confirms leaving the phone number validation: the registration goes back to the phone number
 * input.
 */
final class BackPressedListener implements DialogInterface.OnClickListener
{
    final ChannelSecurityCenterActivity activity;

    BackPressedListener(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        activity.setRegistrationStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
    }
}

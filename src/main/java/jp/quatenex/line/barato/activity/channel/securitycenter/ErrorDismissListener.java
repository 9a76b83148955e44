package jp.quatenex.line.barato.activity.channel.securitycenter;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.registration.RegistrationStep;

/**
 * After the registration failure message: the session cannot be verified any more, so the
 * registration starts again from the phone number input.
 */
final class ErrorDismissListener implements DialogInterface.OnClickListener
{
    final ChannelSecurityCenterActivity activity;

    ErrorDismissListener(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        activity.setRegistrationStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
    }
}

/*
 * Turns the server's reply to the session check into the next registration step for
 * ChannelSecurityCenterActivity. On success the reply object is not read; the choice comes from
 * the stored RegistrationSession. The identity provider and registration result are checked first,
 * then whether SMS verification is enabled; otherwise the SNS exception screen opens. Errors
 * become a message dialog for known service codes, or the reload view for anything else.
 */
package jp.quatenex.line.barato.activity.channel.securitycenter;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.activity.registration.RegistrationSnsExceptionActivity;
import jp.quatenex.line.barato.activity.registration.RegistrationStep;

import unnamed.RegistrationResult;
import unnamed.ResultCallback5;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class RegistrationCheckCallback implements ResultCallback5
{
    final ChannelSecurityCenterActivity activity;

    RegistrationCheckCallback(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result)
    {
        activity.helper.hideProgress();

        final ChannelSecurityCenterActivity activity = this.activity;
        RegistrationSession session = null;
        try
        {
            // A session that cannot be loaded is replaced by a new one, which is not saved here.
            session = RegistrationSession.load();
        }
        catch (final ServiceException e)
        {
            session = new RegistrationSession();
        }

        if (session.getIdentityProvider() != null)
        {
            final RegistrationResult registrationResult = session.getRegistrationResult();
            if (registrationResult != null)
            {
                // Devices not yet registered, or registered on another device, go to adding
                // friends. The same device goes to the age check or to device registration. Any
                // other value matches no case, so no step is set and the screen stays open.
                switch (registrationResult)
                {
                    case OK_NOT_REGISTERED_YET:
                    case OK_REGISTERED_WITH_ANOTHER_DEVICE:
                        activity.setRegistrationStep(RegistrationStep.SETTING_ADD_FRIENDS);
                        break;
                    case OK_REGISTERED_WITH_SAME_DEVICE:
                        // Japan opt-in sends the flow through the age check; otherwise it goes
                        // straight to device registration.
                        if (session.isJapanOptedIn())
                        {
                            activity.setRegistrationStep(RegistrationStep.CHECKING_AGE);
                        }
                        else
                        {
                            activity.setRegistrationStep(RegistrationStep.REGISTERING_DEVICE);
                        }
                        break;
                }
            }
            else
            {
                // With no stored result, the same age-check or device choice applies as for the
                // same device.
                if (session.isJapanOptedIn())
                {
                    activity.setRegistrationStep(RegistrationStep.CHECKING_AGE);
                }
                else
                {
                    activity.setRegistrationStep(RegistrationStep.REGISTERING_DEVICE);
                }
            }
        }
        else if (session.isSmsVerifyEnabled())
        {
            // Without an identity provider, enabled SMS verification still leads to the age or
            // device step.
            if (session.isJapanOptedIn())
            {
                activity.setRegistrationStep(RegistrationStep.CHECKING_AGE);
            }
            else
            {
                activity.setRegistrationStep(RegistrationStep.REGISTERING_DEVICE);
            }
        }
        else
        {
            // Neither route applies, so the SNS exception screen opens. This activity is not
            // finished.
            activity.startActivity(RegistrationSnsExceptionActivity.createIntent(activity.context));
        }
    }

    @Override
    public final void onError(final Throwable e)
    {
        activity.helper.hideProgress();
        // These codes show a message dialog. For example, INTERNAL_ERROR shows the generic error
        // text, while MESSAGE_DEFINED_ERROR with reason "x" shows "x".
        if (e != null && (e instanceof ServiceException))
        {
            final ServiceException serviceError = (ServiceException) e;
            if (serviceError.code != null)
            {
                switch (serviceError.code)
                {
                    case SECURITY_CENTER_NOT_VERIFIED:
                    case NOT_AVAILABLE_SESSION:
                    case INTERNAL_ERROR:
                        activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_REGISTRATION_FAILURE);
                        return;

                    case MESSAGE_DEFINED_ERROR:
                        // An empty reason drops out of the switch to the reload view below.
                        if (StringUtils.isNotEmpty(serviceError.reason))
                        {
                            activity.handler.sendMessage(activity.handler.obtainMessage(ChannelSecurityCenterActivity.HANDLE_MSG_REGISTRATION_FAILURE,
                                    serviceError.reason));
                            return;
                        }
                }
            }
        }

        // A null error, a non-service error, a null code or any other code ends in the reload
        // view.
        activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_FAILURE);
    }
}

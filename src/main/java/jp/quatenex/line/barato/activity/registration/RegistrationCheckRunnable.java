/*
 * Decides whether registration must restart and, if so, posts RegistrationRestartRunnable to the
 * activity's handler. A restart is forced when the phone is unverified but a stored profile with
 * an id exists and the registration flag (which LauncherCleanupRunnable sets) is on. Otherwise it
 * restarts when the saved session's step differs from currentStep. A set skipNextCheck skips that
 * comparison once and is then cleared.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.UserProfile;

import unnamed.PreferenceUtil;
import unnamed.ProfileStore;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class RegistrationCheckRunnable
    implements Runnable
{

    RegistrationCheckRunnable(RegistrationBaseActivity registrationbaseactivity)
    {
        activity = registrationbaseactivity;
    }

    @Override
    public final void run()
    {
        boolean restart;
        UserProfile lineaccount;
        if (!activity.session.isPhoneVerified() && (lineaccount = ProfileStore.getProfile()) != null
                && StringUtils.isNotEmpty(lineaccount.getId()) && PreferenceUtil.getRegistrationFlag())
        {
            restart = true;
        } else
        {
            restart = false;
        }
        if (!activity.skipNextCheck && !restart)
        {
            if (activity.currentStep != null)
            {
                RegistrationSession session = null;
                try
                {
                    session = RegistrationSession.load();
                }
                // an unreadable session counts as unchanged
                catch (ServiceException serviceexception) { }
                if (session != null && !activity.currentStep.equals(session.getStep()))
                {
                    restart = true;
                }
            }
        } else
        {
            activity.skipNextCheck = false;
        }
        // Nothing is posted once the activity is finishing, even if a restart was decided.
        if (restart && !activity.isFinishing())
        {
            activity.handler.post(new RegistrationRestartRunnable(this));
        }
    }

    final RegistrationBaseActivity activity;
}

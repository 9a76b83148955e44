/*
 * Runs five minutes after EmailRegistrationManager.scheduleCheck and acts only while a verifier is
 * still saved. It asks the server for the email confirmation status and stores it. If the manager
 * has a listener, it reports to it; otherwise it posts a confirm or expired-session notification.
 * Finally it clears the saved request, so a later run does nothing.
 */
package unnamed;

final class ExpiryCheckTask
    implements Runnable
{

    final EmailRegistrationManager manager;

    ExpiryCheckTask(EmailRegistrationManager emailregistrationmanager)
    {
        manager = emailregistrationmanager;
    }

    @Override
    public final void run()
    {
        if(!StringUtils.isEmpty(EmailRegistrationManager.getLastRequestVerifier()))
        {
            EmailConfirmationStatus status = null;
            boolean fetched = false;
            try
            {
                // A failure leaves status null but keeps the stored status; the request still ends below.
                status = ConnectionManager.getConnection().getProfileSettings().emailConfirmationStatus;
                fetched = true;
            }
            catch(Exception exception) { }
            
            if(status == null)
            {
                // A successful fetch that returns no status clears the stored setting.
                if(fetched)
                    SettingDao.getInstance().saveSetting(null, jp.quatenex.line.barato.model.PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
            }
            else
            {
                SettingDao.getInstance().saveIntSetting(jp.quatenex.line.barato.model.PreferenceKey.EMAIL_CONFIRMATION_STATUS, status.getValue());
                // On DONE, the email saved by the request becomes the identity identifier.
                if(status == EmailConfirmationStatus.DONE)
                    SettingDao.getInstance().saveSetting(null, jp.quatenex.line.barato.model.PreferenceKey.IDENTITY_IDENTIFIER, EmailRegistrationManager.getLastRequestEmail());
            }
            boolean flag = false;
            try
            {
                // The listener is read under the same lock that setListener and clearListener
                // take, and any notification happens after the lock is released.
                manager.lock.lock();
                if(manager.listener != null)
                    manager.listener.deliverResult(null);
                else
                    flag = true;
            }
            finally
            {
                manager.lock.unlock();
            }
            if(flag)
            {
                // Any outcome other than DONE, including a failed fetch, is reported as an expired
                // session.
                if(status == EmailConfirmationStatus.DONE)
                    EmailConfirmNotifier.notifyEmailConfirm(EmailRegistrationManager.getLastRequestEmail());
                else
                    EmailConfirmNotifier.notifyEmailError(EmailRegistrationManager.getLastRequestEmail(), new jp.quatenex.line.barato.activity.multidevice.SessionException(jp.quatenex.line.barato.activity.multidevice.SessionErrorType.EXPIRED_CLIENT_SIDE_SESSION, "client side session is expired"));
            }
            // Must stay after the notification, which reads the saved email.
            EmailRegistrationManager.clearLastRequest();
        }
    }
}

/*
 * Completes email registration once the code is confirmed. It reads the email saved by the request
 * step and wipes the registration preferences. It then stores that email as the identity
 * identifier, sets the confirmation status to DONE and posts a null result.
 */
package unnamed;

import android.content.SharedPreferences;

final class EmailVerifiedCallback
    implements ResultCallback5
{

    final EmailRegistrationManager manager;
    final ResultListener listener;

    EmailVerifiedCallback(EmailRegistrationManager emailregistrationmanager, ResultListener resultlistener)
    {
        manager = emailregistrationmanager;
        listener = resultlistener;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        SharedPreferences emailPrefs = PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION);
        // Read before the clear below; in the other order only null would be left to save.
        String email = emailPrefs.getString("last_request_email", null);
        emailPrefs.edit().clear().commit();
        SettingDao settingdao = SettingDao.getInstance();
        settingdao.saveSetting(null, jp.quatenex.line.barato.model.PreferenceKey.IDENTITY_IDENTIFIER, email);
        settingdao.saveIntSetting(jp.quatenex.line.barato.model.PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.DONE.getValue());
        if(listener != null)
            listener.deliverResult(null);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(listener != null)
            listener.deliverError(throwable);
    }
}

/*
 * Handles the reply to the resend request from fetchEmailStatus. It updates only the saved request
 * time and verifier and posts the reply to the listener on the main thread; errors are posted
 * unchanged.
 */
package unnamed;

final class EmailVerifyCallback
    implements ResultCallback5
{

    final EmailRegistrationManager manager;
    final ResultListener listener;

    EmailVerifyCallback(EmailRegistrationManager emailregistrationmanager, ResultListener resultlistener)
    {
        manager = emailregistrationmanager;
        listener = resultlistener;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        EmailConfirmResult confirmResult = (EmailConfirmResult)obj;
        // The email, confirm type and target email saved by the earlier request are kept.
        PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).edit().putLong("last_request_time", System.currentTimeMillis()).putString("last_request_verifier", confirmResult.verifier).commit();
        if(listener != null)
            listener.deliverResult(confirmResult);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(listener != null)
            listener.deliverError(throwable);
    }
}

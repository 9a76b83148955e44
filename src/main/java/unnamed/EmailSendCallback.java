/*
 * Handles the reply to an unsigned email request. It records the request time, the email given at
 * creation, the verifier, the confirm type and the target email in the EMAIL_REGISTRAION
 * preferences, then posts the reply to the listener on the main thread. Errors are posted
 * unchanged, and a null listener gets nothing.
 */
package unnamed;

final class EmailSendCallback
    implements ResultCallback5
{

    final EmailRegistrationManager manager;
    final String email;
    final ResultListener listener;

    EmailSendCallback(EmailRegistrationManager emailregistrationmanager, String emailValue, ResultListener resultlistener)
    {
        manager = emailregistrationmanager;
        email = emailValue;
        listener = resultlistener;
    }

    @Override
    public final void onSuccess(Object result)
    {
        EmailConfirmResult emailConfirmResult = (EmailConfirmResult)result;
        // commit is synchronous, so the record exists before delivery.
        PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).edit().putLong("last_request_time", System.currentTimeMillis()).putString("last_request_email", email).putString("last_request_verifier", emailConfirmResult.verifier).putInt("last_request_confirm_type", emailConfirmResult.confirmType.getValue()).putString("last_request_target_email", emailConfirmResult.targetEmail).commit();
        if(listener != null)
            listener.deliverResult(emailConfirmResult);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(listener != null)
            listener.deliverError(throwable);
    }
}

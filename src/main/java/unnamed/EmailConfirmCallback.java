/*
 * Handles the reply to the signed email request. It saves the request time, the parent's email,
 * the verifier, the confirm type and the target email, then posts the result to the parent's
 * listener on the main thread; errors are posted unchanged.
 */
package unnamed;

final class EmailConfirmCallback
    implements ResultCallback5
{
    final EmailRequestCallback parent;

    EmailConfirmCallback(EmailRequestCallback emailrequestcallback)
    {
        parent = emailrequestcallback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        EmailConfirmResult confirmResult = (EmailConfirmResult)obj;
        // commit writes synchronously, so the record is in place before the listener sees the
        // result.
        PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).edit().putLong("last_request_time", System.currentTimeMillis()).putString("last_request_email", parent.email).putString("last_request_verifier", confirmResult.verifier).putInt("last_request_confirm_type", confirmResult.confirmType.getValue()).putString("last_request_target_email", confirmResult.targetEmail).commit();
        if(parent.listener != null)
            parent.listener.deliverResult(confirmResult);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(parent.listener != null)
            parent.listener.deliverError(throwable);
    }
}

/*
 * Second step of requestEmailConfirm. With the key info received, it signs the session key, email
 * and code, and sends a signed email request over the same connection; EmailConfirmCallback
 * handles the reply.
 */
package unnamed;

final class EmailRequestCallback
    implements ResultCallback5
{
    final EmailRegistrationManager manager;
    final String email;
    final String key;
    final boolean forceResend;
    final Connection service;
    final ResultListener listener;

    EmailRequestCallback(EmailRegistrationManager manager, String email, String key,
                         boolean forceResend, Connection service, ResultListener listener)
    {
        this.manager = manager;
        this.email = email;
        this.key = key;
        this.forceResend = forceResend;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        SignatureResponse sigResp = (SignatureResponse)obj;
        SignatureHelper helper = new SignatureHelper(sigResp.modulus, sigResp.exponent);
        // each part is preceded by its length as a char
        String sigInput = (char)sigResp.sessionKey.length() + sigResp.sessionKey + (char)email.length() + email + (char)key.length() + key;
        String signature = helper.sign(sigInput);
        EmailRequest emailRequest = new EmailRequest(true, sigResp.keyName, signature, forceResend);
        // Passing this lets the next callback reach email and listener.
        service.requestEmailConfirmation(emailRequest, new EmailConfirmCallback(this));
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // The error is wrapped in a WrappedException before delivery, unlike in the other email
        // callbacks.
        if(listener != null)
            listener.deliverError(new WrappedException(throwable));
    }
}

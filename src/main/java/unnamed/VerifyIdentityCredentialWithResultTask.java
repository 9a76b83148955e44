/*
 * Runs identity-credential verification as a registration task. execute fetches key info for the
 * provider, encrypts the identifier and secret with it, and sends the credential over the
 * registration connection. It then blocks on a latch until IdentityVerificationCallback fills the
 * session or records an error. A recorded error, an interruption or any earlier failure is
 * rethrown unchecked through sneakyThrow. identifier and secret are package-visible so that the
 * callback can copy them into the session.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;

public final class VerifyIdentityCredentialWithResultTask extends AsyncRegistrationTask {

    private final IdentityProvider provider;
    
    final String identifier;
    
    final String secret;

    public VerifyIdentityCredentialWithResultTask(ProgressDialog p, RegistrationSession r, IdentityProvider provider,
            String identifier, String secret, RegistrationCallback s, ErrorCallback e) {
        super(p, r, s, e);
        this.provider = provider;
        this.identifier = identifier;
        this.secret = secret;
    }

    @Override
    protected final String getTaskName() {
        return "VerifyIdentityCredentialWithResultTask";
    }

    @Override
    protected final void execute() {
        try {
            IdentityKeyInfo idp = IdentityKeyProvider.fetchKeyInfo(provider);
            String oauthCredential = idp.getKeyId();
            String credential = IdentityKeyProvider.encryptCredential(idp, identifier, secret);

            IdentityProvider identityProvider;
            // Only one provider passes through unchanged; every other value becomes
            // IdentityProvider.LINE.
            switch (this.provider) {
                case NAVER_KR:
                    identityProvider = IdentityProvider.NAVER_KR;
                    break;
                default:
                    identityProvider = IdentityProvider.LINE;
                    break;
            }

            final IdentityCredential idc = new IdentityCredential(identityProvider, oauthCredential, credential);

            final Connection c = ConnectionManager.getConnection(ConnectionType.REGISTRATION);
            final String sessionId = c.getSessionId();

            // The callback fills these before releasing the latch.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final Exception[] catchedException = new Exception[1];
            // If the callback runs synchronously, the latch is already at zero and await returns
            // at once.
            c.verifyIdentityCredentialWithResult(
                    idc,
                    sessionId,
                    new IdentityVerificationCallback(this, identityProvider, sessionId, countDownLatch,
                            catchedException));
            try {
                // No timeout is set, so the task blocks until the callback counts down.
                countDownLatch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (catchedException[0] != null) {
                // The stored failure is caught by the outer catch and rethrown unchanged.
                throw catchedException[0];
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; writing it as a throw lets the compiler treat this path
            // as ending execute.
            throw VerifyIdentityCredentialWithResultTask.<RuntimeException>sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}

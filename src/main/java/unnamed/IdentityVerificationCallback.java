/*
 * Completes the request that VerifyIdentityCredentialWithResultTask blocks on. On success, it
 * writes the provider, the task's identifier and secret, the returned account ID and the SNS link
 * state into the task's session, then saves the session. On error, it stores the failure in the
 * shared one-slot array. Both paths count the latch down in finally, so the waiting thread is
 * released even if a session call throws.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class IdentityVerificationCallback implements ResultCallback5 {

    final VerifyIdentityCredentialWithResultTask owner;

    final IdentityProvider identityProvider;

    final String sessionId;

    final CountDownLatch countDownLatch;

    /**
     * One-slot array shared with the task; it is written before countDown, so the task reads it
     * safely after await returns.
     */
    final Exception[] catchedException;

    IdentityVerificationCallback(VerifyIdentityCredentialWithResultTask owner,
            IdentityProvider identityProvider, String sessionId,
            CountDownLatch countDownLatch, Exception[] catchedException) {
        super();
        this.owner = owner;
        this.identityProvider = identityProvider;
        this.sessionId = sessionId;
        this.countDownLatch = countDownLatch;
        this.catchedException = catchedException;
    }

    @Override
    public void onSuccess(Object o) {
        ProviderCheckResult result = (ProviderCheckResult) o;
        try {
            owner.session.setIdentityProvider(identityProvider);
            owner.session.setDeviceToken(owner.identifier);
            owner.session.setPinCode(owner.secret);
            owner.session.setPinVerified(true);
            owner.session.setAccountId(result.accountId);

            // A null provider list counts as zero links.
            final int linkedProviderCount = result.linkedProviders != null ? result.linkedProviders
                    .size() : 0;
            if (linkedProviderCount > 0) {
                owner.session.setSnsAccountLinked(true);

                if (result.linkedProviders != null) {
                    // The first of the three listed platforms found sets the country to "CN" and
                    // stops the scan; if none matches, the country code is left unchanged.
                    for (SnsPlatform jojoSNS : result.linkedProviders) {
                        // A linked Chinese SNS account sets the region to CN
                        if (jojoSNS == SnsPlatform.FEIXIN
                                || jojoSNS == SnsPlatform.RENREN
                                || jojoSNS == SnsPlatform.SINA) {
                            owner.session.setCountryCode("CN");
                            break;
                        }
                    }
                }
            } else {
                owner.session.setSnsAccountLinked(false);
            }
            // Saved only after every field is set, so a failing setter means the session is not
            // saved.
            owner.session.save();
        } finally {
            countDownLatch.countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        try {
            // Throwables that are not Exceptions, such as Errors, are wrapped so that they fit the
            // Exception slot.
            if (t instanceof Exception) {
                catchedException[0] = (Exception) t;
            } else {
                catchedException[0] = new RuntimeException(t);
            }
        } finally {
            countDownLatch.countDown();
        }
    }

}

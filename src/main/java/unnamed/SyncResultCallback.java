/*
 * Receives the asynchronous identity-verification result and hands it back to a thread waiting on
 * the shared CountDownLatch. On success it copies the result, plus the outer task's identifier and
 * secret, into the registration session and saves it. On failure it stores the error in slot 0 of
 * the shared errorHolder array. Both paths count the latch down in a finally block, so the waiter
 * is released even if a session write throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/** 아이덴티티 인증 결과를 등록 세션에 반영한다. */
final class SyncResultCallback implements ResultCallback5 {
    
    final VerifyIdentityCredentialWithResultTask outer;
    final IdentityProvider serviceType;
    final String loginId;
    final CountDownLatch latch;
    final Exception[] errorHolder;

    SyncResultCallback(VerifyIdentityCredentialWithResultTask outer, IdentityProvider serviceType, String id, CountDownLatch latch, Exception[] errHolder) {
        this.outer = outer;
        this.serviceType = serviceType;
        this.loginId = id;
        this.latch = latch;
        this.errorHolder = errHolder;
    }

    @Override
    public final void onSuccess(Object result) {
        VerifyIdentityCredentialResult data = (VerifyIdentityCredentialResult) result;
        try {
            outer.session.setIdentityProvider(serviceType);
            outer.session.setDeviceToken(outer.identifier);
            outer.session.setPinSecret(outer.secret);
            outer.session.setPinVerified(true);
            outer.session.setLoginId(loginId);
            outer.session.setAccountInfo(data.accountInfo);
            // A non-empty snsTypes marks the session as SNS-linked. The first FEIXIN, RENREN or
            // SINA entry sets country code "CN" and ends the scan; other platforms leave the
            // country unchanged.
            if ((data.snsTypes != null ? data.snsTypes.size() : 0) > 0) {
                outer.session.setSnsAccountLinked(true);
                if (data.snsTypes != null) {
                    Iterator iterable = data.snsTypes.iterator();
                    do {
                        if (!iterable.hasNext()) {
                            break;
                        }
                        SnsPlatform snsPlatform = (SnsPlatform) iterable.next();
                        if (snsPlatform == SnsPlatform.FEIXIN ||
                                (snsPlatform == SnsPlatform.RENREN) | (snsPlatform == SnsPlatform.SINA)) {
                            outer.session.setCountryCode("CN");
                            break;
                        }
                    } while (true);
                }
            } else {
                outer.session.setSnsAccountLinked(false);
            }
            outer.session.save();
        } finally {
            latch.countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        try {
            // Throwables that are not Exceptions are wrapped in a RuntimeException so they fit the
            // holder's Exception type.
            if (throwable instanceof Exception) {
                errorHolder[0] = (Exception) throwable;
            } else {
                errorHolder[0] = new RuntimeException(throwable);
            }
        } finally {
            latch.countDown();
        }
    }
}

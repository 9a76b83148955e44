/*
 * Completion handler for a logout request. On success, or on one of three account-level error
 * codes, it wipes local user data and reports success to the wrapped callback; the error case
 * passes null as the result. Every other error is forwarded unchanged. Both paths reset the
 * login-in-progress flag that SessionCleaner.logout sets.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

final class LoginCallback implements ResultCallback5 {
    private ResultCallback5 callback;

    LoginCallback(ResultCallback5 callback2) {
        callback = callback2;
    }

    @Override
    public final void onSuccess(Object object) {
        String result = (String) object;
        try {
            SessionCleaner.clearAllUserData(ApplicationHolder.getApplication());
            notifyResult(result);
        } finally {
            ApplicationHolder.getApplication().setLoginInProgress(false);
        }
    }

    @Override
    public final void onError(Throwable error) {
        boolean shouldLogin = false;
        try {
            if (error instanceof ServiceException) {
                ErrorCode errorCode = ((ServiceException) error).code;
                // The null check is needed because a switch on a null enum throws. Codes not
                // listed leave shouldLogin false, so the error is forwarded.
                if (errorCode != null) switch (errorCode) {
                    case NOT_AUTHORIZED_DEVICE:
                    case NOT_AVAILABLE_USER:
                    case AUTHENTICATIONI_FAILED:
                        shouldLogin = true;
                        break;
                }
            }

            if (shouldLogin) {
                SessionCleaner.clearAllUserData(ApplicationHolder.getApplication());
                notifyResult((String) null);
            } else if (callback != null) {
                callback.onError(error);
            }
        } finally {
            ApplicationHolder.getApplication().setLoginInProgress(false);
        }
    }

    private void notifyResult(String token) {
        if (this.callback != null) {
            this.callback.onSuccess(token);
        }
    }
}

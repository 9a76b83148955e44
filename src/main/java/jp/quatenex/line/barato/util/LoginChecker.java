package jp.quatenex.line.barato.util;

import android.app.Activity;

import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.ServiceException;

/**
 * Stops a server request that needs a signed-in account before it is sent.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /**
     * Without an authenticated account the request fails here the way the server would refuse it,
     * with NOT_AUTHENTICATED.
     */
    public static void check(Activity activity) throws ServiceException {
        if (!AccountManager.isAuthenticated()) {
            throw new ServiceException(ErrorCode.NOT_AUTHENTICATED, "not authenticated", null);
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Google sign-in for calls. Sign-in services are not rebuilt in this project (see README): a login
 * always fails, so no account is signed in, no sign-in screen is started and none returns a result.
 */
public final class GoogleVoipService {

    /** The request code a sign-in screen's result would come back with. */
    public static final int SIGN_IN_REQUEST = 9001;

    /**
     * Hears how a login ended.
     */
    public interface LoginCallback {
        void onLoginResult(boolean success);
    }

    public final void login(Context context, LoginCallback callback) {
        if (callback != null) {
            callback.onLoginResult(false);
        }
    }

    /**
     * No sign-in screen was started, so there is no login for a result to finish.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nobody is signed in, so there is nothing to sign out.
     */
    public final void logout() {
    }
}

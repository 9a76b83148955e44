/*
 * Bridges the Facebook SDK login flow to SocialAuth. The constructor registers a CallbackManager
 * with the SDK LoginManager so results reach FacebookAuthCallback, which saves the token through
 * AccessTokenStore2 and then notifies the SocialAuthCallback. login starts a read-permission login
 * from the weakly held activity. The host must pass activity results to onActivityResult for that
 * callback to fire.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import jp.quatenex.line.barato.ApplicationHolder;



public final class FacebookAuth implements SocialAuth {

    static final SnsPlatform PROVIDER = SnsPlatform.FACEBOOK;

    private final WeakReference activityRef;
    private final com.facebook.CallbackManager callbackManager;

    public FacebookAuth(Activity activity, SocialAuthCallback authCallback) {
        // Held weakly so this object does not keep the activity alive; login does nothing once it
        // has been collected.
        activityRef = new WeakReference(activity);
        try {
            com.facebook.FacebookSdk.sdkInitialize(ApplicationHolder.getApplication());
        } catch (Throwable th) {
            return;
        } finally {
            // The finally block runs even after the catch returns, so the manager is created and
            // registered whether or not SDK initialization succeeded.
            callbackManager = new com.facebook.internal.CallbackManagerImpl();
            com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookAuthCallback(authCallback));
        }
    }

    private static final String[] PERMISSIONS = new String[]{"public_profile", "email"};

    @Override
    public final void login() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            try {
                // Each SDK entry point calls FacebookSdk.sdkInitialize first, as the constructor does. Any
                // Throwable is swallowed silently.
                com.facebook.FacebookSdk.sdkInitialize(ApplicationHolder.getApplication());
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(FacebookAuth.PERMISSIONS));
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public final void logout() {
        logoutFacebook();
    }

    /**
     * Static so it can run without an instance; the stored token is cleared before the SDK session
     * is logged out.
     */
    public static void logoutFacebook() {
        try {
            Application application = ApplicationHolder.getApplication();
            com.facebook.FacebookSdk.sdkInitialize(application);
            AccessTokenStore2.clearAccessToken(application, PROVIDER);
            com.facebook.login.LoginManager.getInstance();
            com.facebook.login.LoginManager.getInstance().logOut();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns true when the manager call finished without throwing, which does not tell whether
     * the result was a Facebook one.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (this.callbackManager != null) {
            try {
                com.facebook.FacebookSdk.sdkInitialize(ApplicationHolder.getApplication());
                this.callbackManager.onActivityResult(requestCode, resultCode, data);
                handled = true;
            } catch (Throwable e) {
            }
        }
        return handled;
    }

}

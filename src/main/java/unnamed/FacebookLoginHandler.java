/*
 * Runs login and logout through the Facebook SDK for the FACEBOOK platform, asking for the
 * public_profile and email read permissions. The constructor registers a FacebookLoginCallback
 * around the listener on the SDK's shared login manager. Results therefore arrive only after the
 * hosting activity passes its onActivityResult here and on to the callback manager. Each entry
 * point first reinitializes the SDK from the activity's application context, when the activity is
 * still alive.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import jp.quatenex.line.barato.common.CommonInitializer;

public final class FacebookLoginHandler implements LoginHandler
{
    static final SnsPlatform provider = SnsPlatform.FACEBOOK;
    private static final String[] readPermissions =
    {
        "public_profile", "email"
    };
    /**
     * Weak, so the handler does not keep the activity alive; login does nothing once the activity
     * has been collected.
     */
    private final WeakReference activityRef;
    private final com.facebook.CallbackManager callbackManager;

    public FacebookLoginHandler(Activity activity, LoginListener listener)
    {
        activityRef = new WeakReference(activity);
        com.facebook.FacebookSdk.sdkInitialize(activity.getApplicationContext());
        callbackManager = new com.facebook.internal.CallbackManagerImpl();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(listener));
    }

    @Override
    public void login()
    {
        Activity activity = (Activity) activityRef.get();
        if (activity != null)
        {
            com.facebook.FacebookSdk.sdkInitialize(activity.getApplicationContext());
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(readPermissions));
        }
    }

    @Override
    public void logout()
    {
        Activity activity = (Activity) activityRef.get();
        if (activity != null)
        {
            com.facebook.FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // The stored token is cleared through the common context even when the activity is gone,
        // and then the SDK session is logged out.
        AccessTokenStore.clearAccessToken(CommonInitializer.getContext(), provider);
        com.facebook.login.LoginManager.getInstance();
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (callbackManager != null)
        {
            Activity activity = (Activity) activityRef.get();
            if (activity != null)
            {
                com.facebook.FacebookSdk.sdkInitialize(activity.getApplicationContext());
            }
            // Results are still passed on when the activity has been collected; only the SDK
            // reinitialization is skipped.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Front for the four social providers. It creates one SocialAuth per platform on first use,
 * passing the stored activity and, for Facebook alone, the callback, then forwards login and
 * logout to it. onActivityResult forwards to the Facebook instance, creating it if needed. release
 * drops every instance along with the activity and callback, so a later call builds fresh
 * instances with a null activity and callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class SocialLoginManager {

    private SocialAuth facebookAuth;
    private SocialAuth renrenAuth;
    private SocialAuth sinaAuth;
    private SocialAuth feixinAuth;

    private SocialAuthCallback callback;
    private Activity activity;


    public SocialLoginManager(Activity activity, SocialAuthCallback socialAuthCallback) {
        callback = socialAuthCallback;
        this.activity = activity;
    }

    public final void release() {
        facebookAuth = null;
        renrenAuth = null;
        sinaAuth = null;
        feixinAuth = null;
        activity = null;
        callback = null;
    }

    /**
     * Returns null for a null id or a platform without a case, so login and logout then throw
     * NullPointerException.
     */
    private SocialAuth getAuth(SnsPlatform socialServiceID) {
        SocialAuth auth = null;
        if (socialServiceID != null) {
            switch (socialServiceID) {
                case SINA:
                    if (sinaAuth == null) {
                        sinaAuth = new SinaAuth(activity);
                    }
                    auth = sinaAuth;
                    break;
                case FACEBOOK:
                    if (facebookAuth == null) {
                        facebookAuth = new FacebookAuth(activity, callback);
                    }
                    auth = facebookAuth;
                    break;
                case RENREN:
                    if (renrenAuth == null) {
                        renrenAuth = new RenrenAuth(activity);
                    }
                    auth = renrenAuth;
                    break;
                case FEIXIN:
                    if (feixinAuth == null) {
                        feixinAuth = new FeixinAuth(activity);
                    }
                    auth = feixinAuth;
                    break;
            }
        }
        return auth;
    }

    /**
     * True once dispatched, whatever the outcome; for Facebook the outcome arrives later through
     * the callback.
     */
    public final boolean login(SnsPlatform socialServiceID) {
        getAuth(socialServiceID).login();
        return true;
    }

    public final void logout(SnsPlatform socialServiceID) {
        getAuth(socialServiceID).logout();
    }

    /**
     * Always returns true and ignores FacebookAuth's own result.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ((FacebookAuth) getAuth(SnsPlatform.FACEBOOK)).onActivityResult(requestCode, resultCode, data);
        return true;
    }

}

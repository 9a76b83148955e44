package unnamed;

import android.app.Activity;

public final class SinaAuth implements SocialAuth {

    private final FriendUser PROVIDER;
    private final Activity activity;

    public SinaAuth(Activity activity) {
        PROVIDER = FriendUser.SINA;
        this.activity = activity;
    }

    @Override
    public final void login() {
    }

    /**
     * Logout only clears this provider's stored token; no callback is told.
     */
    @Override
    public final void logout() {
        AccessTokenStore2.clearAccessToken(activity, PROVIDER);
    }

}

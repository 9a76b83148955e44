/*
 * Sina provider: login has no effect, and logout deletes the stored Sina token file through
 * AccessTokenStore2, using the activity as the context.
 */
package unnamed;

import android.app.Activity;

public final class SinaAuth implements SocialAuth {

    private final SnsPlatform PROVIDER;
    private final Activity activity;

    public SinaAuth(Activity activity) {
        PROVIDER = SnsPlatform.SINA;
        this.activity = activity;
    }

    @Override
    public final void login() {
    }

    @Override
    public final void logout() {
        AccessTokenStore2.clearAccessToken(activity, PROVIDER);
    }

}

/*
 * Renren provider: login has no effect, and logout deletes the stored Renren token file through
 * AccessTokenStore2, using the activity as the context.
 */
package unnamed;

import android.app.Activity;

public final class RenrenAuth implements SocialAuth {

    final SnsPlatform PROVIDER;
    final Activity activity;


    public RenrenAuth(Activity activity) {
        this.PROVIDER = SnsPlatform.RENREN;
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

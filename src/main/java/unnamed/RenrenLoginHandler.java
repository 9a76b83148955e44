/*
 * Handler for the RENREN platform: login does nothing, and logout only deletes the token
 * AccessTokenStore holds for RENREN, using the activity as context.
 */
package unnamed;

import android.app.Activity;

public final class RenrenLoginHandler implements LoginHandler
{
    final SnsPlatform provider = SnsPlatform.RENREN;
    final Activity activity;

    public RenrenLoginHandler(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void login()
    {
        // nothing to do
    }

    @Override
    public void logout()
    {
        AccessTokenStore.clearAccessToken(activity, provider);
    }
}

/*
 * Handler for the SINA platform with an empty login; logout removes the access token stored for
 * SINA through AccessTokenStore.
 */
package unnamed;

import android.app.Activity;

public final class SinaLoginHandler implements LoginHandler
{

    private final SnsPlatform provider = SnsPlatform.SINA;
    private final Activity activity;

    public SinaLoginHandler(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void login()
    {

    }

    @Override
    public void logout()
    {
        AccessTokenStore.clearAccessToken(activity, provider);
    }
}

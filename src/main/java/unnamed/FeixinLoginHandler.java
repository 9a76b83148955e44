/*
 * Handler for the FEIXIN platform whose login does nothing; logout clears the token
 * AccessTokenStore holds for FEIXIN.
 */
package unnamed;

import android.app.Activity;

public final class FeixinLoginHandler implements LoginHandler
{
    final SnsPlatform provider = SnsPlatform.FEIXIN;
    final Activity activity;


    public FeixinLoginHandler(Activity activity)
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

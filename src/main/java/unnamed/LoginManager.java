/*
 * Creates one LoginHandler per SnsPlatform on first use and routes login, logout and activity
 * results to it, passing on the activity and listener it was built with. Each handler is cached in
 * its own field, so later calls reuse the same instance. release clears the cache and drops the
 * activity and listener references. Activity results always go to the FACEBOOK handler, which is
 * created if needed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class LoginManager
{
    private LoginHandler facebookHandler;
    private LoginHandler renrenHandler;
    private LoginHandler sinaHandler;
    private LoginHandler feixinHandler;
    private LoginListener listener;
    private Activity activity;

    public LoginManager(Activity activity, LoginListener listener)
    {
        this.listener = listener;
        this.activity = activity;
    }

    public void release()
    {
        facebookHandler = null;
        renrenHandler = null;
        sinaHandler = null;
        feixinHandler = null;
        activity = null;
        listener = null;
    }

    /**
     * Gives null for a null provider or for a constant with no case below.
     */
    private LoginHandler getHandler(SnsPlatform provider)
    {
        if (provider != null)
        {
            switch (provider)
            {
                case FEIXIN:
                    if (feixinHandler == null)
                    {
                        feixinHandler = new FeixinLoginHandler(activity);
                    }
                    return feixinHandler;
                case RENREN:
                    if (renrenHandler == null)
                    {
                        renrenHandler = new RenrenLoginHandler(activity);
                    }
                    return renrenHandler;
                case SINA:
                    if (sinaHandler == null)
                    {
                        sinaHandler = new SinaLoginHandler(activity);
                    }
                    return sinaHandler;
                case FACEBOOK:
                    if (facebookHandler == null)
                    {
                        // Only the Facebook handler gets the listener; the others are built with
                        // the activity alone.
                        facebookHandler = new FacebookLoginHandler(activity, listener);
                    }
                    return facebookHandler;
            }
        }
        return null;
    }

    public boolean login(SnsPlatform provider)
    {
        LoginHandler handler = getHandler(provider);
        handler.login();
        // Always returns true; the value does not show whether the login worked.
        return true;
    }

    public void logout(SnsPlatform provider)
    {
        LoginHandler handler = getHandler(provider);
        handler.logout();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The cast holds because getHandler always returns a FacebookLoginHandler for FACEBOOK.
        FacebookLoginHandler handler = (FacebookLoginHandler) getHandler(SnsPlatform.FACEBOOK);
        handler.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}

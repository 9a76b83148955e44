package unnamed;

import com.facebook.AccessToken;
import jp.quatenex.line.barato.ApplicationHolder;


final class FacebookAuthCallback implements com.facebook.FacebookCallback {

    final SocialAuthCallback callback;

    public FacebookAuthCallback(SocialAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        if (this.callback != null) {
            this.callback.onCancel(FacebookAuth.PROVIDER);
        }
    }

    /**
     * The argument must be a com.facebook.login.LoginResult or the cast throws. The token is stored before
     * the callback runs, and is stored even when there is no callback.
     */
    @Override
    public final void onSuccess(Object loginResult) {
        AccessToken token = ((com.facebook.login.LoginResult) loginResult).getAccessToken();
        String accessToken = token.getToken();
        long expiresIn = token.getExpires().getTime();
        AccessTokenStore2.saveAccessToken(ApplicationHolder.getApplication(), FacebookAuth.PROVIDER, accessToken, expiresIn);
        if (this.callback != null) {
            this.callback.onSuccess(FacebookAuth.PROVIDER, accessToken);
        }
    }

    @Override
    public final void onError(com.facebook.FacebookException error) {
        if (this.callback != null) {
            this.callback.onError(FacebookAuth.PROVIDER);
        }
    }
}

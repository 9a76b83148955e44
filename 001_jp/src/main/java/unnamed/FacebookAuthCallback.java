package unnamed;

import com.facebook.AccessToken;

import jp.quatenex.line.barato.ApplicationHolder;

final class FacebookAuthCallback implements com.facebook.p {

    final SocialAuthCallback callback;

    public FacebookAuthCallback(SocialAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        if (this.callback != null) {
            this.callback.onCancel(FacebookAuth.PROVIDER);
        }
    }

    /**
     * The argument must be a com.facebook.login.x or the cast throws. The token is stored before
     * the callback runs, and is stored even when there is no callback.
     */
    @Override
    public final void a(Object loginResult) {
        AccessToken token = ((com.facebook.login.x) loginResult).a();
        String accessToken = token.b();
        long expiresIn = token.c().getTime();
        AccessTokenStore2.saveAccessToken(ApplicationHolder.getApplication(), FacebookAuth.PROVIDER, accessToken, expiresIn);
        if (this.callback != null) {
            this.callback.onSuccess(FacebookAuth.PROVIDER, accessToken);
        }
    }

    @Override
    public final void b() {
        if (this.callback != null) {
            this.callback.onError(FacebookAuth.PROVIDER);
        }
    }
}

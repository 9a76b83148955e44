package unnamed;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import jp.quatenex.line.barato.common.CommonInitializer;

/**
 * Result of a Facebook login: the token is stored and handed to the listener; a cancelled or
 * failed login is reported as a login error.
 */
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginListener listener;

    FacebookLoginCallback(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        AccessToken token = result.getAccessToken();
        long expires = token.getExpires() == null ? 0L : token.getExpires().getTime();
        AccessTokenStore.saveAccessToken(CommonInitializer.getContext(), FacebookLoginHandler.provider,
                token.getToken(), expires);
        listener.onLoginSuccessWithToken(FacebookLoginHandler.provider, token.getToken());
    }

    @Override
    public final void onCancel() {
        listener.onLoginError(FacebookLoginHandler.provider);
    }

    @Override
    public final void onError(FacebookException error) {
        listener.onLoginError(FacebookLoginHandler.provider);
    }
}

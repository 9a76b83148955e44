/*
 * Reports login results per platform, optionally with the access token.
 */
package unnamed;

public interface LoginListener
{
    void onLoginSuccess(SnsPlatform provider);

    void onLoginSuccessWithToken(SnsPlatform provider, String accessToken);

    void onLoginError(SnsPlatform provider);
}

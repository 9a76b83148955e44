/*
 * Receives each login outcome tagged with its provider; in this code only the Facebook flow calls
 * it.
 */
package unnamed;

public interface SocialAuthCallback {
    void onSuccess(SnsPlatform accessTokenType, String accessToken);

    void onCancel(SnsPlatform accessTokenType);

    void onError(SnsPlatform accessTokenType);
}

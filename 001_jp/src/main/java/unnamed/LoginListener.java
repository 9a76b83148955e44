package unnamed;

/**
 * Receives the outcome of an SNS login for a given provider.
 */
public interface LoginListener
{
    void onLoginSuccess(SnsAccountType provider);

    void onLoginSuccessWithToken(SnsAccountType provider, String accessToken);

    void onLoginError(SnsAccountType provider);
}

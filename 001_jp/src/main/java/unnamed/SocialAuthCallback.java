package unnamed;

/**
 * Results of a provider login, each tagged with the provider that produced it.
 */
public interface SocialAuthCallback {
    void onSuccess(FriendUser accessTokenType, String accessToken);

    void onCancel(FriendUser accessTokenType);

    void onError(FriendUser accessTokenType);
}

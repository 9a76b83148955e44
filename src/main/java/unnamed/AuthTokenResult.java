package unnamed;

/**
 * Outcome of one token request of the channel cache: the token, or the error that stopped it.
 */
public final class AuthTokenResult {
    final ChannelCache cache;
    public String token;
    public Exception error;

    AuthTokenResult(ChannelCache cache) {
        this.cache = cache;
    }
}

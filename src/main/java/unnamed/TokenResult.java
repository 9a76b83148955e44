package unnamed;

/**
 * A token as AccessTokenCache hands it out: the token, how long it lives after it was fetched (in
 * ms), when it was fetched, and whether this call fetched it anew.
 */
public final class TokenResult {
    public final boolean refreshed;
    public final String token;
    public final long expiry;
    public final long fetchedAt;

    public TokenResult(boolean refreshed, String token, long expiry, long fetchedAt) {
        this.refreshed = refreshed;
        this.token = token;
        this.expiry = expiry;
        this.fetchedAt = fetchedAt;
    }
}

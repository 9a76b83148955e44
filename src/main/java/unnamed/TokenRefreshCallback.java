package unnamed;

/**
 * Ends a token refresh that ChannelCache.refreshTokens started: the cache may start another one,
 * and the caller's callback, if any, gets the outcome.
 */
final class TokenRefreshCallback implements Callback {
    private final ChannelCache cache;
    final int mode;
    private final Callback callback;

    TokenRefreshCallback(ChannelCache cache, int mode, Callback callback) {
        this.cache = cache;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        this.cache.refreshing.set(false);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    @Override
    public final void onError(Exception error) {
        this.cache.refreshing.set(false);
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }
}

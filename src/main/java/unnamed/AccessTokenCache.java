/*
 * Caches one access token with its lifetime and fetch time, and refreshes it from the talk client
 * once it runs out. acquire returns the cached token while fetchedAt plus expiry is still in the
 * future. Otherwise the first caller to see the expiry creates a TokenFuture and does the fetch,
 * and concurrent callers wait on that same future and reuse its result. store lets outside code
 * push in a token, but only one fetched later than the current one, and clear forces the next
 * acquire to fetch again.
 */
package unnamed;

import org.apache.thrift.TException;

public final class AccessTokenCache {
    private final AccessTokenRequest tokenSource;
    private TokenFuture tokenStore;
    private long expiry;
    /**
     * Wall-clock milliseconds of the fetch. expiry is a duration in milliseconds added to this
     * value, not an absolute time.
     */
    private long fetchedAt;
    private String token;
    private final long minMargin = 30L;
    private final long maxMargin = 600L;

    protected AccessTokenCache(AccessTokenRequest tokenSource) {
        this.tokenSource = tokenSource;
    }

    public final long getFetchedAt() {
        return fetchedAt;
    }

    public final void store(String token, long expiry, long fetchedAt) {
        // The check runs first without the lock and again inside it, because another thread may
        // store a newer token in between. An equal fetch time is rejected, so the first store for
        // a given moment wins.
        if (this.fetchedAt >= fetchedAt || token == null)
            return;
        synchronized (this) {
            if (this.fetchedAt < fetchedAt && token != null) {
                this.token = token;
                this.expiry = expiry;
                this.fetchedAt = fetchedAt;
            }
        }

    }

    public final void clear() {
        synchronized (this) {
            this.expiry = 0L;
            // expiry has just been set to 0, so fetchedAt becomes 0 as well. The deadline is then
            // in the past, isExpired reports true and the next acquire fetches again.
            this.fetchedAt = expiry;
            this.token = "";
        }
    }

    public final TokenResult acquire() {
        synchronized (this) {
            // Fast path: a live token is returned with the first flag false, meaning this call did
            // no fetch.
            if (!this.isExpired())
                return new TokenResult(false, token, expiry, fetchedAt);
        }

        TokenFuture mutex = null;
        boolean owner = false;
        synchronized (this) {
            // Checked again under a fresh lock because another caller may have refreshed the token
            // since the fast path. In that case mutex stays null and the current fields are
            // returned at the end.
            if (this.isExpired()) {
                // Only one unfinished future exists at a time, so exactly one caller becomes owner
                // and fetches while the rest wait on its future.
                if (this.tokenStore == null || this.tokenStore.isDone()) {
                    this.tokenStore = new TokenFuture();
                    owner = true;
                }

                mutex = tokenStore;
            }
        }

        Exception error = null;
        if (owner) {
            try {
                String tokenRsp = AccountManager.getTalkClient().acquireToken(tokenSource);
                long now = System.currentTimeMillis();
                synchronized (this) {
                    try {
                        // The response holds the lifetime in seconds and the token, separated by
                        // U+001E.
                        String[] parts = tokenRsp.split("\u001E");
                        long ttl = Long.parseLong(parts[0]);
                        // The margin is ttl/20 clamped to 30..600 seconds. For example, ttl 3600
                        // gives 180 and an expiry of 3,420,000 ms. ttl 100 gives 5, which is
                        // raised to 30, so 70,000 ms. ttl 20000 gives 1000, which is cut to 600.
                        long margin = Math.min(600L, ttl / 20L);
                        margin = Math.max(30L, margin);
                        long expire = (ttl - margin) * 1000L;

                        this.token = parts[1];
                        this.expiry = expire;
                        this.fetchedAt = now;
                    } catch(Exception ex) {
                        LogEvent errors = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Acquire_Token_Fail.getCode());
                        errors.put(EventCode.Api_Param_Source_Location.getValue(), "Acquired_Token_Error::1");
                        errors.put(EventCode.Api_Param_Exception.getValue(), ex);
                        errors.send();
                        error = ex;
                    }
                }
            } catch (ServiceException ex) {
                error = ex;
                LogEvent errors = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Acquire_Token_Fail.getCode());
                errors.put(EventCode.Api_Param_Source_Location.getValue(), "Acquired_Token_Error::2");
                errors.put(EventCode.Api_Param_Exception.getValue(), error);
                errors.send();
            } catch (TException ex) {
                error = ex;
                LogEvent errors = AnalyticsLogger.newApiEvent(EventCode.Api_Obs_Acquire_Token_Fail.getCode());
                errors.put(EventCode.Api_Param_Source_Location.getValue(), "Acquired_Token_Error::3");
                errors.put(EventCode.Api_Param_Exception.getValue(), error);
                errors.send();
            } finally {
                // Completing in finally wakes every waiter even when the fetch fails. They receive
                // the current fields together with the error.
                mutex.complete(this.token, this.expiry, this.fetchedAt, error);
            }
            // The first flag is true only for an owner whose fetch succeeded.
            return error == null ? new TokenResult(true, this.token, this.expiry, this.fetchedAt) :  new TokenResult(false, this.token, this.expiry, this.fetchedAt);
        }

        Triple response = null;
        try {
            // Waiter path: any failure while waiting is dropped and the cached fields are returned
            // instead.
            response = mutex != null ? mutex.get() : null;
        } catch (Exception ex) {
            // suppress exceptions
        }

        return response != null ?  new TokenResult(false, (String)response.getFirst(), ((Long)response.getSecond()).longValue(), ((Long)response.getThird()).longValue()) :  new TokenResult(false, token, expiry, fetchedAt);
    }

    private boolean isExpired() {
        return this.token == null || this.fetchedAt + this.expiry < System.currentTimeMillis();
    }
}

package unnamed;

/**
 * Receives a failed home or timeline request, sorted by ApiErrorDispatcher.dispatch into the kind
 * of failure.
 */
public interface ApiErrorCallback {
    /** A failure that is no server answer (network, parsing). */
    void onException(Exception e);

    void onMaintenance(TimeRange timeRange);

    /** Any error code with no kind of its own. */
    void onPostError(ApiException result);

    void onUpdateRequired(ApiException result);

    void onPostDeleted(ApiException result);

    void onPostNotFound(ApiException result);

    void onPermissionDenied(ApiException result);

    void onUserBlocked(ApiException result);

    void onServerError(ApiException result);
}

package unnamed;

/**
 * Hears a failed home load, sorted by ErrorHandler into the kind of failure.
 */
public interface HomeLoadListener {
    void onLoadFailed(Exception e);

    /** The server is under maintenance for this period. */
    void onLoadSuccess(TimeRange term);

    /** Any error code with no kind of its own. */
    void onItemLoaded(ApiException error);

    /** The app must be updated. */
    void onUpdateStarted(ApiException error);

    /** The post is deleted or blinded. */
    void onItemAdded(ApiException error);

    /** The home or its owner is gone. */
    void onItemEdited(ApiException error);

    /** Access is denied. */
    void onItemDeleted(ApiException error);

    /** The owner blocked the user. */
    void onItemReloaded(ApiException error);

    /** The server failed. */
    void onItemRead(ApiException error);
}

package unnamed;

/**
 * Told by a sync request source that operations are waiting to be fetched.
 */
public interface SyncRequestListener {

    void onRequest();
}

package unnamed;

/**
 * Where operation syncs are triggered from. Unless an external source is set, the sync manager
 * runs them itself on its executor and saves the revision.
 */
public final class SyncEnvironment {

    private static final SyncEnvironment INSTANCE = new SyncEnvironment();

    /** True while externalSource drives the syncs. */
    public volatile boolean useExternalSource;
    public volatile SyncRequestSource externalSource;

    private SyncEnvironment() {
    }

    public static SyncEnvironment getInstance() {
        return INSTANCE;
    }
}

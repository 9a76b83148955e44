package unnamed;

/** Ids of the loaders of the Keep screens. */
public final class KeepLoaderIds {

    private static final int REMOTE_LOADER_ID = 1;

    private KeepLoaderIds() {
    }

    /** The loader that brings the server's changes into the Keep database. */
    public static int getRemoteLoaderId() {
        return REMOTE_LOADER_ID;
    }
}

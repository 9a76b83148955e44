package jp.quatenex.line.barato.obs.net;

/**
 * State of the object-storage transfers that belongs to the signed-in account.
 */
public final class NetworkSetup {

    private NetworkSetup() {
    }

    /**
     * Drops it on logout: the stored objects that local files were matched to are the old
     * account's and may not be copied for the next one.
     */
    public static void reset() {
        CopyInfoRegistry.clear();
    }
}

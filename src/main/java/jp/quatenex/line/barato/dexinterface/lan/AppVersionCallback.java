package jp.quatenex.line.barato.dexinterface.lan;

/**
 * Interface used to receive latest version async
 */
public interface AppVersionCallback {

    /**
     * @param result indicator of success/failure of the job
     * @param latestVersion version string or null if not found or failed
     */
    void onResult(boolean result, String latestVersion);

}

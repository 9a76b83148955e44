package unnamed;

/**
 * Told when a load that another component ran for it (PermissionChecker.requestPermission) has
 * finished or failed.
 */
public interface LoadCallback2 {
    void onSuccess();

    void onError(Exception e);

    /** True when the callback touches views, so it must be called on the main thread. */
    boolean runOnMainThread();
}

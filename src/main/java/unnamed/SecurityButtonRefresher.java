package unnamed;

/**
 * Runs on the UI thread once the security settings arrived: refreshes the settings screen's
 * security-center / PIN-code row from them.
 */
final class SecurityButtonRefresher implements Runnable {

    final SecurityStatusCallback callback;

    SecurityButtonRefresher(SecurityStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.fragment.updateSecurityCenterButton();
    }
}

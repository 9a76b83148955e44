package jp.quatenex.line.barato.obs.service;

import jp.quatenex.line.barato.common.CommonManager;

/**
 * Background loads start only while the app is not in use: when the app leaves the front, the
 * loader looks at its queue again a second later.
 */
final class AppActiveListener implements CommonManager.ForegroundListener {
    final ContentLoader loader;

    AppActiveListener(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onForeground() {
        // Loads already refuse to start while the app is active; nothing to do here.
    }

    @Override
    public final void onBackground() {
        loader.scheduleRecheck();
    }
}

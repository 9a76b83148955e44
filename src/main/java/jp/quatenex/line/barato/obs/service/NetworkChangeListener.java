package jp.quatenex.line.barato.obs.service;

import jp.quatenex.line.barato.common.CommonManager;

/**
 * Leaves the network to the user while the app is in front: large background loads pause when the
 * app comes to the front and go on when it leaves.
 */
final class NetworkChangeListener implements CommonManager.ForegroundListener {
    final ContentLoader loader;

    NetworkChangeListener(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onForeground() {
        loader.executor.execute(new Runnable() {
            @Override
            public void run() {
                loader.pauseLargeLoads();
            }
        });
    }

    @Override
    public final void onBackground() {
        loader.executor.execute(new Runnable() {
            @Override
            public void run() {
                loader.resumePausedLoads();
            }
        });
    }
}

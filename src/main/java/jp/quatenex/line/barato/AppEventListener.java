package jp.quatenex.line.barato;

import jp.quatenex.line.barato.common.CommonManager;

/**
 * Registered with CommonManager by the main process: told when the app comes to the foreground or
 * leaves it, and keeps LineApplication's active flag in step.
 */
final class AppEventListener implements CommonManager.ForegroundListener {
    final LineApplication application;

    AppEventListener(LineApplication application) {
        this.application = application;
    }

    public final void onActiveChanged(boolean active) {
        application.setActive(active);
    }

    @Override
    public final void onForeground() {
        onActiveChanged(true);
    }

    @Override
    public final void onBackground() {
        onActiveChanged(false);
    }
}

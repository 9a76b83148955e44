package jp.quatenex.line.barato;

/**
 * Registered with CommonManager by the main process: told when the app comes to the foreground or
 * leaves it, and keeps LineApplication's active flag in step.
 */
final class AppEventListener {
    final LineApplication application;

    AppEventListener(LineApplication application) {
        this.application = application;
    }

    public final void onActiveChanged(boolean active) {
        application.setActive(active);
    }
}

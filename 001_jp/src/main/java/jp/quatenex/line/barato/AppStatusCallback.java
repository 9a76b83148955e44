package jp.quatenex.line.barato;

/**
 * Registered with CommonManager by the main process: told when the common module has finished or
 * lost its set-up, and keeps LineApplication's ready flag in step.
 */
final class AppStatusCallback implements jp.quatenex.line.barato.common.CommonManager.ReadyListener {
    final LineApplication application;

    AppStatusCallback(LineApplication application) {
        this.application = application;
    }

    @Override
    public final void onReadyChanged(boolean ready) {
        application.setReady(ready);
    }
}

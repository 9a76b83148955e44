package jp.quatenex.line.barato;

import jp.quatenex.line.barato.common.CommonManager;

/**
 * Registered with CommonManager by the main process: told when the common module has finished or
 * lost its set-up, and keeps LineApplication's ready flag in step.
 */
final class AppStatusCallback implements CommonManager.ReadyCallback {
    final LineApplication application;

    AppStatusCallback(LineApplication application) {
        this.application = application;
    }

    @Override
    public final void onReadyChanged(boolean ready) {
        application.setReady(ready);
    }
}

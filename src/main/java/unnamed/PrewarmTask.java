package unnamed;

import android.content.Context;

/**
 * Runs the caller-id verification check once ahead of the first call, so that the account status
 * it stores on CallerIdVerifier is ready when a call screen asks for it.
 */
final class PrewarmTask implements Runnable {
    private final Context context;

    PrewarmTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        VoipManager.createCallController(this.context);
    }
}

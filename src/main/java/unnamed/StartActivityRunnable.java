package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity when the main looper runs it.
 */
final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}

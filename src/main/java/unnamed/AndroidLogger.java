package unnamed;

import android.content.Context;

/**
 * The common library's logging service on Android, bound to the application's context.
 */
public final class AndroidLogger {
    final Context context;

    public AndroidLogger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

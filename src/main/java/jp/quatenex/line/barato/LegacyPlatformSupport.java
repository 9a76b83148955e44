package jp.quatenex.line.barato;

import android.os.AsyncTask;

/**
 * Work-arounds for Android 2.3 and older, made when the application starts.
 */
final class LegacyPlatformSupport {

    LegacyPlatformSupport(LineApplication application) {
        // Before Android 3.0, AsyncTask makes its result handler on the thread that first loads
        // the class; loading it here, on the main thread, keeps later tasks from failing when a
        // background thread starts the first one.
        try {
            Class.forName(AsyncTask.class.getName(), true, application.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Holds one shared CallbackHandler bound to the main looper, created when the class is first used,
 * so messages posted to it run on the UI thread.
 */
package unnamed;

import android.os.Looper;

final class MainHandlerHolder {
   static final CallbackHandler mainHandler = new CallbackHandler(Looper.getMainLooper());
}

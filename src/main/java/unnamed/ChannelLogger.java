package unnamed;

import android.util.Log;

/**
 * Logs that a channel's token was saved for the page at a url. Token values are not written.
 */
final class ChannelLogger {
   private static final String TAG = "ChannelLogger";

   private ChannelLogger() {
   }

   static void logChannel(String url, String chatId, String lastMessage) {
      Log.i(TAG, "channel token saved for " + url);
   }
}

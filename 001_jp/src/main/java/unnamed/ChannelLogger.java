package unnamed;

import android.util.Log;

/**
 * Logs that a channel's token was issued for the page at a url. The token itself is not written.
 */
final class ChannelLogger {
   private static final String TAG = "ChannelLogger";

   private ChannelLogger() {
   }

   static void logChannel(String url, String token, String refreshToken) {
      Log.i(TAG, "channel token issued for " + url + (StringUtils.isEmpty(token) ? " (empty)" : ""));
   }
}

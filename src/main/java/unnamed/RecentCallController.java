package unnamed;

import android.content.Context;

/**
 * Binds the recent call rows; its click listeners start calls from the screen's context.
 */
final class RecentCallController {

    final Context context;

    RecentCallController(final Context context) {
        this.context = context;
    }
}

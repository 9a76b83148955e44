package unnamed;

import android.content.Context;

/**
 * Binds the contact rows of the call screen; its click listeners start calls from the screen's
 * context.
 */
final class ContactProfileController {

    final Context context;

    ContactProfileController(final Context context) {
        this.context = context;
    }
}

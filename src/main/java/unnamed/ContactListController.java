package unnamed;

import android.content.Context;

/**
 * Binds the call history rows of the contact list; its click listeners start calls from the
 * screen's context.
 */
final class ContactListController {

    final Context context;

    ContactListController(final Context context) {
        this.context = context;
    }
}

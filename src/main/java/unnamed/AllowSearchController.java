package unnamed;

import android.widget.TextView;

/**
 * The user id form: its message line, and whether the id typed last is free to take.
 */
final class AllowSearchController {

    final TextView messageView;

    private boolean available;

    AllowSearchController(final TextView messageView) {
        this.messageView = messageView;
    }

    final void setAvailable(final boolean available) {
        this.available = available;
        if (available) {
            messageView.setText(null);
        }
    }

    final boolean isAvailable() {
        return available;
    }
}

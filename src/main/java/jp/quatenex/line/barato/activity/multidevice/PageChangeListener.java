package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * After a failed confirmation the screen turns to its error page.
 */
final class PageChangeListener implements DialogInterface.OnClickListener {
    final ConfirmEmailAccountActivity activity;

    PageChangeListener(ConfirmEmailAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.mode = 3;
        this.activity.updateViewVisibility();
    }
}

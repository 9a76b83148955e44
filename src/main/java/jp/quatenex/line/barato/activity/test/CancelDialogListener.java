/*
 * Negative-button handler for the cell edit dialog: it only cancels the dialog, so nothing is
 * saved and no cell text changes.
 */
package jp.quatenex.line.barato.activity.test;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final TestDatabaseViewerActivity activity;

    CancelDialogListener(final TestDatabaseViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int w) {
        dialog.cancel();
    }
}

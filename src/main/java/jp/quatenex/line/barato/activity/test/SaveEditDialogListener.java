/*
 * Positive-button handler for the cell edit dialog: it reads the edited text and asks the activity
 * to store it for the target cell.
 */
package jp.quatenex.line.barato.activity.test;

import android.widget.EditText;
import android.widget.TextView;

final class SaveEditDialogListener implements android.content.DialogInterface.OnClickListener {
    final TestDatabaseViewerActivity activity;
    final EditText input;
    final TextView target;

    SaveEditDialogListener(final TestDatabaseViewerActivity activity, final EditText input, final TextView target) {
        this.activity = activity;
        this.input = input;
        this.target = target;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int w) {
        // The text is read when the button is pressed, so it includes every edit made in the
        // dialog.
        final String text = this.input.getText().toString();
        activity.updateCell(target, text);
    }
}

/*
 * Long-pressing a result cell opens a dialog with a single-line text field prefilled with the
 * cell's text. The save button gets the field and the cell through SaveEditDialogListener, and the
 * cancel button gets CancelDialogListener.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class CellLongClickListener implements View.OnLongClickListener
{
    final TestDatabaseViewerActivity activity;

    CellLongClickListener(TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        // The cast needs a TextView; addDataRows attaches this listener to the TextView cells it
        // builds.
        TextView cell = (TextView)v;
        TestDatabaseViewerActivity act = this.activity;
        String data = cell.getText().toString();

        AlertDialog.Builder ab = new AlertDialog.Builder(act);
        ab.setTitle(2131168340);
        final EditText editText = new EditText(act);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(data);
        ab.setView(editText);
        ab.setPositiveButton(
            2131167197,
            new SaveEditDialogListener(act, editText, cell));
        ab.setNegativeButton(
            2131166003,
            new CancelDialogListener(act));
        ab.show();

        // Returning true marks the long press as handled.
        return true;
    }
}

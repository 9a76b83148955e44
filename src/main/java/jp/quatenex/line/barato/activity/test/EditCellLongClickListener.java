/*
 * Opens an edit dialog when a result cell is long-pressed, prefilled with the cell's current text.
 * The save button hands the input field and that same cell to SaveEditDialogListener; the cancel
 * button uses CancelDialogListener.
 */
package jp.quatenex.line.barato.activity.test;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

final class EditCellLongClickListener implements android.view.View.OnLongClickListener
{
    final TestDatabaseViewerActivity activity;

    EditCellLongClickListener(final TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v)
    {
        // The listener must be set on a TextView, or this cast throws ClassCastException.
        final TextView tv = (TextView)v;
        final TestDatabaseViewerActivity activity$ = this.activity;
        final String text = tv.getText().toString();
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity$);
        builder.setTitle(R.string.dialog_edit_item_title);
        final EditText et = new EditText(activity$);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setText(text);
        builder.setView(et);
        // The dialog's EditText and the pressed cell are both passed along, so the save handler
        // can read the edited text and knows which cell to update.
        builder.setPositiveButton(R.string.save, new SaveEditDialogListener(activity$, et, tv));
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(activity$));
        builder.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}

/*
 * Handles the choice made in the file action dialog for the file at position in the adapter's
 * files array. Index 0 opens a cancellable confirmation dialog whose OK button is wired to
 * DeleteConfirmClickListener. Any other index copies the file to the root of external storage
 * under the same name and reports the outcome in a confirm dialog.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.FileUtils;

final class FileActionClickListener
        implements DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int which)
    {
        // Index 0 matches "Delete File", the first item DataFolderAdapter passes to setItems.
        if (which == 0) {
            AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(
                    this.adapter.explorer);
            confirmDialogBuilder.setTitle("Delete \""
                    + this.adapter.files[this.position].getName() + "\"?");
            confirmDialogBuilder.setCancelable(true);
            confirmDialogBuilder.setPositiveButton(android.R.string.ok,
                    new DeleteConfirmClickListener(this));
            confirmDialogBuilder.setNegativeButton(android.R.string.cancel,
                    null);
            confirmDialogBuilder.create();
            confirmDialogBuilder.show();
        }
        else {
            // Only the file name is kept, so files from different folders that share a name map to
            // the same destination path.
            File to = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath(), this.adapter.files[this.position]
                    .getName());
            // A failed copy is logged and reported in a dialog.
            try {
                FileUtils.copy(this.adapter.files[this.position], to);
                DialogUtil
                        .createConfirmDialog(this.adapter.explorer,
                                "Completed copy",
                                "path=" + to.getAbsolutePath(),
                                null);
            } catch (Exception e) {
                Log.e("FileActionClickListener", "Copy failed", e);
                DialogUtil
                        .createConfirmDialog(this.adapter.explorer,
                                "Copy failed",
                                "path=" + to.getAbsolutePath() + "\n"
                                        + String.valueOf(e),
                                null);
            }
        }
    }

    /**
     * This index is captured when the row is tapped and read again when a dialog button is
     * pressed.
     */
    final int position;

    FileActionClickListener(DataFolderAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    final DataFolderAdapter adapter;
}

/*
 * Once the user confirms, deletes the file chosen in the action dialog. It then re-lists the
 * adapter's directory into its files array and notifies the adapter, so the list redraws without
 * the removed entry.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.DialogInterface;

import unnamed.FileUtils;

final class DeleteConfirmClickListener
        implements DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int which)
    {
        FileUtils.delete(this.parent.adapter.files[this.parent.position]);
        this.parent.adapter.files = this.parent.adapter.directory.listFiles();
        this.parent.adapter.notifyDataSetChanged();
    }

    DeleteConfirmClickListener(final FileActionClickListener parent)
    {
        super();
        
        this.parent = parent;
    }
    
    final FileActionClickListener parent;
}

/*
 * Lists the entries of one directory as rows of a list view and handles taps on them. The
 * constructor stores root.listFiles() in files, which getCount and getView read by position.
 * Tapping a directory starts TestDataFolderExplorer again with that path as ROOT_DIR. Tapping a
 * file opens a two-item dialog handled by FileActionClickListener. That listener and
 * DeleteConfirmClickListener read explorer, directory and files from here and replace files after
 * a deletion, so the array can change between calls.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

import unnamed.DisplayUtils;

final class DataFolderAdapter
        extends BaseAdapter
        implements AdapterView.OnItemClickListener
{

    public final int getCount()
    {
        return this.files.length;
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        TextView fileItem = null;
        // A row is built only when no recycled view is given; a recycled TextView keeps its size,
        // text size and ellipsize settings and only gets new text and icons below.
        if (convertView == null) {
            fileItem = new TextView(this.explorer);
            fileItem.setLayoutParams(new AbsListView.LayoutParams(-1,
                    DisplayUtils.dpToPx(30.0F)));
            fileItem.setTextSize(14.0F);
            fileItem.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        else {
            fileItem = (TextView) convertView;
        }

        StringBuilder s = new StringBuilder();
        s.append(this.files[position].getName());
        fileItem.setCompoundDrawablePadding(DisplayUtils.dpToPx(13.33F));
        // Directories and files get different built-in icon resources on the left, and only files
        // get a size suffix after the name.
        if (this.files[position].isDirectory()) {
            fileItem.setCompoundDrawablesWithIntrinsicBounds(17301569,
                    0,
                    0,
                    0);
        }
        else {
            fileItem.setCompoundDrawablesWithIntrinsicBounds(17301564,
                    0,
                    0,
                    0);
            File f = this.files[position];
            long size = f.length();
            // Size is shown as whole megabytes, a dot, then the leftover kilobytes: 1,572,864
            // bytes gives mb 1 and kb 524,288 / 1024 = 512, so the text ends " (1.512mb)".
            long mb = size / 1048576L;
            long kb = size % 1048576L / 1024L;
            s.append(" (").append(mb).append(".").append(kb).append("mb)");
        }
        fileItem.setText(s.toString());
        return fileItem;
    }

    public final void onItemClick(AdapterView parent,
            View view,
            int position,
            long id)
    {
        if (this.files[position].isDirectory()) {
            Intent intent = new Intent(explorer,
                    TestDataFolderExplorer.class);
            intent.putExtra("ROOT_DIR",
                    this.files[position].getAbsolutePath());
            this.explorer.startActivity(intent);
        }
        else {
            // Item order matters: FileActionClickListener treats index 0 as delete and any other
            // index as copy.
            new AlertDialog.Builder(this.explorer).setItems(new CharSequence[] {
                    "Delete File", "Copy to SDCard"},
                    new FileActionClickListener(this, position)).show();
        }
    }

    File[] files;

    DataFolderAdapter(TestDataFolderExplorer explorer, File root)
    {
        this.explorer = explorer;
        this.directory = root;
        this.files = root.listFiles();
    }
    
    final TestDataFolderExplorer explorer;
    final File directory;
}

/*
 * On click, writes the text of the dialog's log field to a file under line_log/network on external
 * storage and reports the outcome in a toast. The directories are created on demand, one level at
 * a time. The file name is a timestamp kept in the clicked view's tag, so later clicks overwrite
 * the same file with the field's current full text.
 */
package jp.quatenex.line.barato.activity.test;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.quatenex.line.barato.obs.net.StreamUtils;

final class SaveNetworkLogClickListener implements View.OnClickListener
{
    final View view;
    final TestMenuActivity activity;

    SaveNetworkLogClickListener(TestMenuActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // this.view is the dialog content that holds the field, while the parameter view is the
        // clicked button whose tag carries the file name.
        String text = ((EditText)this.view.findViewById(2131626647)).getText().toString();
        File file = new File(Environment.getExternalStorageDirectory(), "line_log");
        if (!file.exists())
        {
            // The mkdir result is not checked. If creation fails, opening the FileOutputStream
            // fails and the failure toast is shown.
            file.mkdir();
        }
        file = new File(file, "network");
        if (!file.exists())
        {
            file.mkdir();
        }
        // The file name is created on the first click and reused afterwards
        if (view.getTag() == null)
        {
            Date date = new Date(System.currentTimeMillis());
            // The name has second precision, uses underscores in the time part and ends in .log.
            view.setTag((new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss")).format(date) + ".log");
        }
        String tag = (String)view.getTag();
        file = new File(file, tag);
        FileOutputStream fileoutputstream = null;
        ByteArrayInputStream bytearrayinputstream = null;
        // A write error is reported in a toast and the saved message below is not shown.
        try
        {
            fileoutputstream = new FileOutputStream(file);
            // getBytes encodes with the platform default charset.
            bytearrayinputstream = new ByteArrayInputStream(text.getBytes());
            StreamUtils.copy(bytearrayinputstream, fileoutputstream, false);
        }
        catch (Exception exception)
        {
            Toast.makeText(activity.appContext, (new StringBuilder("Failed : ")).append(file.getAbsolutePath()).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        finally
        {
            // The finally block also runs on the early return after a failure, and errors while
            // closing are ignored.
            if (bytearrayinputstream != null)
            {
                try
                {
                    bytearrayinputstream.close();
                }
                catch (IOException ioexception) { }
            }
            if (fileoutputstream != null)
            {
                try
                {
                    fileoutputstream.close();
                }
                catch (IOException ioexception1) { }
            }
        }
        // Reached only when the copy finished without an exception.
        Toast.makeText(activity.appContext, (new StringBuilder("Saved : ")).append(file.getAbsolutePath()).toString(), Toast.LENGTH_SHORT).show();
    }
}

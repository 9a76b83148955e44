/*
 * Dialog button handler that copies the given text to the system clipboard, confirms it with a
 * short toast built from a string resource, and closes the dialog.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

final class CopyToClipboardClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final String text;
    final TestMenuActivity activity;

    CopyToClipboardClickListener(TestMenuActivity activity, String text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ((ClipboardManager)activity.getSystemService("clipboard")).setText(text);
        // The activity serves as the toast's context.
        Toast.makeText(activity, 2131168334, Toast.LENGTH_SHORT).show();
        dialoginterface.dismiss();
    }
}

/*
 * Copies the string stored as the clicked view's tag to the system clipboard and shows a short
 * toast. It does nothing once the owning activity is finishing. Any exception, such as a tag that
 * is not a String, is logged and swallowed.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class CopyClickListener implements View.OnClickListener
{
    final DbRecordAdapter adapter;

    CopyClickListener(final DbRecordAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        if (!this.adapter.activity.isFinishing()) {
            try {
                ((ClipboardManager)this.adapter.activity.getSystemService("clipboard")).setText((String)view.getTag());
                Toast.makeText((Context)this.adapter.activity, (CharSequence)"copied to clipboard", Toast.LENGTH_SHORT).show();
            }
            catch (Exception ex) {
                Log.w("DbRecordViewerActivity", "", (Throwable)ex);
            }
        }
    }
}

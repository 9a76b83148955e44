/*
 * Copies a fixed string to the system clipboard when a dialog button is pressed, shows a short
 * confirmation toast, then closes the dialog. The owning TestMenuActivity supplies both the
 * clipboard service and the toast context.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * dialogでクリックされた時にテキストをclip boardにコピーするListener
 */
final class CopyTextClickListener implements DialogInterface.OnClickListener {
    
    final TestMenuActivity activity;
    final String text;
    
    CopyTextClickListener(TestMenuActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
    
    /**
     * The which argument is never read, so every button wired to this listener copies the same
     * text.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClipboardManager manager = 
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(text);
        Toast.makeText(activity, 2131168333, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        return;
    }
}

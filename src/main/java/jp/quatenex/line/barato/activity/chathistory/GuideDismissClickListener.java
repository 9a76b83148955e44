/*
 * Click handler that dismisses the given dialog, which also runs that dialog's own dismiss
 * listener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.view.View;

final class GuideDismissClickListener
    implements View.OnClickListener
{
    final Dialog dialog;

    GuideDismissClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}

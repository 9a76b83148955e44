/*
 * When the error alert's button is clicked, dismisses the profile dialog held by the owning
 * ChatHistoryCallback, ignoring an IllegalArgumentException from dismiss, such as when its window
 * is already gone.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class ErrorDismissListener
    implements DialogInterface.OnClickListener
{
    final ChatHistoryCallback callback;

    ErrorDismissListener(ChatHistoryCallback paramChatHistoryCallback)
    {
        this.callback = paramChatHistoryCallback;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
      ProfileDialog dialog2 = callback.dialog;
      try {
        dialog2.dismiss();
      } catch (IllegalArgumentException e) {
      }
    }
}

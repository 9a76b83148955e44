/*
 * On dismissal, clears the helper's static dialog and chat id so that a later guide can be shown.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class GuidePopupDismissListener
    implements DialogInterface.OnDismissListener
{
    public final void onDismiss(DialogInterface dialogInterface)
    {
        GuidePopupHelper.guideDialog = null;
        GuidePopupHelper.guideChatId = null;
    }
}

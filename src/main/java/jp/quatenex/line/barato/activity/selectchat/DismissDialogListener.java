/*
 * Dialog click listener that hides the activity's progress indicator for whichever button index
 * arrives; nothing else runs.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
    final SelectChatInnerActivity activity;

    DismissDialogListener(SelectChatInnerActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.helper.hideProgress();
    }
}

/*
 * Holds at most one Dialog: showDialog and showChoiceDialog each put a newly created dialog in the
 * field, and dismissDialog closes it. The two-item choice dialog sends its clicks through
 * ChoiceClickListener to the given ChoiceListener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.content.Context;

import unnamed.AlertDialogBuilder;

import jp.quatenex.line.barato.common.view.DialogUtil;

public final class DialogController
{
    private Dialog dialog;

    public DialogController()
    {
    }

    protected final void dismissDialog()
    {
        if(dialog != null)
            try
            {
                if(dialog.isShowing())
                    dialog.dismiss();
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
            }
            finally
            {
                dialog = null;
            }
    }

    public final void showDialog(Context context)
    {
        dialog = DialogUtil.createStorageDialog(context);
    }

    protected final void showChoiceDialog(Context context, ChoiceListener choicelistener)
    {
        dialog = (new AlertDialogBuilder(context)).setItems(new CharSequence[] {
            context.getString(0x7f070373), context.getString(0x7f070372)
        }, new ChoiceClickListener(this, choicelistener)).show();
        dialog.setCanceledOnTouchOutside(true);
    }
}

package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

/**
 * Reports a click on the dialog as closing it to the view's event listener, if set.
 */
final class DialogClickListener
    implements android.view.View.OnClickListener
{
    final ESKDialogView view;

    DialogClickListener(ESKDialogView eskdialogview)
    {
        super();
        view = eskdialogview;
    }

    @Override
    public final void onClick(View view1)
    {
        if(view.eventListener != null)
            view.eventListener.onClose();
    }
}

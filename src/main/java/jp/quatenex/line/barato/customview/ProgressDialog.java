package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import unnamed.StringResourceIds;

/**
 * A spinner with a Cancel button. Cancel, like Back, reports to the cancel listener.
 */
public class ProgressDialog extends android.app.ProgressDialog
{

    public ProgressDialog(Context context)
    {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelListener(final View.OnClickListener listener)
    {
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(StringResourceIds.cancel),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        listener.onClick(null);
                    }
                });
        setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                listener.onClick(null);
            }
        });
    }
}

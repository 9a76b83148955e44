package com.linecorp.linepay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import unnamed.AlertDialogBuilder;

/**
 * Shows at most one dialog at a time for the activity it is attached to; a new dialog replaces
 * the one that is showing. Nothing is shown while no live activity is attached.
 */
final class DialogHelper
{
    Activity activity;
    private Dialog dialog;

    static DialogHelper create(Activity activity)
    {
        DialogHelper helper = new DialogHelper();
        helper.activity = activity;
        return helper;
    }

    void attach(Activity activity)
    {
        this.activity = activity;
    }

    void detach(Activity activity)
    {
        if (this.activity == activity)
        {
            dismiss();
            this.activity = null;
        }
    }

    Dialog showDialog(DialogType type, String message)
    {
        if (type == DialogType.DIALOG_MESSAGE || type == DialogType.DIALOG_ERROR)
        {
            return showErrorDialog(type, message, null, null);
        }
        if (!canShow())
        {
            return null;
        }
        dismiss();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(message);
        // Only the plain progress dialog may be cancelled with the back key.
        progress.setCancelable(type == DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        dialog = progress;
        return dialog;
    }

    /** A link, when given, adds a button that opens its URL (first: label, second: URL). */
    Dialog showErrorDialog(DialogType type, String message, final Pair<String, String> link,
            DialogInterface.OnClickListener onClickListener)
    {
        if (!canShow())
        {
            return null;
        }
        dismiss();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener);
        if (link != null)
        {
            builder.setNegativeButton(link.first, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface d, int which)
                {
                    if (activity != null)
                    {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.second)));
                    }
                }
            });
        }
        dialog = builder.show();
        return dialog;
    }

    void dismiss()
    {
        if (dialog != null && dialog.isShowing())
        {
            try
            {
                dialog.dismiss();
            }
            catch (IllegalArgumentException e)
            {
                // The window is already gone with its activity.
            }
        }
        dialog = null;
    }

    private boolean canShow()
    {
        return activity != null && !activity.isFinishing();
    }
}

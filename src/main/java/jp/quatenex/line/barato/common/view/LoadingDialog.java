package jp.quatenex.line.barato.common.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a screen waits for its data; Back cancels it.
 */
public class LoadingDialog extends ProgressDialog
{

    /** The progress message BaseActivity uses too. */
    private static final int MESSAGE = 2131167261;

    public LoadingDialog(Context context)
    {
        super(context);
        setMessage(context.getText(MESSAGE));
        setIndeterminate(true);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}

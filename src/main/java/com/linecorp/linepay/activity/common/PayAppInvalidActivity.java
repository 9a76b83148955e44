package com.linecorp.linepay.activity.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.linecorp.linepay.util.PayErrorMessages;

import unnamed.AlertDialogBuilder;
import unnamed.PayException;

/**
 * Shown when the pay client may not run on this device (its own check refused it): the error's
 * text, and the screen closes with the dialog.
 */
public class PayAppInvalidActivity extends Activity implements DialogInterface.OnDismissListener
{
    /** The error that sent the user here; set just before the screen starts. */
    public static Throwable lastError;

    public static boolean isInvalidAppError(Throwable t)
    {
        return t instanceof PayException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        new AlertDialogBuilder(this).setMessage(PayErrorMessages.getMessage(this, lastError))
                .setPositiveButton(jp.quatenex.line.barato.R.string.ok, null)
                .setCancelable(false)
                .setOnDismissListener(this)
                .show();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        finish();
    }
}

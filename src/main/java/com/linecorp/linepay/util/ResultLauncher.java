package com.linecorp.linepay.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen whose result comes back to the given activity under the given request code.
 */
public final class ResultLauncher
{
    private final Activity activity;
    private final int requestCode;

    public ResultLauncher(Activity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void launch(Intent intent)
    {
        activity.startActivityForResult(intent, requestCode);
    }
}

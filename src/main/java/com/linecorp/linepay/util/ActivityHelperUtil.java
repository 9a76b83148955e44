package com.linecorp.linepay.util;

import android.app.Activity;

import com.linecorp.linepay.PayIntents;

import unnamed.PayTerms;

/**
 * Opens pay screens for a result.
 */
public final class ActivityHelperUtil
{
    private ActivityHelperUtil()
    {
    }

    /** The terms screen; the launcher's request code hears whether the user agreed. */
    public static void openTerms(Activity activity, PayTerms terms, ResultLauncher launcher)
    {
        launcher.launch(PayIntents.createTermsIntent(activity, terms));
    }
}

package com.linecorp.linepay.util;

import android.content.Intent;

/** Adds the text the auth screen shows above its input, when there is one. */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent withMessage(Intent intent, String message) {
        if (message != null)
            intent.putExtra("EXTRA_MESSAGE", message);
        return intent;
    }
}

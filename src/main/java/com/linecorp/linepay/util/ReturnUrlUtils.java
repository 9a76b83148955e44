package com.linecorp.linepay.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Goes back to the merchant: opens its return address with the parameter it asked for appended,
 * for example "https://shop.example/done" with "order=7" opens "https://shop.example/done?order=7".
 */
public final class ReturnUrlUtils {

    private ReturnUrlUtils() {
    }

    public static void openReturnUrl(Activity activity, String returnUrl, String param) {
        if (TextUtils.isEmpty(returnUrl))
            return;
        String url = returnUrl;
        if (!TextUtils.isEmpty(param))
            url += (returnUrl.contains("?") ? "&" : "?") + param;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app takes the address: the user stays in the app.
        }
    }
}

package com.linecorp.linepay;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linepay.activity.LaunchActivity;
import com.linecorp.linepay.activity.common.PayAuthInfo;
import com.linecorp.linepay.activity.password.AdditionalAuthActivity;

import unnamed.PayAuthType;
import unnamed.TransferSession;

/**
 * Builds the intents that open pay screens.
 */
public final class PayIntents
{
    private PayIntents()
    {
    }

    /** Opens the screen through the pay task's root, which starts it. */
    public static Intent createLaunchIntent(Context context, Intent next)
    {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(LaunchActivity.EXTRA_NEXT_INTENT, next);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** The intent as it is while the pay task's root runs, else through the root. */
    public static Intent wrapIntent(Context context, Intent intent)
    {
        return LaunchActivity.isRunning() ? intent : createLaunchIntent(context, intent);
    }

    /**
     * The screen that checks the user again (ID and password) for the flow
     * of the given session; the result comes back with the auth info under "extra_pay_auth_info".
     */
    public static Intent createAuthIntent(Context context, PayAuthType authType, TransferSession session,
            PayAuthInfo authInfo, boolean secondAuth)
    {
        Intent intent = new Intent(context, AdditionalAuthActivity.class);
        if (session != null)
        {
            intent.putExtra("extra_pay_common_flow_key", session.toBundle());
        }
        if (authInfo != null)
        {
            intent.putExtra("extra_pay_auth_info", authInfo.toBundle());
        }
        intent.putExtra("intent_key_2nd_auth", secondAuth);
        return intent;
    }
}

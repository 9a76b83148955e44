package com.linecorp.linepay.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Copies saved extras onto an intent.
 */
public final class IntentExtras
{
    private IntentExtras()
    {
    }

    public static void putAll(Intent intent, Bundle extras)
    {
        if (extras != null)
        {
            intent.putExtras(extras);
        }
    }
}

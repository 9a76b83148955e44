package com.linecorp.linepay;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linepay.activity.LaunchActivity;

/**
 * Ends the running pay flow: every pay screen above the pay task's root closes, and the root
 * closes itself as it has nothing more to show.
 */
public enum PayFlowManager
{
    INSTANCE;

    public void finishFlow(Context context, FlowExitType exitType)
    {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

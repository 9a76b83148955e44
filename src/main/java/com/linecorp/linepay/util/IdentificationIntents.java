package com.linecorp.linepay.util;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linepay.activity.identification.UploadDocumentsActivity;

import unnamed.PayUserInfo;

/**
 * Opens the identification screen of the pay user.
 */
public final class IdentificationIntents
{
    private IdentificationIntents()
    {
    }

    public static Intent create(Context context, PayUserInfo userInfo)
    {
        return new Intent(context, UploadDocumentsActivity.class);
    }
}

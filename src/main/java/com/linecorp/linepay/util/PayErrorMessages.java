package com.linecorp.linepay.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import jp.quatenex.line.barato.R;

import unnamed.PayException;
import unnamed.PaymentException;

/**
 * The text a pay screen shows for an error: the server's own message when it sent one, the
 * client check's message, else a network or a general error text.
 */
public final class PayErrorMessages
{
    private PayErrorMessages()
    {
    }

    public static String getMessage(Context context, Throwable t)
    {
        if (t instanceof PaymentException
                && !TextUtils.isEmpty(((PaymentException) t).serverDefinedMessage))
        {
            return ((PaymentException) t).serverDefinedMessage;
        }
        if (t instanceof PayException && !TextUtils.isEmpty(t.getMessage()))
        {
            return t.getMessage();
        }
        if (t instanceof IOException)
        {
            return context.getString(R.string.e_network);
        }
        return context.getString(R.string.e_unknown);
    }
}

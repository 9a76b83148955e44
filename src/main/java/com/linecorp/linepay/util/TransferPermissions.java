package com.linecorp.linepay.util;

import android.content.Context;

import java.util.Set;

import jp.quatenex.line.barato.AppConfig;

import unnamed.PayStatus;
import unnamed.PayUserInfo;
import unnamed.StringUtils;
import unnamed.TransactionType;

/**
 * Which transactions between friends this user may start: the app's settings list the kinds that
 * pay offers, and a signed-in pay user is needed.
 */
public final class TransferPermissions
{
    private TransferPermissions()
    {
    }

    public static boolean isAvailable(Context context, PayStatus payStatus, TransactionType type, PayUserInfo userInfo)
    {
        Set<String> offered = AppConfig.getInstance().settings.payTransferTypes;
        if (userInfo == null || offered == null)
        {
            return false;
        }
        return offered.contains(type == TransactionType.DUTCH ? "DUTCH_TRANSFER_REQUEST" : type.name());
    }

    /** Whether the pay server has a notice to show instead of the transfer detail. */
    public static boolean hasNotice(String notice)
    {
        return StringUtils.isNotEmpty(notice);
    }
}

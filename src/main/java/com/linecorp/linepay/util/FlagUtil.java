package com.linecorp.linepay.util;

/**
 * Reads the pay server's yes/no flags, sent as "Y" or "N".
 */
public final class FlagUtil
{
    private FlagUtil()
    {
    }

    public static boolean isSet(String flag)
    {
        return "Y".equalsIgnoreCase(flag);
    }
}

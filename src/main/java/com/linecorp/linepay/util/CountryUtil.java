package com.linecorp.linepay.util;

import jp.quatenex.line.barato.R;

import unnamed.CountryCode;

/**
 * Country-dependent texts of the pay screens.
 */
public final class CountryUtil
{
    private CountryUtil()
    {
    }

    /** The notice shown where the balance may not be used; one text for every country. */
    public static int getNoticeResId(CountryCode country)
    {
        return R.string.pay_main_balance_restricted_notice;
    }
}

package com.linecorp.linepay.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import unnamed.CurrencyFormat;
import unnamed.CurrencyInfo;

/**
 * Writes an amount with thousands separators and the currency symbol on its side: "2000.0" with
 * a prefix "¥" gives "¥2,000", "12.5" with a suffix "NT$" gives "12.5NT$". Text that is no number
 * is returned as it is.
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    public static String format(CurrencyInfo currencyInfo, String amount) {
        String number;
        try {
            number = new DecimalFormat("#,##0.##").format(new BigDecimal(amount.trim()));
        } catch (RuntimeException e) {
            return amount;
        }
        if (currencyInfo == null || currencyInfo.symbol == null)
            return number;
        return currencyInfo.symbolPosition == CurrencyFormat.PREFIX ? currencyInfo.symbol + number : number + currencyInfo.symbol;
    }
}

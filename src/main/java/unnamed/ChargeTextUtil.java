/*
 * Builds display text for the call keypad: a keyword highlight, a duration clock string, and the
 * charge-and-balance line for a paid call. Both charge methods use the same decision tree. A zero
 * rate gives a free label; otherwise the PaymentMethod of the dialing info picks monthly, coin or
 * credit wording. Some coin and credit branches also show an amount converted into the user's
 * currency when a CurrencyRate is given whose code is not the LCC carrier code. Any exception
 * while building the text is caught and logged only in debug builds, and the method then returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.CarrierType;
import jp.quatenex.line.barato.paidcall.model.CurrencyRate;
import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;

public final class ChargeTextUtil
{

    /**
     * 문자열을 자동으로 하이라이트한다.
     */
    public static SpannableString highlightKeyword(Context context, String keyword, String sourceStr)
    {
        // Null arguments are rejected outright; an empty keyword or source falls through and
        // returns the source with no span.
        if (keyword == null || sourceStr == null)
        {
            throw new NullPointerException("keyword & sourceStr must not be null.");
        }
        SpannableString highlightStr = new SpannableString(sourceStr);
        if (!StringUtils.isEmpty(keyword) && !StringUtils.isEmpty(sourceStr))
        {
            // Matching runs on lowercased copies, so "Ab" finds "aB"; only the first occurrence
            // gets a span.
            String lowerCaseSource = sourceStr.toLowerCase();
            String lowerCaseKeyword = keyword.toLowerCase();
            int sourceCursor = lowerCaseSource.indexOf(lowerCaseKeyword);
            if (sourceCursor != -1)
            {
                // The span covers keyword.length() characters from the match; e.g. keyword "ab" in
                // "x-yAB" matches at index 3 and colours indices 3 and 4.
                highlightStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorResources.keypad_auto_complete_highlight_color)),
                        sourceCursor, sourceCursor + keyword.length(), 0);
            }
        }
        return highlightStr;
    }

    /**
     * Formats a duration in seconds as m:ss below one hour and h:mm:ss from one hour on; e.g. 3725
     * gives "1:02:05" and 125 gives "2:05".
     */
    public static String formatDuration(int duration)
    {
        int hour = duration / 3600;
        // Minutes come from the remainder after whole hours, so they stay within 0 to 59 when
        // hours are shown.
        int minute = duration % 3600 / 60;
        int second = duration % 60;
        String value;
        // Below one hour the minute field is not padded, so 59 seconds prints as "0:59".
        if (duration < 3600)
        {
            value = String
                    .format("%d:%02d", minute, second);
        }
        else
        {
            value = String
                    .format("%d:%02d:%02d", hour, minute, second);
        }
        return value;
    }

    /**
     * 사용자 화폐를 고려한 요금과 잔액을 이쁘게 표시한다.
     */
    public static String getChargeAndBalance(Context context, CurrencyRate currency,
            PaidCallDialing paidCallDialingInfo)
    {
        // Stays null if any step below throws, e.g. when paidCallDialingInfo is null, so callers
        // must expect a null result.
        String result = null;
        try
        {
            // A zero rate marks a free call, whatever the payment type.
            if (paidCallDialingInfo.rate == 0)
            {
                // displayCode "AT" or "SP" adds its own second label after the free text; any
                // other code, including null, shows the free text alone.
                if (TextUtils.equals(paidCallDialingInfo.displayCode, "AT"))
                {
                    result = String.format("%s / %s", context.getString(StringResourceIds.call_keypad_charge_free),
                            context.getString(StringResourceIds.call_keypad_charge_free_line_at));
                }
                else if (TextUtils.equals(paidCallDialingInfo.displayCode, "SP"))
                {
                    result = String.format("%s / %s", context.getString(StringResourceIds.call_keypad_charge_free),
                            context.getString(StringResourceIds.call_keypad_charge_free_line));
                }
                else
                {
                    result = context.getString(StringResourceIds.call_keypad_charge_free);
                }
            }
            else
            {
                // The monthly line shows the plan name and then, in parentheses, the per-minute
                // plural, which gets the balance value as both its quantity and its argument.
                if (paidCallDialingInfo.type == PaymentMethod.MONTHLY)
                {
                    String rateMonthly = QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_per_minute_plural, paidCallDialingInfo.balance, paidCallDialingInfo.balance);
                    result = String.format("%s (%s)", paidCallDialingInfo.planName, rateMonthly);

                }
                else if (paidCallDialingInfo.type == PaymentMethod.COIN)
                {
                    // The converted amount appears only when a CurrencyRate is present and its
                    // code differs from the LCC carrier code; otherwise the plain coin wording is
                    // used.
                    if (currency != null && !TextUtils.equals(currency.currencyCode, CarrierType.LCC.toString()))
                    {
                        BigDecimal rate = new BigDecimal(paidCallDialingInfo.rate);
                        BigDecimal coinRate = new BigDecimal(currency.coinRate);
                        DecimalFormat format = new DecimalFormat("#.##");

                        // The converted amount is rate times coinRate, printed with at most two
                        // decimals and no trailing zeros; e.g. rate 3 with coinRate 1.5 gives
                        // "4.5", and rate 2 with coinRate 0.333 gives "0.67".
                        float exRate = rate.multiply(coinRate).floatValue();
                        // The first plural is chosen by the rate and gets the currency sign, the
                        // converted amount and the rate as format arguments; the second shows the
                        // balance.
                        result = String.format("%s / %s",
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_coin_currency_plural, paidCallDialingInfo.rate,
                                        currency.currencySign, format.format(exRate), paidCallDialingInfo.rate),
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_coin_plural, paidCallDialingInfo.balance,
                                        paidCallDialingInfo.balance));
                    }
                    else
                    {
                        result = String.format(
                                "%s / %s",
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_coin_plural,
                                        paidCallDialingInfo.rate, paidCallDialingInfo.rate),
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_coin_plural,
                                        paidCallDialingInfo.balance, paidCallDialingInfo.balance));
                    }
                }
                else
                {
                    // Every type other than MONTHLY and COIN, a null type included, takes the
                    // credit wording, under the same currency rule as coins.
                    if (currency != null && !TextUtils.equals(currency.currencyCode, CarrierType.LCC.toString()))
                    {
                        BigDecimal rate = new BigDecimal(paidCallDialingInfo.rate);
                        BigDecimal creditRate = new BigDecimal(currency.creditRate);
                        DecimalFormat format = new DecimalFormat("#.##");

                        // Same conversion as for coins but with creditRate; e.g. rate 5 with
                        // creditRate 0.2 gives "1".
                        float exRate = rate.multiply(creditRate).floatValue();
                        result = String.format("%s / %s",
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_credit_currency_plural, paidCallDialingInfo.rate,
                                        currency.currencySign, format.format(exRate), paidCallDialingInfo.rate),
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_credit_plural,
                                        paidCallDialingInfo.balance, paidCallDialingInfo.balance));
                    }
                    else
                    {
                        result = String.format("%s / %s",
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_credit_plural, paidCallDialingInfo.rate, paidCallDialingInfo.rate),
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_credit_plural, paidCallDialingInfo.balance, paidCallDialingInfo.balance));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Diagnostics are written only when AppConfig3.debug is set; in other builds the
            // failure is silent and null is returned.
            if (AppConfig3.debug)
            {
                Log.w("ChargeTextUtil", ".getChargeAndBalance", e);

                // paidCallDialingInfo may be the null that caused the exception, so it is checked
                // before its fields are logged.
                if (paidCallDialingInfo != null)
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(".getChargeAndBalance : ").append("paidCallDialing");
                    builder.append("[type=").append(paidCallDialingInfo.type);
                    builder.append(" , displayCode=").append(paidCallDialingInfo.displayCode);
                    builder.append(" , rate=").append(paidCallDialingInfo.rate);
                    builder.append(" , balance=").append(paidCallDialingInfo.balance).append("]");
                    Log.d("ChargeTextUtil", builder.toString());
                }
                // Logs the currency fields used by the conversion branches next to the dialing
                // info, so a bad rate or code can be matched to the failure.
                if (currency != null)
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(".getChargeAndBalance : ").append("currency");
                    builder.append("[currencyCode=").append(currency.currencyCode);
                    builder.append(" , coinRate=").append(currency.coinRate);
                    builder.append(" , currencySign=").append(currency.currencySign);
                    builder.append(", creditRate=").append(currency.creditRate).append("]");
                    Log.d("ChargeTextUtil", builder.toString());
                }
            }

        }
        return result;
    }

    /**
     * 사용자 화폐를 고려한 요금과 잔액을 이쁘게 표시한다.
     */
    public static String getChargeAndBalanceWithUsage(Context context, CurrencyRate currency,
            PaidCallDialing paidCallDialingInfo, int usedAmount, int offeredAmount)
    {
        // Same decision tree as getChargeAndBalance, but the amounts shown come from usedAmount
        // and offeredAmount instead of the dialing info's rate and balance; the rate is still read
        // to detect the free case.
        String result = null;
        try
        {
            if (paidCallDialingInfo.rate == 0)
            {
                if (TextUtils.equals(paidCallDialingInfo.displayCode, "AT"))
                {
                    result = String.format("%s / %s", context.getString(StringResourceIds.call_keypad_charge_free),
                            context.getString(StringResourceIds.call_keypad_charge_free_line_at));
                }
                else if (TextUtils.equals(paidCallDialingInfo.displayCode, "SP"))
                {
                    result = String.format("%s / %s", context.getString(StringResourceIds.call_keypad_charge_free),
                            context.getString(StringResourceIds.call_keypad_charge_free_line));
                }
                else
                {
                    result = context.getString(StringResourceIds.call_keypad_charge_free);
                }
            }
            else
            {
                if (paidCallDialingInfo.type == PaymentMethod.MONTHLY)
                {
                    // Monthly plans put offeredAmount, not the balance, into the per-minute
                    // plural.
                    String rateMonthly = QuantityStrings.getQuantityString(PluralsResources.call_keypad_charge_per_minute_plural, offeredAmount, offeredAmount);
                    result = String.format("%s (%s)", paidCallDialingInfo.planName, rateMonthly);

                }
                else if (paidCallDialingInfo.type == PaymentMethod.COIN)
                {
                    // Coin usage is never converted to the user's currency here, even when a
                    // CurrencyRate is given; the used coins are paired with offeredAmount as the
                    // balance.
                    result = String.format("%s / %s",
                            QuantityStrings.getQuantityString(PluralsResources.call_call_used_coin_plural, usedAmount, usedAmount),
                            QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_coin_plural, offeredAmount, offeredAmount));
                }
                else
                {
                    // Credit usage is converted under the same rule as in getChargeAndBalance: a
                    // CurrencyRate must be present and not carry the LCC code.
                    if (currency != null && !TextUtils.equals(currency.currencyCode, CarrierType.LCC.toString()))
                    {
                        BigDecimal rate = new BigDecimal(usedAmount);
                        BigDecimal creditRate = new BigDecimal(currency.creditRate);
                        DecimalFormat format = new DecimalFormat("#.##");

                        // Converts usedAmount times creditRate; e.g. 120 used with creditRate 0.01
                        // gives "1.2".
                        float exRate = rate.multiply(creditRate).floatValue();
                        result = String
                                .format("%s / %s",
                                        QuantityStrings.getQuantityString(PluralsResources.call_call_used_credit_currency_plural, usedAmount,
                                                currency.currencySign, format.format(exRate), usedAmount),
                                        QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_credit_plural,
                                                offeredAmount, offeredAmount));
                    }
                    else
                    {
                        result = String.format("%s / %s",
                                QuantityStrings.getQuantityString(PluralsResources.call_call_used_credit_plural, usedAmount, usedAmount),
                                QuantityStrings.getQuantityString(PluralsResources.call_keypad_total_balance_credit_plural, offeredAmount, offeredAmount));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Debug-only logging as in getChargeAndBalance; the detail lines reuse the
            // ".getChargeAndBalance" prefix and show the dialing info's rate and balance, not the
            // usage amounts.
            if (AppConfig3.debug)
            {
                Log.w("ChargeTextUtil", ".getChargeAndBalanceWithUsage", e);

                if (paidCallDialingInfo != null)
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(".getChargeAndBalance : ").append("paidCallDialing");
                    builder.append("[type=").append(paidCallDialingInfo.type);
                    builder.append(" , displayCode=").append(paidCallDialingInfo.displayCode);
                    builder.append(" , rate=").append(paidCallDialingInfo.rate);
                    builder.append(" , balance=").append(paidCallDialingInfo.balance).append("]");
                    Log.d("ChargeTextUtil", builder.toString());
                }
                if (currency != null)
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(".getChargeAndBalance : ").append("currency");
                    builder.append("[currencyCode=").append(currency.currencyCode);
                    builder.append(" , coinRate=").append(currency.coinRate);
                    builder.append(" , currencySign=").append(currency.currencySign);
                    builder.append(", creditRate=").append(currency.creditRate).append("]");
                    Log.d("ChargeTextUtil", builder.toString());
                }
            }
        }
        return result;
    }
}

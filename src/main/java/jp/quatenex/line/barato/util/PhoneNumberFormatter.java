/*
 * Removes every character except digits and plus signs from a phone number.
 */
package jp.quatenex.line.barato.util;

public final class PhoneNumberFormatter
{
    public static String stripNonDigits(String phoneNumber)
    {
        return phoneNumber.replaceAll("[^\\d+]", "");
    }
}

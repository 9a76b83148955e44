package unnamed;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

/**
 * Turns typed or stored phone numbers into the forms paid calls use: the dialable characters
 * alone, the international form ("+" calling code, then the number without its trunk "0"), and
 * the local form inside one country.
 */
public final class PhoneNumberFormatter {

    /**
     * Keeps digits, '*', '#' and a leading '+', and drops spaces, hyphens, brackets and the like:
     * "+81 (90) 1234-5678" gives "+819012345678". Null gives "".
     */
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if ((c >= '0' && c <= '9') || c == '*' || c == '#' || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The international form of a number of the country with this calling code: "81" and
     * "09012345678" give "+819012345678". A number that already starts with "+" keeps its own
     * code, and without a code the number is only normalized.
     */
    public static String format(String callingCode, String number) {
        String digits = normalize(number);
        if (digits.startsWith("+") || StringUtils.isEmpty(callingCode)) {
            return digits;
        }
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return "+" + callingCode + digits;
    }

    /** The number as dialled inside the given country; see {@link #toLocal}. */
    public static String toLocalNumber(PhoneEntry country, String number) {
        return toLocal(country == null ? null : country.getDigits(), number);
    }

    /**
     * Drops "+" and the calling code from a number of that country: "81" and "+819012345678" give
     * "9012345678". Any other number is only normalized.
     */
    private static String toLocal(String callingCode, String number) {
        String digits = normalize(number);
        if (!StringUtils.isEmpty(callingCode) && digits.startsWith("+" + callingCode)) {
            return digits.substring(callingCode.length() + 1);
        }
        return digits;
    }
}

/*
 * Static string helpers: blank and empty tests, joining with a delimiter, defaults for null or
 * empty input, trimming, truncation, scheme and URL checks, and a plural resource lookup through
 * the application. The blank and text checks all reduce to isBlank, and the empty checks to
 * isEmpty.
 */
package unnamed;

public final class StringUtils
{
    /**
     * Blank means null, empty, or made only of chars that Character.isWhitespace accepts; a
     * no-break space is not one of them, so a string of only those is not blank.
     */
    public static boolean isBlank(final String str) {
        boolean isBlank = false;

        if (str == null) {
            isBlank = true;
        } else {
            int len = str.length();
            if (len == 0) {
                isBlank = true;
            } else {
                int i = 0;
                // Stops at the first non-whitespace char and leaves isBlank false; reaching the
                // end without finding one makes it true.
                while (true) {
                    if (i >= len) {
                        isBlank = true;
                        break;
                    }

                    char ch = str.charAt(i);
                    if (!Character.isWhitespace(ch)) {
                        break;
                    }

                    i += 1;
                }
            }
        }

        return isBlank;
    }

    public static String join(java.util.Collection<?> items, final String delim_) {
        // A null collection gives null; otherwise its elements are joined in the order toArray
        // returns them.
        return items == null ? null : join(items.toArray(), delim_);
    }

    /**
     * A null array gives null, an empty array gives '', and a null delimiter acts as ''. A null
     * element adds nothing but keeps its delimiters: ['a', null, 'b'] with ',' gives 'a,,b'. Other
     * elements are added through their toString.
     */
    public static String join(Object[] array, final String delim_) {

        String ret;

        if (array == null) {
            ret = null;
        } else {
            int len = array.length;
            if (array == null) {
                ret = null;
            } else {
                String delim = delim_;
                if (delim == null) {
                    delim = "";
                }

                int i = 0;
                int count = len + i;

                if (count <= 0) {
                    ret = "";
                } else {
                    int delimLen = delim.length();

                    int look;
                    if( array[0] == null ) {
                        look = 16;
                    } else {
                        look = array[0].toString().length();
                    }

                    // Only an initial size guess: each element is assumed as long as the first (16
                    // if that one is null), plus a delimiter. StringBuilder grows past it when
                    // needed.
                    int capacity = ( count * ( delimLen + look ) );
                    StringBuilder sb = new StringBuilder( capacity );

                    for ( int k = 0; k < len; ++k ) {
                        if ( k > 0 ) {
                            sb.append( delim );
                        }
                        if ( array[k] != null ) {
                            sb.append( array[k] );
                        }
                    }

                    ret = sb.toString();
                }
            }
        }

        return ret;
    }

    /** True for null or "". */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(final CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    /** True when the string holds at least one char that is not whitespace. */
    public static boolean hasText(final String str) {
        return !isBlank(str);
    }

    public static String nullToEmpty(final String str) {
        return str == null ? "" : str;
    }

    /** True for the "file" URI scheme, in any case. */
    public static boolean isFileScheme(final String scheme) {
        return "file".equalsIgnoreCase(scheme);
    }

    /** Same as hasText. */
    public static boolean hasContent(final String str) {
        return hasText(str);
    }

    /** The string without leading and trailing whitespace; null stays null. */
    public static String trim(final String str) {
        return str == null ? null : str.trim();
    }

    /** At most maxLength chars of str; null stays null. */
    public static String truncate(final String str, final int maxLength) {
        // maxLength must not be negative for a non-null string, or substring throws.
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength);
    }

    /** True for an http or https URL. */
    public static boolean isRemoteUrl(final String str) {
        if (str == null) {
            return false;
        }
        String lower = str.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The plural form of the string resource for quantity, not yet formatted. */
    public static String getQuantityString(final int pluralsId, final int quantity) {
        return jp.quatenex.line.barato.ApplicationHolder.getApplication().getResources()
                .getQuantityString(pluralsId, quantity);
    }

    /** str, or defaultStr when str is null. */
    public static String defaultString(final String str, final String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /** str, or defaultStr when str is null or empty. */
    public static CharSequence defaultIfEmpty(final CharSequence str, final CharSequence defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }
}

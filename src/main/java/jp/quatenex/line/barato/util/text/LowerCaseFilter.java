package jp.quatenex.line.barato.util.text;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns typed upper-case letters into lower case, keeping the spans of the typed text.
 */
public final class LowerCaseFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String lower = typed.toLowerCase(Locale.US);
        if (lower.equals(typed)) {
            return null;
        }
        if (source instanceof Spanned && lower.length() == typed.length()) {
            SpannableString result = new SpannableString(lower);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, result, 0);
            return result;
        }
        return lower;
    }
}

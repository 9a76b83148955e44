package jp.quatenex.line.barato.activity.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * Marks the searched text in a result.
 */
public final class SearchTextUtil {

    private SearchTextUtil() {
    }

    /** Every place where query occurs in text, ignoring case, is set in bold. */
    public static CharSequence highlight(Context context, String text, String query) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int from = lowerText.indexOf(lowerQuery);
        while (from >= 0 && lowerQuery.length() > 0) {
            int end = Math.min(from + lowerQuery.length(), text.length());
            spannable.setSpan(new StyleSpan(Typeface.BOLD), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = lowerText.indexOf(lowerQuery, end);
        }
        return spannable;
    }
}

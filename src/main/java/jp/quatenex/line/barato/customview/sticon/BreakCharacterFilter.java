/*
 * Input filter that StickonTextWatcher installs on every view it watches. It swaps each break
 * character in incoming text for the replacement character and keeps the spans of styled input.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

final class BreakCharacterFilter implements InputFilter {
    BreakCharacterFilter() {
    }

    /**
     * Returning null tells Android to accept the input as given, so text without the break
     * character passes through untouched.
     */
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (!text.contains(StickonTextWatcher.breakCharacter)) {
            return null;
        }
        String replaced = text.replace(StickonTextWatcher.breakCharacter, StickonTextWatcher.replacementCharacter);
        if (source instanceof Spanned) {
            SpannableString spannableString = new SpannableString(replaced);
            try {
                // If copying the spans throws, the error is logged and the new string is still
                // returned.
                TextUtils.copySpansFrom((Spanned) source, start, end, null, spannableString, 0);
                return spannableString;
            } catch (Exception e) {
                StickonTextWatcher.logError(e, "error in SticonViewHelper.convertAndroidBreakCharacterFilter");
                return spannableString;
            }
        }
        return replaced;
    }
}

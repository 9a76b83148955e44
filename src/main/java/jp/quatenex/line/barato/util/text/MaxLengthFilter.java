package jp.quatenex.line.barato.util.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a field at most max code points long, so an emoji made of a surrogate pair counts once.
 * Input that does not fit is cut at a code point boundary.
 */
public class MaxLengthFilter implements InputFilter {

    private final int max;

    public MaxLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = Character.codePointCount(dest, 0, dest.length()) - Character.codePointCount(dest, dstart, dend);
        int room = this.max - kept;
        if (room <= 0) {
            return "";
        }
        int added = Character.codePointCount(source, start, end);
        if (added <= room) {
            return null;
        }
        return source.subSequence(start, Character.offsetByCodePoints(source, start, room));
    }
}

package jp.quatenex.line.barato.util.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for the one-line text fields of the profile screens.
 */
public final class InputFilterFactory
{
    private InputFilterFactory()
    {
    }

    /** A filter that keeps line breaks out of a one-line field, so pasted text stays on one line. */
    public static InputFilter createDefaultFilter()
    {
        return new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                for (int i = start; i < end; i++)
                {
                    char c = source.charAt(i);
                    if (c == '\n' || c == '\r')
                        return source.subSequence(start, end).toString().replaceAll("[\r\n]", "");
                }
                return null;
            }
        };
    }
}

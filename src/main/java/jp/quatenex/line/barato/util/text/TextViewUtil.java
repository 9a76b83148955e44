package jp.quatenex.line.barato.util.text;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers for list rows.
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** Shows the text on at most maxLines lines, cut with an ellipsis at the end. */
    public static void setEllipsizedText(TextView view, CharSequence text, int maxLines) {
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(text);
    }
}

package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** Builds the two-line texts of empty and error views: a bold title over its detail. */
public final class SpanBuilder {

    private SpanBuilder() {
    }

    public static SpannableStringBuilder build(String title, String detail) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (StringUtils.isNotEmpty(title)) {
            builder.append(title);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (StringUtils.isNotEmpty(detail)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(detail);
        }
        return builder;
    }
}

package jp.quatenex.myhome.android.view;

import android.graphics.Typeface;

/**
 * How a link or mention span in a post, comment or card is drawn. A null attribute leaves the
 * text's own value; USER_RECALL (a mention) takes its colour from the theme.
 */
public enum SpanStyle {
    /** Plain links keep the text's look. */
    DEFAULT(null, null, null),
    NORMAL(Integer.valueOf(0xff5685e4), null, Boolean.FALSE),
    SELECTED(Integer.valueOf(0xff2f5fb3), null, Boolean.TRUE),
    POST(Integer.valueOf(0xff5685e4), null, Boolean.FALSE),
    POST_TEXT(Integer.valueOf(0xff5685e4), Typeface.DEFAULT_BOLD, Boolean.FALSE),
    COMMENT(Integer.valueOf(0xff5685e4), null, Boolean.FALSE),
    CARD(Integer.valueOf(0xff5685e4), null, Boolean.FALSE),
    AUTO_LINK(Integer.valueOf(0xff5685e4), null, Boolean.TRUE),
    USER_RECALL(null, Typeface.DEFAULT_BOLD, Boolean.FALSE);

    public final Integer color;
    public final Typeface typeface;
    public final Boolean underline;

    SpanStyle(Integer color, Typeface typeface, Boolean underline) {
        this.color = color;
        this.typeface = typeface;
        this.underline = underline;
    }
}

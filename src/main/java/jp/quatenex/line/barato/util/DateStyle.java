package jp.quatenex.line.barato.util;

import java.text.DateFormat;

/**
 * How long a formatted date is, as java.text.DateFormat styles it.
 */
public enum DateStyle {
    MEDIUM(DateFormat.MEDIUM);

    public final int style;

    private DateStyle(int style) {
        this.style = style;
    }
}

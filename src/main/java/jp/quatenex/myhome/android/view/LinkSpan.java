package jp.quatenex.myhome.android.view;

import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;

/**
 * A clickable span in a post's text. ClickableMovementMethod offers a tap to it first; a span
 * that reports the tap unhandled lets a plain ClickableSpan at the same place have it.
 */
public abstract class LinkSpan extends CharacterStyle implements UpdateAppearance {

    /** True when the tap was handled. */
    public abstract boolean onClick(View view);
}

/*
 * Character style for sticons whose image failed to load. It paints the display string with a
 * fixed text colour and background value.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import jp.quatenex.line.barato.model.StickerItem;

public final class StickonTextStyle extends CharacterStyle implements StickonSpan {
    private final int backgroundColor;
    private final int textColor;
    public final StickerItem sticon;

    public StickonTextStyle(StickerItem stickerItem) {
        // The public constructor delegates to the private one; the byte argument is ignored.
        this(stickerItem, (byte) 0);
    }

    private StickonTextStyle(StickerItem stickerItem, byte ignored) {
        this.sticon = stickerItem;
        this.backgroundColor = 0;
        this.textColor = -7829368;
    }

    public final void updateDrawState(TextPaint textPaint) {
        textPaint.bgColor = this.backgroundColor;
        textPaint.setColor(this.textColor);
    }

    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final StickerItem getSticon() {
        return this.sticon;
    }

    /**
     * Returns the display string length, or 0 for a null sticon or keyword; StickonTextWatcher
     * compares this with the span's covered range.
     */
    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final int getLength() {
        if (this.sticon == null || this.sticon.keyword == null) {
            return 0;
        }
        return this.sticon.toDisplayString().length();
    }
}

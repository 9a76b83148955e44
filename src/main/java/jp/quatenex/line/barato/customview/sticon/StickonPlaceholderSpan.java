/*
 * Invisible span that reserves a square of the sticon's size in the layout while the image loads.
 * It is later swapped for an image span or a text style.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import jp.quatenex.line.barato.model.StickerItem;

public class StickonPlaceholderSpan extends ReplacementSpan implements StickonSpan {
    public final StickerItem sticon;
    private int size;

    public StickonPlaceholderSpan(int lineHeight, StickerItem stickerItem) {
        this.sticon = stickerItem;
        this.size = StickonSizes.getAdjustedSize(lineHeight);
    }

    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final StickerItem getSticon() {
        return this.sticon;
    }

    /**
     * Returns 0 for a null sticon or keyword, so such a span never matches a non-empty covered
     * range.
     */
    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final int getLength() {
        if (this.sticon == null || this.sticon.keyword == null) {
            return 0;
        }
        return this.sticon.toDisplayString().length();
    }

    /**
     * Setting ascent and top to -size with zero descent makes the line tall enough for a size-high
     * image resting on the baseline. The returned width is the same size, which gives a square.
     */
    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = -this.size;
            fontMetricsInt.descent = 0;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = 0;
        }
        return this.size;
    }

    /**
     * Draws nothing, so the covered characters show as blank space of the reserved size.
     */
    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}

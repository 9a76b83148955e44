/*
 * Image span that draws a sticon bitmap scaled to a height StickonSizes derives from the line
 * height. It also reports its sticon and display length, which StickonTextWatcher uses to check
 * spans.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.StickerItem;

public final class StickonImageSpan extends ImageSpan implements StickonSpan {
    private int size;
    public final StickerItem sticon;

    public StickonImageSpan(int lineHeight, StickerItem stickerItem, Bitmap bitmap) {
        super(ApplicationHolder.getContext().getApplicationContext(), bitmap, 0);
        this.size = StickonSizes.getAdjustedSize(lineHeight);
        this.sticon = stickerItem;
    }

    /**
     * The aspect ratio is kept at the computed height: size 40 with a 60x30 bitmap gives bounds of
     * 80 by 40. If either intrinsic side is zero, the bounds are left as the superclass set them.
     */
    public final Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                drawable.setBounds(0, 0, (this.size * intrinsicWidth) / intrinsicHeight, this.size);
            }
        }
        return drawable;
    }

    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final StickerItem getSticon() {
        return this.sticon;
    }

    /**
     * Returns 0 when the sticon or its keyword is null. StickonTextWatcher deletes a span whose
     * covered text length differs from this value.
     */
    @Override // jp.quatenex.line.barato.customview.sticon.StickonSpan
    public final int getLength() {
        if (this.sticon == null || this.sticon.keyword == null) {
            return 0;
        }
        return this.sticon.toDisplayString().length();
    }
}

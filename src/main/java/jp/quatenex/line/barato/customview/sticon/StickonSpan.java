/*
 * Common view of sticon spans, so StickonTextWatcher can find and check them by type.
 */
package jp.quatenex.line.barato.customview.sticon;

import jp.quatenex.line.barato.model.StickerItem;

public interface StickonSpan {
    int getLength();

    StickerItem getSticon();
}

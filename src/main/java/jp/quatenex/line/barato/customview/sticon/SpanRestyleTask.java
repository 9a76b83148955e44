/*
 * Posted by StickonTextWatcher after a partial edit, once bitmaps or failures are known. It swaps
 * the placeholder spans in the editable text for image or failure-style spans.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.model.StickerItem;

final class SpanRestyleTask implements Runnable {
    final StickonTextWatcher owner;
    final TextView view;
    /**
     * Maps each StickerItem to its loaded bitmap; the set holds the sticons whose load failed.
     */
    final Map map;
    final Set set;

    SpanRestyleTask(StickonTextWatcher stickonTextWatcher, TextView textView, Map map, Set set) {
        this.owner = stickonTextWatcher;
        this.view = textView;
        this.map = map;
        this.set = set;
    }

    public final void run() {
        Editable editableText = this.view.getEditableText();
        for (StickonPlaceholderSpan placeholder : (StickonPlaceholderSpan[]) editableText.getSpans(0, editableText.length(), StickonPlaceholderSpan.class)) {
            StickerItem stickerItem = placeholder.sticon;
            Bitmap bitmap = (Bitmap) this.map.get(placeholder.sticon);
            // A bitmap takes priority over a failure, and a sticon in neither collection keeps its
            // placeholder.
            CharacterStyle style = bitmap != null ? new StickonImageSpan(this.owner.getLineHeight(), stickerItem, bitmap) : this.set.contains(stickerItem) ? new StickonTextStyle(stickerItem) : null;
            if (style != null) {
                int spanStart = editableText.getSpanStart(placeholder);
                int spanEnd = editableText.getSpanEnd(placeholder);
                try {
                    this.owner.suppressWatcher.set(true);
                    // Only the span is replaced and the characters stay, so text length and cursor
                    // don't change. The watcher is suppressed during the swap, and a swap that
                    // throws is skipped silently.
                    editableText.removeSpan(placeholder);
                    editableText.setSpan(style, spanStart, spanEnd, 33);
                } catch (Exception e) {
                } finally {
                    this.owner.suppressWatcher.set(false);
                }
            }
        }
    }
}

package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.model.StickerItem;

/**
 * Told what was picked in the emoticon panel: an emoticon, or a face text.
 */
public interface SticonSelectionListener {

    void onSticonSelected(StickerItem stickerItem);

    void onTextSelected(String text);
}

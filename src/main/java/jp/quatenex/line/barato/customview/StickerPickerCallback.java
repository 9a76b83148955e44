package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.StickerItem;

/**
 * Told what the user picked in the sticker/emoticon panel: an emoticon item, a sticker, a piece
 * of text to insert, or that the panel was closed.
 */
public interface StickerPickerCallback {
    void onStickerItemSelected(StickerItem item);

    void onClickSticker(StickerInfo sticker);

    void onTextSelected(String text);

    void onClose();
}

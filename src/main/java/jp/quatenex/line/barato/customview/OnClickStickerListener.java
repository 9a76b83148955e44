package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * Told the sticker that was picked in a sticker grid.
 */
public interface OnClickStickerListener {
    void onClickSticker(StickerInfo stickerInfo);
}

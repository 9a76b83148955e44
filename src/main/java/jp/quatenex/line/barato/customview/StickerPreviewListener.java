package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * Follows the sticker preview above the input: a sticker chosen for sending, the preview cleared,
 * and the input put away (e.g. while the sticker guide is showing).
 */
public interface StickerPreviewListener {
    void onStickerSelected(StickerInfo sticker);

    void onStickerCleared();

    void onInputDismissed();
}

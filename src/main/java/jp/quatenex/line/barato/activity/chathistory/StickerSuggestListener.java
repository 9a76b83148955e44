package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * The chat screen behind the sticker auto-suggest: told which suggested sticker the user picked
 * for a preview.
 */
public interface StickerSuggestListener {
    void onStickerPreview(StickerInfo sticker);
}

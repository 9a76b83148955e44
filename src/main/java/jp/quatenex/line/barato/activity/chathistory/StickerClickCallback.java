/*
 * Receives a sticker the user clicked, for the holder to act on.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;

public interface StickerClickCallback
{
    public abstract void onClickSticker(StickerInfo stickerinfo);
}

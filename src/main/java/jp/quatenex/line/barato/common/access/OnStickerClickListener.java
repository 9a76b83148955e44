/*
 * Receives the dialog and the StickerInfo of a clicked sticker.
 */
package jp.quatenex.line.barato.common.access;

import android.app.Dialog;

public interface OnStickerClickListener {
    public abstract void onClickSticker(Dialog d, StickerInfo info);
}

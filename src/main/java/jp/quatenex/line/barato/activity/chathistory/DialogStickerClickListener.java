/*
 * Passes a sticker click on to the ESKDialogView's event listener; with no listener set, the click
 * is dropped. The sticker is passed on unchecked, even when null.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;

final class DialogStickerClickListener
    implements StickerClickCallback
{
    final ESKDialogView view;

    DialogStickerClickListener(ESKDialogView eskdialogview)
    {
        super();
        view = eskdialogview;
    }

    @Override
    public final void onClickSticker(StickerInfo stickerinfo)
    {
        if(view.eventListener != null)
            view.eventListener.onClickSticker(stickerinfo);
    }
}

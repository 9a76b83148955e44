/*
 * Forwards sticker clicks to the ESKDialogStickerView's clickListener, dropping the click when no
 * listener is set or the sticker is null.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.OnClickStickerListener;

final class StickerClickListener
    implements OnClickStickerListener
{
    final ESKDialogStickerView view;

    StickerClickListener(ESKDialogStickerView eskdialogstickerview)
    {
        super();
        view = eskdialogstickerview;
    }

    @Override
    public final void onClickSticker(StickerInfo stickerinfo)
    {
        if(view.clickListener == null || stickerinfo == null)
            return;
        view.clickListener.onClickSticker(stickerinfo);
    }
}

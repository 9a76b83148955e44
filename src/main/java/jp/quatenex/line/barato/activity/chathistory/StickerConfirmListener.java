/*
 * Confirm button handler of a sticker dialog: sends the held sticker through the event handler,
 * then dismisses the dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.view.View;

import jp.quatenex.line.barato.common.access.StickerInfo;

final class StickerConfirmListener implements View.OnClickListener {

    private StickerInfo sticker;

    private ChatHistoryEventHandler callback;

    private Dialog dialog;

    public StickerConfirmListener(Dialog dialog, ChatHistoryEventHandler callback, StickerInfo sticker) {
        this.callback = callback;
        this.sticker = sticker;
        this.dialog = dialog;
    }

    /**
     * The sticker is sent before dismissal, so an exception from sendSticker leaves the dialog
     * open.
     */
    public final void onClick(View v) {
        this.callback.sendSticker(this.sticker);
        this.dialog.dismiss();
    }
}

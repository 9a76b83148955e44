package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * The download icon shown in place of a sticker that is not on the device: a tap leads to the
 * sticker's package, as a tap on the sticker itself does.
 */
final class DownloadIconClickListener implements View.OnClickListener {
    final StickerMessageHolder holder;

    DownloadIconClickListener(StickerMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Object tag = holder.stickerView.getTag();
        if (tag instanceof StickerTag) {
            holder.onStickerClicked(view.getContext(), (StickerTag) tag);
        }
    }
}

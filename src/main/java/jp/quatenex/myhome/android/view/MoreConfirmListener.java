package jp.quatenex.myhome.android.view;

import android.content.DialogInterface;

/** Confirming the like popup's "more" opens the post's reactions and closes the popup. */
final class MoreConfirmListener implements DialogInterface.OnClickListener {
    final LikeMenuPopup popup;

    MoreConfirmListener(LikeMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        popup.listener.onItemClick(popup.post);
        popup.dismiss();
    }
}

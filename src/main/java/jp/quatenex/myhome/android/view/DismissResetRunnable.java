package jp.quatenex.myhome.android.view;

/** After the like popup has closed, lets the next showInLayout build it again. */
final class DismissResetRunnable implements Runnable {
    final LikeMenuPopup popup;

    DismissResetRunnable(LikeMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.shown = false;
    }
}

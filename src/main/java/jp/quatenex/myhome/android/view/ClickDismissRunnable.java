package jp.quatenex.myhome.android.view;

/** Closes the like popup once the click that chose a reaction has been handled. */
final class ClickDismissRunnable implements Runnable {
    final LikeMenuPopup popup;

    ClickDismissRunnable(LikeMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.dismiss();
    }
}

/*
 * Closes the owner's popup when the profile dialog is dismissed, which in turn runs the popup's
 * onDismiss cleanup.
 */
package unnamed;

import android.content.DialogInterface;

final class PopupDismissListener
        implements android.content.DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.popup.dismiss();
    }

    PopupDismissListener(BubblePopupWindow owner) {
        this.owner = owner;
    }

    final BubblePopupWindow owner;
}

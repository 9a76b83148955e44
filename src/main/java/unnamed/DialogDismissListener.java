/*
 * Cancel button of the first-run dialog in AddressFragment. It only dismisses the dialog, leaving
 * direct-call settings unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final AddressFragment host;

    DialogDismissListener(AddressFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissSafely(dialog);
    }
}

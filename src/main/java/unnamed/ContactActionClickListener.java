/*
 * Routes the item picked in a ContactActionDialog list: position 0 calls onFirstOption, position 1
 * calls onSecondOption, and any other value, such as a negative button code, is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class ContactActionClickListener implements DialogInterface.OnClickListener
{
    final ContactActionDialog dialog;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (n) {
            case 0: {
                this.dialog.onFirstOption();
                break;
            }
            case 1: {
                this.dialog.onSecondOption();
                break;
            }
            default: {
                break;
            }
        }
    }
    
    ContactActionClickListener(final ContactActionDialog dialog) {
        this.dialog = dialog;
    }
}

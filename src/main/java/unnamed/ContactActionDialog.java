/*
 * Base for a two-item action sheet titled with a given string. The dialog is built once in the
 * constructor, and its item clicks pass through ContactActionClickListener to the two abstract
 * hooks. dismissDialog acts only while the sheet is showing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

abstract class ContactActionDialog
{
    private final ActionSheetDialog dialog;
    
    protected abstract void onFirstOption();
    
    protected abstract void onSecondOption();
    
    public final void showDialog() {
        this.dialog.show();
    }
    
    public final void dismissDialog() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
    
    protected ContactActionDialog(final Context context, final String s) {
        // The first item carries the unblock label. Tapping outside the sheet closes it without
        // choosing an item.
        final Resources resources = context.getResources();
        (this.dialog = new AlertDialogBuilder(context).setTitle(s).setItems(new CharSequence[] { resources.getString(R.string.chat_contacts_Unblock), resources.getString(2131166307) }, new ContactActionClickListener(this)).create()).setCanceledOnTouchOutside(true);
    }
}

/*
 * Ends the pending photo flow when the chooser dialog is cancelled instead of an item being
 * picked.
 */
package unnamed;

import android.content.DialogInterface;

final class PickerCancelListener implements DialogInterface.OnCancelListener
{
    final PhotoPicker picker;

    PickerCancelListener(final PhotoPicker photoPicker)
    {
        this.picker = photoPicker;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        picker.cancelPending();
    }
}

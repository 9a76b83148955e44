/*
 * Handles the two chooser items: item 0 starts the camera and item 1 starts an image picker. Each
 * then dismisses the dialog, whether the start worked or not; other indices do nothing.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryResultHandler;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

final class PickerClickListener implements DialogInterface.OnClickListener
{
    final PhotoPicker picker;

    PickerClickListener(final PhotoPicker photoPicker)
    {
        this.picker = photoPicker;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        switch (which)
        {
            case 0:
                try
                {
                    // The current time in milliseconds keys the capture file. It is set before the
                    // camera starts so PhotoPickerHandler can find the file when the result
                    // returns.
                    picker.cameraTempKey = System.currentTimeMillis();
                    ChatHistoryResultHandler.startCamera(picker.activity, picker.cameraTempKey);
                }
                catch (MovieException e)
                {
                    // -1 marks that no capture was started.
                    picker.cameraTempKey = -1;
                    picker.errorNotifier.showDialog(picker.activity);
                }
                catch (ActivityNotFoundException e)
                {
                    picker.cameraTempKey = -1;
                    DialogUtil.showMessage(picker.activity, picker.activity.getString(2131166002));
                }
                picker.dismissDialog();
            break;
            case 1:
                final Intent galleryIntent;
                try
                {
                    galleryIntent = new Intent("android.intent.action.GET_CONTENT");
                    galleryIntent.setType("image/*");
                    // The gallery result comes back through onActivityResult with request code 4.
                    picker.activity.startActivityForResult(galleryIntent, 4);
                    // Reached only after the picker has started, so a failed start does not skip
                    // the next pass-lock check.
                    PassLockManager.getInstance().skipNextCheck();
                }
                catch (ActivityNotFoundException e)
                {
                    DialogUtil.showMessage(picker.activity, picker.activity.getString(2131166458));
                }
                picker.dismissDialog();
            break;
            default: break;
        }
    }
}

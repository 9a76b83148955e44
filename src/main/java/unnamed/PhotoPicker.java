/*
 * Drives the choose-a-photo flow. A two-item dialog starts the camera or the gallery, the picker
 * handler crops the returned image to sizes set by the image-size mode, and a finished crop is
 * uploaded under a freshly generated pending id. The package's helper classes share state through
 * this object's package-private fields. cancelPending ends a flow by reporting the pending id to
 * the result listener, when both are set, and clears the handler, so ensurePicker must run again
 * before the next activity result can be handled.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import jp.quatenex.line.barato.activity.channel.ChannelImagePicker;
import jp.quatenex.line.barato.activity.chathistory.DialogController;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.line.barato.util.ResizeImageOptions;

public final class PhotoPicker
{
    protected final DialogInterface.OnClickListener dialogClickListener = new PickerClickListener(this);
    private StringCallback resultListener = null;
    private Dialog dialog = null;
    final Activity activity;
    final DialogController errorNotifier = new DialogController();
    String pendingId = null;
    String uploadedHash = null;
    ChannelImagePicker pickerHandler = null;
    PhotoUploader uploader;
    final String homeKey;
    /**
     * Camera capture key: set from the clock when the camera starts and -1 when it cannot start.
     * saveState and restoreState keep it across activity re-creation so the capture file can still
     * be found.
     */
    long cameraTempKey;

    public PhotoPicker(final Activity activity)
    {
        this.activity = activity;
        this.homeKey = ChannelCache.getInstance().getChannelToken(AppId.HOME);
        ensurePicker();
    }

    /**
     * Three crop arguments passed in order to startCrop: small mode gives 400, 325, 50, and any
     * other mode gives 1280, 1040, 70.
     */
    static int[] getImageSizes()
    {
        if (ResizeImageOptions.getImageSizeMode() == ImageSize.SMALL)
            return new int[] {400, 325, 50};
        return new int[] {1280, 1040, 70};
    }

    /**
     * 이미지 선택을 위해 Dialog를 연다.
     */
    public final synchronized void showChooser()
    {
        // Recreates the handler if a previous flow's cancelPending cleared it.
        ensurePicker();
        try
        {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
            final Resources resources = this.activity.getResources();
            // Item order matters, because PickerClickListener treats index 0 as camera and index 1
            // as gallery.
            builder.setItems(new String[]{ resources.getString(2131166038), resources.getString(2131166040) }, this.dialogClickListener);
            builder.setOnCancelListener(new PickerCancelListener(this));
            // The dialog is created and shown here, so isShowing is true until it is dismissed.
            final Dialog created = builder.create();
            created.show();
            this.dialog = created;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final synchronized boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    public final boolean onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        boolean handled = false;
        // Returns false without acting when no handler exists, for example after the flow has
        // already ended.
        if (pickerHandler != null)
        {
            handled = pickerHandler.handleActivityResult2(requestCode, resultCode, data);
            // Any result the handler did not consume that is not OK ends the
            // pending flow.
            if (!handled && resultCode != Activity.RESULT_OK)
                cancelPending();
        }
        return handled;
    }

    final void cancelPending()
    {
        // Reports the pending id only when both the id and the listener exist, then clears the id
        // and the handler either way.
        if (this.pendingId != null && this.resultListener != null)
            this.resultListener.onResult(this.pendingId);
        this.pendingId = null;
        this.pickerHandler = null;
    }

    final void dismissDialog()
    {
        if (dialog != null)
        {
            try
            {
                // An IllegalArgumentException from dismiss is ignored so that it does not escape
                // to the click handler.
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            catch (IllegalArgumentException ignored){}
        }
    }

    private void ensurePicker()
    {
        if (this.pickerHandler == null)
            this.pickerHandler = new PhotoPickerHandler(this, this.activity);
    }

    public final void setResultListener(final StringCallback listener)
    {
        this.resultListener = listener;
    }

    public final void saveState(final Bundle state)
    {
        state.putLong("bundle_key_camera_temp_key", cameraTempKey);
    }

    public final void restoreState(final Bundle state)
    {
        cameraTempKey = state.getLong("bundle_key_camera_temp_key");
    }
}

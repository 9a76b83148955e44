/*
 * Adapts the channel image picker to the photo flow. Camera and gallery results are cropped with
 * the picker's size settings; a finished crop is uploaded, while a canceled crop ends the pending
 * flow. The other send callbacks have empty bodies, so videos, files, locations and image lists
 * are ignored. It reads and writes the owning PhotoPicker's fields directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.channel.ChannelImagePicker;
import jp.quatenex.line.barato.model.Location;

final class PhotoPickerHandler extends ChannelImagePicker
{
    final PhotoPicker picker;

    PhotoPickerHandler(final PhotoPicker picker, final Context context)
    {
        super(context);
        this.picker = picker;
    }

    @Override
    protected final void onImageUri(final Uri uri)
    {
        Uri localUri = uri;
        try
        {
            // A null camera URI falls back to the capture file keyed by cameraTempKey. If building
            // that file fails, the null URI is still passed to the crop.
            if (uri == null)
                localUri = Uri.fromFile(jp.quatenex.line.barato.obs.ChatDirectoryUtils.getCaptureFile(picker.cameraTempKey));
        }
        catch (final MovieException e)
        {
            e.printStackTrace();
        }
        final int[] sizes = PhotoPicker.getImageSizes();
        // Camera input goes in startCrop's second argument, while gallery input goes in the first.
        super.startCrop(null, localUri, sizes[0], sizes[1], sizes[2]);
    }

    @Override
    protected final void sendBitmap(Bitmap arg1)
    {
    }

    @Override
    protected final void sendValidatedVideo(Uri arg1)
    {
    }

    @Override
    protected final void sendVideoFromGallery(Uri arg1)
    {
    }

    @Override
    protected final void sendVideo(Uri arg1)
    {
    }

    @Override
    protected final void sendFile(Uri arg1)
    {
    }

    @Override
    protected final void onGalleryUri(final Uri uri)
    {
        // A null gallery URI starts no crop and leaves the pending flow open.
        if (uri != null)
        {
            final int[] sizes = PhotoPicker.getImageSizes();
            super.startCrop(uri, null, sizes[0], sizes[1], sizes[2]);
        }
    }

    @Override
    protected final void sendLocation(final Location arg1)
    {
    }

    @Override
    protected final void onCropResult(final boolean canceled, final Uri outputUri)
    {
        if (canceled)
            this.picker.cancelPending();
        else
        {
            // A new id is generated for each upload. It is the value reported to the result
            // listener once an upload succeeds.
            this.picker.pendingId = DeviceIdUtils.generateId(this.picker.activity);
            this.picker.uploader = new PhotoUploader(this.picker.activity, new UploadCallback(this));
            this.picker.uploader.upload(outputUri, "myhome", "c", this.picker.pendingId, this.picker.homeKey);
        }
    }

    @Override
    protected final void sendFileNamed(final String arg1, final String arg2)
    {
    }

    @Override
    protected final void sendImages(ArrayList arg1)
    {
    }

    @Override
    protected final void scrollToLatest()
    {
    }

    @Override
    protected final long getLastTimestamp()
    {
        // Supplies the camera key as the base class's timestamp value.
        return this.picker.cameraTempKey;
    }
}

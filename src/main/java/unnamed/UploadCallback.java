/*
 * Finishes the photo flow when an upload ends, closing the uploader and deleting temporary crop
 * files.
 */
package unnamed;

final class UploadCallback implements PhotoUploader.Listener
{
    final PhotoPickerHandler handler;

    UploadCallback(final PhotoPickerHandler photoPickerHandler)
    {
        this.handler = photoPickerHandler;
    }

    @Override
    public final void onUploadCancelled()
    {
        handler.picker.uploader.close();
        if (handler.picker.pickerHandler != null)
            handler.picker.pickerHandler.deleteTempFiles(false);
        // Clearing the id first means cancelPending reports nothing to the listener for a
        // cancelled upload.
        handler.picker.pendingId = null;
        handler.picker.cancelPending();
    }

    @Override
    public final void onUploadSucceeded()
    {
        handler.picker.uploader.close();
        if (handler.picker.pickerHandler != null)
        {
            handler.picker.pickerHandler.deleteTempFiles(true);
            // Records the crop output path before cancelPending reports the pending id and clears
            // the handler.
            handler.picker.uploadedHash = handler.picker.pickerHandler.getOutputPath();
            handler.picker.cancelPending();
        }
    }
}

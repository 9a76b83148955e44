package jp.quatenex.line.barato.activity.imageviewer;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * Copies the viewed image into the device's photo gallery off the UI thread, then says whether
 * that worked.
 */
final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

    final ImageViewerActivity activity;

    SaveImageTask(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        activity.actionButton.setEnabled(false);
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        try {
            File file = ChatDirectoryUtils.getFile(activity.request);
            if (file == null || !file.exists()) {
                return Boolean.FALSE;
            }
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            return Boolean.valueOf(uri != null);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    protected final void onPostExecute(Boolean saved) {
        activity.actionButton.setEnabled(true);
        Toast.makeText(activity, saved.booleanValue() ? R.string.gallery_image_saved : R.string.gallery_failed_to_save,
                Toast.LENGTH_SHORT).show();
    }
}

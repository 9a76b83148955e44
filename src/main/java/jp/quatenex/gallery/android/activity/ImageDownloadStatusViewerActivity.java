package jp.quatenex.gallery.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.quatenex.gallery.android.media.ChatImageSet;
import jp.quatenex.line.barato.R;
import unnamed.BackgroundDownloader;
import unnamed.PhotoLoadTask;
import unnamed.ServiceLocator;

/**
 * Saves the picked chat images to the device, fetching those not yet here, with a progress wheel.
 * The picks come from the "chatRoomSelectedItems" set; the result is RESULT_OK when all were
 * saved, else -2 with "remainCount".
 */
public class ImageDownloadStatusViewerActivity extends Activity {

    public BackgroundDownloader imageDownloader;
    public PhotoLoadTask saveTask;
    public View rootView;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ImageDownloadStatusViewerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_download_status_viewer);
        rootView = findViewById(R.id.gallery_download_status_root);
        ServiceLocator store = ServiceLocator.getInstance();
        imageDownloader = (BackgroundDownloader) store.get("backgroundDownloader", BackgroundDownloader.class);
        ChatImageSet images = (ChatImageSet) store.get("chatRoomSelectedItems", ChatImageSet.class);
        saveTask = new PhotoLoadTask(this, new SaveChatImagesTask(this, images));
        saveTask.execute();
    }

    @Override
    public void onBackPressed() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    /** Shows that item index of total is at percent; callable from any thread. */
    public final void updateProgress(int index, int total, int percent) {
        runOnUiThread(new ProgressWheelUpdater(this, index, total, percent));
    }
}

package jp.quatenex.linealbum.android.activity.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;

import unnamed.BackgroundTask;
import unnamed.PhotoDownloadManager;

/**
 * Saves the chosen photos of an album on the device, fetching those not yet here, with a progress
 * wheel. The result is RESULT_OK when all were saved, else -2 with "remainCount".
 */
public class PhotoDownloadStatusViewerActivity extends Activity {

    View contentView;
    BackgroundTask downloadTask;
    PhotoDownloadManager photoDownloader;
    long albumId;
    String groupId;

    public static Intent createIntent(Context context, String groupId, long albumId, PhotoItemSet photos) {
        Intent intent = new Intent(context, PhotoDownloadStatusViewerActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("albumId", albumId);
        intent.putExtra("photos", photos);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_download_status_viewer);
        contentView = findViewById(R.id.gallery_download_status_root);
        groupId = getIntent().getStringExtra("groupId");
        albumId = getIntent().getLongExtra("albumId", 0L);
        photoDownloader = new PhotoDownloadManager(groupId);
        PhotoItemSet photos = getIntent().getParcelableExtra("photos");
        downloadTask = new PhotoDownloadTask(this, photos != null ? photos : new PhotoItemSet());
        downloadTask.execute();
    }

    @Override
    public void onBackPressed() {
        downloadTask.cancel(true);
    }

    /** Shows that photo index of total is at percent; callable from any thread. */
    public final void updateProgress(int index, int total, int percent) {
        runOnUiThread(new PhotoDownloadProgressRunnable(this, index, total, percent));
    }
}

package jp.quatenex.gallery.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import jp.quatenex.gallery.android.GalleryModule;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.gallery.android.model.GalleryConfig;
import jp.quatenex.line.barato.common.view.LoadingDialog;
import unnamed.EditedItemStore;
import unnamed.ErrorReporter;
import unnamed.ServiceLocator;

/**
 * Base of the gallery's screens. They share the session's GalleryConfig and the picked items
 * ("selectedItems") through the ServiceLocator store, and end the session by returning the picked
 * pictures as a list of Uris in EXTRA_STREAM.
 */
public class BaseGalleryActivity extends Activity {

    public ServiceLocator locator = ServiceLocator.getInstance();
    public GalleryConfig config;
    LoadingDialog progressDialog;
    AsyncTask currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryModule.init(getApplicationContext());
        config = (GalleryConfig) locator.get("galleryConfig", GalleryConfig.class);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /** A screen opened from here returned picks (or chose the camera or apps): they go on up. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            cleanUp();
            finish();
        }
    }

    /** Shows a loading dialog whose cancel cancels task, in place of one shown before. */
    public final void showProgress(AsyncTask task) {
        hideProgress();
        currentTask = task;
        runOnUiThread(new ShowDialogRunnable(this));
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Ends the session's picking: the picked and edited items are forgotten. */
    public void cleanUp() {
        ((MediaSet) locator.get("selectedItems", MediaSet.class)).clear();
        EditedItemStore.setItems(null);
    }

    /** Returns the picked items to the chat that opened the gallery. */
    public final void sendToChat() {
        returnSelection();
    }

    /** Returns the picked items to whoever opened the gallery; album screens go on to an album. */
    protected void attachSelection() {
        returnSelection();
    }

    private void returnSelection() {
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (Object o : selected.getItems()) {
            MediaItem item = EditedItemStore.getEdited((MediaItem) o);
            long limit = item.getMediaType() == MediaItem.TYPE_VIDEO ? config.videoSizeLimit : config.imageSizeLimit;
            if (limit > 0L && item.size > limit) {
                ErrorReporter.showMessage(config.sizeLimitErrorMessage);
                return;
            }
            String uri = item.getImageUri();
            if (uri != null) {
                uris.add(Uri.parse(uri));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        setResult(RESULT_OK, data);
        cleanUp();
        finish();
    }
}

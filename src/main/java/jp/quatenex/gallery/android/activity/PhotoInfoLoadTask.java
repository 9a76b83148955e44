package jp.quatenex.gallery.android.activity;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.Formatter;

import java.io.File;

import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.AsyncWork;

/**
 * Reads the file facts the info screen shows: name, size, resolution (or play time for a video)
 * and the folder it is stored in.
 */
final class PhotoInfoLoadTask extends AsyncWork {

    final PhotoInfoActivity activity;
    private String resolution;

    PhotoInfoLoadTask(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doWork() {
        if (activity.mediaItem == null) {
            return false;
        }
        String path = activity.mediaItem.path;
        if (path == null && activity.mediaItem.uri != null && PhotoInfoActivity.isFileUri(activity.mediaItem.uri)) {
            path = Uri.parse(activity.mediaItem.uri).getPath();
        }
        if (path == null) {
            return false;
        }
        File file = new File(path);
        activity.filePath = path;
        activity.mimeType = activity.mediaItem.mimeType;
        activity.fileSize = file.length();
        if (activity.config.mediaType == MediaType.VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                long seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L;
                resolution = String.format("%d:%02d", Long.valueOf(seconds / 60L), Long.valueOf(seconds % 60L));
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // already released
                }
            }
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            resolution = bounds.outWidth + " x " + bounds.outHeight;
        }
        return file.exists();
    }

    @Override
    public void onSuccess() {
        File file = new File(activity.filePath);
        activity.nameText.setText(file.getName());
        activity.sizeText.setText(Formatter.formatFileSize(activity, activity.fileSize));
        activity.resolutionText.setText(resolution);
        activity.storageText.setText(file.getParent());
    }
}

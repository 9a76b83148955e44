package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;

import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;

/**
 * Makes the attachment of a picked or recorded video: its local file (a content URI without a
 * readable path is copied next to the upload files), its size, length and a thumbnail.
 */
final class VideoAttachmentTask extends MediaAttachmentTask {

    VideoAttachmentTask(Activity activity) {
        super(activity);
    }

    @Override
    public final MediaAttachmentModel createAttachment(Pair<Uri, OBSCopyInfo> result, ImageUploadParams params) {
        if (result.first == null) {
            showEmptyError();
            return null;
        }
        String path = localPath(result.first, params);
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            showEmptyError();
            return null;
        }
        MediaAttachmentModel attachment = new MediaAttachmentModel();
        attachment.media.type = MediaType.VIDEO;
        attachment.media.path = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            attachment.media.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            attachment.media.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            attachment.media.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // A file the retriever cannot read keeps no size or length.
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        attachment.thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (cancelFlag.cancelled) {
            showFailure();
            return null;
        }
        if (result.second != null && StringUtils.isNotEmpty(result.second.oid)) {
            attachment.media.copyInfo = result.second;
        }
        attachment.selected = true;
        return attachment;
    }

    private String localPath(Uri uri, ImageUploadParams params) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            try {
                path = copyUriToFile(uri, new File(params.getFile(), "download.mp4"));
            } catch (CancelledException e) {
                showFailure();
                return null;
            }
        }
        return path;
    }

    private static int parse(String value) {
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

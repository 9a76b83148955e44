package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * Checks that a video picked for sending can be read and really is a video; if not, the user is
 * told so.
 */
public final class VideoValidator {

    private VideoValidator() {
    }

    public static boolean isSendable(Context context, Uri uri) {
        boolean sendable = false;
        if (uri != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                sendable = duration != null && Long.parseLong(duration) > 0L && !"no".equals(hasVideo);
            } catch (RuntimeException e) {
                sendable = false;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // already released
                }
            }
        }
        if (!sendable) {
            DialogUtil.showAlert(context, R.string.cannot_play_movie, null);
        }
        return sendable;
    }
}

/*
 * Holds the views of the upload status screen, looked up once so the activity can update them
 * through package-visible fields. It must be built after the activity has set its content view,
 * since every lookup goes through that view tree.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.linecafe.android.R;

public final class UploadStatusViews {
    final View container;

    /**
     * Thumbnail spot for image items; completedImage serves videos and the no-item state.
     */
    final ImageView pendingImage;

    final ImageView completedImage;

    final TextView indexText;

    final TextView totalText;

    final TextView pendingText;

    /**
     * Overall bar, maximum set by the activity to 100 per item.
     */
    final ProgressBar uploadProgress;

    /**
     * Current item's percentage, maximum 100.
     */
    final ProgressBar pendingProgress;

    final RelativeLayout pendingLayout;

    final RelativeLayout completedLayout;

    final MediaUploadStatusViewerActivity activity;

    public UploadStatusViews(final MediaUploadStatusViewerActivity parent) {
        activity = parent;

        // Every other view is looked up under this container, so each must sit inside it in the
        // layout.
        container = parent.findViewById(R.id.media_upload_status_container);
        pendingLayout = (RelativeLayout) container.findViewById(R.id.media_upload_status_pending_layout);
        completedLayout = (RelativeLayout) container.findViewById(R.id.media_upload_status_completed_layout);
        pendingImage = (ImageView) container.findViewById(R.id.media_upload_status_pending_image);
        completedImage = (ImageView) container.findViewById(R.id.media_upload_status_completed_image);
        pendingProgress = (ProgressBar) container.findViewById(R.id.media_upload_status_pending_progressbar);
        pendingText = (TextView) container.findViewById(R.id.media_upload_status_pending_percent_text);
        uploadProgress = (ProgressBar) container.findViewById(R.id.media_upload_status_upload_progress_bar);
        indexText = (TextView) container.findViewById(R.id.media_upload_status_index_text);
        totalText = (TextView) container.findViewById(R.id.media_upload_status_total_text);
    }
}

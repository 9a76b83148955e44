/*
 * Shows the progress of the shared MediaUploader2 queue and finishes with the outcome. On creation
 * it registers itself as the uploader's listener and starts it; callbacks then update a per-item
 * percentage and an overall bar scaled to 100 units per item. It finishes with RESULT_OK and the
 * uploaded items once the uploader is empty, or with RESULT_CANCELED and an errorCode extra on
 * back, cancel or failure. Every finish path clears the listener so no callbacks reach a finished
 * activity.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView.ScaleType;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.linecafe.android.R;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;

import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.MediaUploader2;
import unnamed.UploadListener;

public final class MediaUploadStatusViewerActivity extends CommonBaseActivity implements UploadListener {
    /**
     * Item count taken once at start; later queue changes do not update it.
     */
    private int totalCount;

    private UploadStatusViews viewHolder;

    private MediaUploader2 uploadManager;

    /**
     * Lets the caller read this activity's result: a failed upload stores errorCode 1 and gives
     * true, while back or cancel store 0 and give false even though the result is RESULT_CANCELED.
     */
    public static boolean hasErrorCode(final Intent intent) {
        return intent != null && intent.getIntExtra("errorCode", 0) != 0;
    }

    @Override
    public final void onBackPressed() {
        finishWithCode(0);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(2130903116);
        uploadManager = MediaUploader2.getInstance();
        // Nothing queued: finish at once with success, before any views are bound.
        if (uploadManager.isEmpty()) {
            finishWithSuccess();
        } else {
            totalCount = uploadManager.getItemCount();
            viewHolder = new UploadStatusViews(this);
            viewHolder.indexText.setText(Integer.toString(1));
            viewHolder.totalText.setText(Integer.toString(totalCount));
            viewHolder.pendingText.setText(Integer.toString(0));
            // Overall bar counts 100 units per item, so 3 items give a maximum of 300.
            viewHolder.uploadProgress.setMax(totalCount * 100);
            viewHolder.pendingProgress.setMax(100);

            uploadManager.setListener(this);
            uploadManager.start();

            // Read from the uploader after start() rather than kept at the placeholder values set
            // above.
            updateItemView(uploadManager.getCurrentItem());
            viewHolder.indexText.setText(Integer.toString(uploadManager.countCompleted() + 1));
            viewHolder.uploadProgress.setProgress(uploadManager.countCompleted() * 100);
        }
    }

    @Override
    protected final void onDestroy() {
        // Runs on every destruction, including the early finish in onCreate where no views were
        // bound.
        uploadManager.setListener(null);
        super.onDestroy();
    }

    /** CLICK EVENT */

    public final void onClickMediaUploadCancelButton(final View button) {
        finishWithCode(0);
    }

    /** UPLOAD STATUS EVENT */

    @Override
    public final void onItemChanged(final UploadItemModel currentItem) {
        updateItemView(currentItem);
        viewHolder.indexText.setText(Integer.toString(uploadManager.countCompleted() + 1));
        viewHolder.uploadProgress.setProgress(uploadManager.countCompleted() * 100);
    }

    @Override
    public final void onProgress(final long progress, final long total) {
        // Fraction of the current item rounded to a whole percent, e.g. 512 of 2048 gives 25.
        final int pendingProgress = (int) Math.round(((double) progress / (double) total) * 100);
        viewHolder.pendingText.setText(Integer.toString(pendingProgress));
        viewHolder.pendingProgress.setProgress(pendingProgress);
        // Index advances only while completed is below the total, so it never shows past the
        // total.
        if (uploadManager.countCompleted() < totalCount) {
            viewHolder.indexText.setText(Integer.toString(uploadManager.countCompleted() + 1));
        }
        // Overall position is the current percent plus 100 per completed item: with 3 items, 1
        // done and 40% of the next gives 140 of 300.
        viewHolder.uploadProgress.setProgress(pendingProgress + (uploadManager.countCompleted() * 100));
    }

    @Override
    public final void onUploadComplete() {
        // Completion of one item does not finish the screen; only an empty uploader does.
        if (uploadManager.isEmpty()) {
            finishWithSuccess();
        }
    }

    @Override
    public final void onUploadFailed() {
        // Failure finishes with errorCode 1, which hasErrorCode reports as true.
        finishWithCode(1);
    }

    /** PRIVATE */

    private void updateItemView(final UploadItemModel currentItem) {
        // No current item: show the completed layout with no image and no play button, and hide
        // the pending layout.
        if (currentItem == null) {
            viewHolder.completedLayout.setVisibility(View.VISIBLE);
            viewHolder.completedImage.setImageDrawable(null);
            viewHolder.completedLayout.findViewById(R.id.media_upload_status_thumbnail_play_button).setVisibility(
                    View.GONE);
            viewHolder.pendingLayout.setVisibility(View.GONE);
            viewHolder.pendingImage.setImageDrawable(null);
        } else if (MediaType.isVideo(currentItem.getMedia().type)) {
            viewHolder.pendingLayout.setVisibility(View.GONE);
            viewHolder.completedLayout.setVisibility(View.VISIBLE);
            viewHolder.completedLayout.findViewById(R.id.media_upload_status_thumbnail_play_button).setVisibility(
                    View.VISIBLE);
            // A missing or recycled thumbnail falls back to a bundled drawable, since a recycled
            // bitmap cannot be drawn.
            if (currentItem == null || currentItem.getThumbnail() == null || currentItem.getThumbnail().isRecycled()) {
                viewHolder.completedImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        2130839001));
            } else {
                viewHolder.completedImage.setImageBitmap(currentItem.getThumbnail());
            }
        } else {
            viewHolder.completedLayout.setVisibility(View.GONE);
            viewHolder.pendingLayout.setVisibility(View.VISIBLE);
            // Image items use the pending layout; the fallback drawable is centred unscaled while
            // a real thumbnail is fitted.
            if (currentItem == null || currentItem.getThumbnail() == null || currentItem.getThumbnail().isRecycled()) {
                viewHolder.pendingImage.setScaleType(ScaleType.CENTER);
                viewHolder.pendingImage.setImageResource(2130839001);
            } else {
                viewHolder.pendingImage.setScaleType(ScaleType.FIT_CENTER);
                viewHolder.pendingImage.setImageBitmap(currentItem.getThumbnail());
            }
        }
    }

    /**
     * Stops the uploader, unlike the success path, and writes errorCode into the intent that
     * started this activity, which is then returned as the result.
     */
    private void finishWithCode(final int errorCode) {
        uploadManager.stop();
        uploadManager.setListener(null);
        getIntent().putExtra("errorCode", errorCode);
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    private void finishWithSuccess() {
        // Does not stop the uploader; returns its item list under the result extra.
        uploadManager.setListener(null);
        getIntent().putParcelableArrayListExtra("result", uploadManager.getItems());
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
}

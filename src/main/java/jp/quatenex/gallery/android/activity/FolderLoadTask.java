/*
 * Queries the media of one bucket and shows the result in FolderActivity. doWork fetches a Cursor
 * through MediaCursors for the chosen media type and bucket, and reports success only when a
 * cursor came back. onSuccess shows the count text and the grid for a non-empty cursor, or the
 * empty view otherwise. Every outcome hides the loading spinner.
 */
package jp.quatenex.gallery.android.activity;

import android.database.Cursor;
import android.view.View;

import jp.quatenex.gallery.android.media.MediaCursors;

import unnamed.ThumbnailAdapter;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.AsyncWork;
import unnamed.QuantityStrings;
import unnamed.PluralsResources;

final class FolderLoadTask extends AsyncWork {
    private long bucketId;
    private Cursor cursor;
    private MediaType mediaType;
    final FolderActivity activity;

    public FolderLoadTask(FolderActivity activity, MediaType mediaType, long bucketId) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.bucketId = bucketId;
        return;
    }
    
    @Override
    public final boolean doWork() {
        // Success depends only on getting a cursor; an empty cursor still counts as success and is
        // handled in onSuccess.
        this.cursor = MediaCursors.query(activity, this.mediaType, this.bucketId);
        boolean cursorValid = null != this.cursor;
        return cursorValid;
    }

    @Override
    public final void onSuccess() {
        activity.loadingProgress.setVisibility(View.GONE);
        if (this.cursor.getCount() > 0) {
            int count = this.cursor.getCount();
            // The plural photo-count string is formatted with the row count, e.g. 12.
            String text = QuantityStrings.getQuantityString(PluralsResources.gallery_photo_count_p, count, new Object[] {Integer.valueOf(count)});
            activity.countText.setText(text);
            activity.emptyView.setVisibility(View.GONE);
            activity.gridView.setVisibility(View.VISIBLE);
            // The first load builds the ThumbnailAdapter around the cursor, using the current
            // orientation and bucket. Later loads pass the new cursor to the existing adapter
            // through updateCursor.
            if (activity.thumbnailAdapter == null) {
                activity.thumbnailAdapter = new ThumbnailAdapter(activity, this.cursor, activity.getResources().getConfiguration().orientation, this.bucketId);
                activity.gridView.setAdapter(activity.thumbnailAdapter);
                return;
            }
            activity.thumbnailAdapter.updateCursor(this.cursor);
            return;
        }
        // With no rows, the empty view replaces the grid. The cursor is closed here because no
        // adapter takes it.
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.gridView.setVisibility(View.GONE);
        this.cursor.close();
    }

    @Override
    public final void onCancel() {
        // The spinner is hidden when the load is cancelled, so it does not stay on screen.
        activity.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception exception, String message) {
        // The spinner is also hidden on error; the grid and empty view are left as they were.
        activity.loadingProgress.setVisibility(View.GONE);
    }
}

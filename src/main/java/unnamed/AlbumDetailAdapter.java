/*
 * Shows album items as list rows, where each row is a horizontal LinearLayout of columnCount cells
 * separated by thin dividers, so row r covers items columnCount*r up to
 * columnCount*r+columnCount-1. The column count and cell width are computed once in the
 * constructor from the screen width. The constructor also registers an AlbumUploadProgressHandler
 * with UploadLocalProvider and requests the current upload state. bindRow then uses that handler
 * to turn an uploading placeholder at item 0 into a progress or retry cell. Photo cells load
 * thumbnails through imageLoader and carry click listeners that call back into the activity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

import jp.quatenex.linealbum.android.activity.album.AlbumDetailActivity;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadObserver;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linealbum.android.upload.UploadStateCallback;

public final class AlbumDetailAdapter extends BaseAdapter
{
    /**
     * Pixel sizes set once in the static block from dp values: the widest allowed cell, a height
     * value, and the divider's width and height.
     */
    final static int thumbnailMaxWidth;
    final static int thumbnailHeight;
    final static int dividerWidth;
    AlbumDetailActivity activity;
    AlbumSortType selectionCallback;
    AlbumImageLoaders imageLoader;
    public AlbumUploadProgressHandler uploadStateTracker;
    /**
     * Collects every thumbnail view created in getView.
     */
    private HashSet loadedImageViews;
    ArrayList items;
    long albumId;
    int albumItemCount;
    String albumKey;
    String userMid;
    /**
     * Cleared by AlbumDetailSelectListener on each photo click and set again only by enableClick,
     * so one click reaches the activity until the activity re-enables clicks.
     */
    boolean clickEnabled;
    /**
     * Set by hideUploadState and not cleared anywhere in this class.
     */
    boolean forceHideUploadState;
    /**
     * Starts at 2; measureColumns may raise it. Both row count and row layout depend on it.
     */
    int columnCount;
    AlbumUploadCallback uploadTarget;
    LayoutInflater inflater;
    int screenWidth;
    int itemWidth;
    int itemWidthWithDivider;

    /**
     * Defaults are assigned first and then overwritten by the arguments. The tracker is registered
     * as an observer and asked for the current state before any row is bound. measureColumns runs
     * last because getView and getCount need columnCount and itemWidth.
     */
    public AlbumDetailAdapter(final AlbumDetailActivity activity, final ArrayList items, final AlbumImageLoaders imageLoader, final AlbumUploadCallback uploadTarget, final long albumId, final String albumKey, final String userMid, final int albumItemCount, final AlbumSortType selectionCallback) {
        this.loadedImageViews = new HashSet();
        this.albumId = -1L;
        this.clickEnabled = true;
        this.forceHideUploadState = false;
        this.columnCount = 2;
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.imageLoader = imageLoader;
        this.uploadTarget = uploadTarget;
        this.activity = activity;
        this.items = items;
        this.albumId = albumId;
        this.albumKey = albumKey;
        this.userMid = userMid;
        this.albumItemCount = albumItemCount;
        this.selectionCallback = selectionCallback;
        this.uploadStateTracker = new AlbumUploadProgressHandler(uploadTarget);
        final UploadLocalProvider provider = UploadLocalProvider.getInstance();
        provider.addObserver((UploadObserver)this.uploadStateTracker);
        provider.getUploadState((UploadStateCallback)this.uploadStateTracker);
        this.measureColumns();
    }

    public final void setAlbumKey(final String albumKey) {
        this.albumKey = albumKey;
    }

    @Override
    public final View getView(final int row, final View view, final ViewGroup viewGroup) {
        View inflate;
        if (view == null) {
            // A new row gets one cell per column, and the holder array is stored as the row's tag
            // so recycled rows skip inflation and findViewById.
            inflate = this.inflater.inflate(R.layout.album_grid_item, (ViewGroup)null);
            final AlbumDetailViewHolder[] tag = new AlbumDetailViewHolder[this.columnCount];
            final LinearLayout linearLayout = (LinearLayout)inflate;
            for (int i = 0; i < this.columnCount; ++i) {
                final LinearLayout linearLayout2 = (LinearLayout)this.inflater.inflate(R.layout.album_detail_item, (ViewGroup)null, false);
                tag[i] = new AlbumDetailViewHolder(this, linearLayout2);
                // Each cell is itemWidth wide and itemWidthWithDivider tall, with weight 1 so
                // cells share any leftover width.
                tag[i].itemView.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(this.itemWidth, this.itemWidthWithDivider, 1.0f));
                this.loadedImageViews.add(tag[i].thumbnail);
                linearLayout.addView((View)linearLayout2);
                // Dividers go only between cells, so n columns get n-1 dividers.
                if (i != this.columnCount - 1) {
                    final View divider = new View(this.activity);
                    divider.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(AlbumDetailAdapter.dividerWidth, AlbumDetailAdapter.dividerWidth));
                    linearLayout.addView(divider);
                }
            }
            inflate.setTag((Object)tag);
        }
        else {
            inflate = view;
        }
        this.bindRow(row, inflate);
        return inflate;
    }

    /**
     * Binds every column of one row. The item index is columnCount*row+i; with 3 columns, row 2
     * column 1 maps to item 7. Cells past the end of items, as in a partly filled last row, hide
     * everything except checkOverlay.
     */
    private void bindRow(final int row, final View view) {
        final AlbumDetailViewHolder[] array = (AlbumDetailViewHolder[])view.getTag();
        for (int i = 0; i < this.columnCount; ++i) {
            final int position = this.columnCount * row + i;
            if (position >= this.items.size()) {
                array[i].uploadIndicator.setVisibility(View.GONE);
                array[i].numberContainer.setVisibility(View.GONE);
                array[i].thumbnail.setVisibility(View.GONE);
                array[i].uploadingContainer.setVisibility(View.GONE);
                array[i].uploadCancelView.setVisibility(View.GONE);
                array[i].videoIcon.setVisibility(View.GONE);
                array[i].checkOverlay.setVisibility(View.VISIBLE);
            }
            else {
                // The upload placeholder is only recognised at item 0, and only when it is an
                // empty UploadingItemModel.
                if (position == 0 && ((PhotoItemModel)this.items.get(position)).isEmpty() && this.items.get(position) instanceof AlbumDetailActivity.UploadingItemModel) {
                    final AlbumDetailActivity.UploadingItemModel uploadingItemModel = (AlbumDetailActivity.UploadingItemModel) this.items.get(position);
                    final UploadState.State state = this.uploadStateTracker.findState(uploadingItemModel.albumId, this.albumKey);
                    // When upload state is forced hidden, the cell shows the number, video icon
                    // and upload indicator without a thumbnail or listener.
                    if (this.forceHideUploadState) {
                        array[i].checkOverlay.setVisibility(View.GONE);
                        array[i].uploadingContainer.setVisibility(View.GONE);
                        array[i].uploadCancelView.setVisibility(View.GONE);
                        array[i].thumbnail.setVisibility(View.GONE);
                        array[i].numberContainer.setVisibility(View.VISIBLE);
                        array[i].videoIcon.setVisibility(View.VISIBLE);
                        array[i].uploadIndicator.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if (state != null) {
                        final int uploadId = state.getId();
                        final int status = state.getStatus();
                        // Binds this cancel view to the upload id so the tracker can update it as
                        // progress arrives.
                        this.uploadStateTracker.setViewForId(state.getId(), array[i].uploadCancelView);
                        this.uploadStateTracker.clearCurrent();
                        array[i].uploadCancelView.setVisibility(View.VISIBLE);
                        array[i].numberContainer.setVisibility(View.VISIBLE);
                        array[i].thumbnail.setVisibility(View.GONE);
                        array[i].uploadingContainer.setVisibility(View.GONE);
                        array[i].checkOverlay.setVisibility(View.GONE);
                        array[i].uploadIndicator.setVisibility(View.GONE);
                        // Status 4 shows progress and opens on click. Any other found status shows
                        // the completed state with a retry action, both keyed by the upload id.
                        if (status == 4) {
                            AlbumUploadProgressHandler.showStateProgress(array[i].uploadCancelView, state);
                            array[i].uploadProgressView.setOnClickListener((View.OnClickListener)new AlbumDetailOpenListener(this, uploadId));
                            continue;
                        }
                        AlbumUploadProgressHandler.showCompletedState(array[i].uploadCancelView, state, 0);
                        array[i].uploadRetryView.setOnClickListener((View.OnClickListener)new AlbumDetailRetryListener(this, uploadId));
                        continue;
                    }
                    else {
                        // With no upload state, the placeholder is dropped from items and the list
                        // is refreshed. Binding then continues with whatever item is now at index
                        // 0, unless the list became empty.
                        this.items.remove(position);
                        this.notifyDataSetChanged();
                        if (this.items.isEmpty()) {
                            return;
                        }
                    }
                }
                final PhotoItemModel photoItemModel = (PhotoItemModel)this.items.get(position);
                array[i].uploadIndicator.setVisibility(View.GONE);
                array[i].uploadCancelView.setVisibility(View.GONE);
                array[i].checkOverlay.setVisibility(View.GONE);
                array[i].numberContainer.setVisibility(View.VISIBLE);
                array[i].videoIcon.setVisibility(View.VISIBLE);
                array[i].thumbnail.setVisibility(View.VISIBLE);
                // The model is stored as the thumbnail's tag, and the click listener captures the
                // flat item index, not the row.
                array[i].thumbnail.setTag((Object)photoItemModel);
                array[i].thumbnail.setOnClickListener((View.OnClickListener)new AlbumDetailSelectListener(this, position));
                this.imageLoader.loadImage(array[i].thumbnail, AlbumObsUrls.getDownloadUrl(photoItemModel.oid), String.valueOf(this.albumId), this.albumKey);
            }
        }
    }

    /**
     * Starts with 2 columns and itemWidth = (screenWidth - dividerWidth) / columnCount. On xlarge
     * screens (size bits equal 4) or when the display is rotated 90 or 270 degrees, it adds
     * columns until itemWidth fits thumbnailMaxWidth. For example, with 1080 px width, a 4 px
     * divider and a 474 px limit, 2 columns give 538, so it moves to 3 columns giving 358. Other
     * screens keep 2 columns whatever the width.
     */
    @TargetApi(13)
    private void measureColumns() {
        final WindowManager windowManager = this.activity.getWindowManager();
        final int orientation = windowManager.getDefaultDisplay().getOrientation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            this.screenWidth = point.x;
        }
        else {
            this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        }
        this.columnCount = 2;
        int itemWidth = (this.screenWidth - AlbumDetailAdapter.dividerWidth * 1) / this.columnCount;
        final boolean xlargeScreen = (this.activity.getResources().getConfiguration().screenLayout & 0x4) == 0x4;
        if (xlargeScreen) {
            while (itemWidth > AlbumDetailAdapter.thumbnailMaxWidth) {
                ++this.columnCount;
                itemWidth = (this.screenWidth - AlbumDetailAdapter.dividerWidth * 1) / this.columnCount;
            }
        }
        else if (orientation == 1 || orientation == 3) {
            while (itemWidth > AlbumDetailAdapter.thumbnailMaxWidth) {
                ++this.columnCount;
                itemWidth = (this.screenWidth - AlbumDetailAdapter.dividerWidth * 1) / this.columnCount;
            }
        }
        this.itemWidth = itemWidth;
        this.itemWidthWithDivider = this.itemWidth + AlbumDetailAdapter.dividerWidth;
    }

    /**
     * Does nothing without an image loader; otherwise resumes loading before redrawing so
     * rebinding can start image requests.
     */
    public final void refreshAll() {
        if (this.imageLoader != null) {
            this.imageLoader.resumeLoading();
            this.notifyDataSetChanged();
        }
    }

    public final void cancelImageLoads() {
        if (this.imageLoader != null) {
            this.imageLoader.pauseLoading();
            this.imageLoader.stopLoading();
        }
    }

    @Override
    public final int getCount() {
        return this.computeRowCount();
    }

    /**
     * Ceiling division of item count by column count; for example, 7 items in 3 columns give 2
     * full rows plus 1 partial, so 3 rows. An empty list gives 0.
     */
    private synchronized int computeRowCount() {
        int n = 0;
        if (this.items.size() == 0) {
            return 0;
        }
        int n2 = n + this.items.size() / this.columnCount;
        if (this.items.size() % this.columnCount > 0) {
            ++n2;
        }
        n = n2;
        return n;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final Object getItem(final int n) {
        return this.items.get(n);
    }

    public final void setItems(final ArrayList items) {
        this.items = items;
    }

    /**
     * Returns null for both a null and an empty list, so callers test for null rather than
     * emptiness.
     */
    public final ArrayList getItems() {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        return this.items;
    }

    /**
     * True when the tracker has a state for this album whose status is anything other than 2.
     */
    public final boolean hasPendingUpload() {
        if (this.uploadStateTracker != null) {
            final UploadState.State state = this.uploadStateTracker.findState(this.albumId, this.albumKey);
            if (state != null && state.getStatus() != 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when there is no tracker or no state for this album.
     */
    public final int getUploadingId() {
        if (this.uploadStateTracker != null) {
            final UploadState.State state = this.uploadStateTracker.findState(this.albumId, this.albumKey);
            if (state != null) {
                return state.getId();
            }
        }
        return -1;
    }

    public final void setUserMid(final String userMid) {
        this.userMid = userMid;
    }

    public final void enableClick() {
        this.clickEnabled = true;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final void hideUploadState() {
        this.forceHideUploadState = true;
    }

    public final void setSelectionCallback(final AlbumSortType selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    static {
        // Converted to pixels once at class load, so later density changes are not picked up.
        thumbnailMaxWidth = DisplayUtils.dpToPx(158.0f);
        thumbnailHeight = DisplayUtils.dpToPx(158.0f);
        dividerWidth = DisplayUtils.dpToPx(1.33f);
    }
}

/*
 * Shows album photos as a BaseAdapter whose rows are horizontal lines of 3 or 5 square thumbnails,
 * chosen by viewType. The constructor copies the item list, drops a leading uploading placeholder
 * and sizes cells from the screen width. getView builds or recycles a row, and bindRowViews fills
 * each cell from the flat item list and attaches an AlbumPhotoClickListener, which reads
 * lastClickTime and shouldNotify back from this adapter. selectionMode and selectedItems decide
 * whether check marks show, and refreshImages and cancelLoading forward to the shared image
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.quatenex.gallery.android.view.AlbumPhotoViewHolder;
import jp.quatenex.linealbum.android.activity.album.AlbumDetailActivity;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;

public final class AlbumPhotoGridAdapter extends BaseAdapter {
    /**
     * AlbumPhotoClickListener treats a tap within 800 ms of this time as a selection tap instead
     * of opening the photo.
     */
    public long lastClickTime;
    public boolean selectionMode = false;
    AlbumImageLoaders imageLoader;
    /**
     * PhotoItemModel entries in display order; getCount counts rows built from these, not the
     * entries themselves.
     */
    ArrayList items;
    Activity activity;
    /**
     * Gate for onClickPhoto: cleared after the first open, set again by enableSelectNotification.
     */
    boolean shouldNotify = true;
    long albumId = -1L;
    PhotoItemSet selectedItems;
    String albumName;
    String albumCode;
    String userId;
    int mode;
    /**
     * Stays 0 until the end of the constructor, so the width calculation there calls
     * computeColumnCount directly.
     */
    private int columnCount;
    private int viewType;
    private int spacing;
    private int screenWidth;
    /**
     * Side length in pixels of every square cell, used for both width and height.
     */
    private int itemWidth;
    private LayoutInflater inflater;
    public AlbumPhotoGridAdapter(Activity activity, ArrayList items, int viewType, int mode, AlbumImageLoaders imageLoader, long albumId, String userId, String albumName, String albumCode, PhotoItemSet selectedItems) {
        this.activity = activity;
        // The clone lets the placeholder removal below leave the caller's list untouched; later
        // changes to the caller's list are not seen here.
        this.items = (ArrayList)items.clone();
        this.viewType = viewType;
        this.albumId = albumId;
        this.userId = userId;
        this.mode = mode;
        this.imageLoader = imageLoader;
        this.albumName = albumName;
        this.albumCode = albumCode;
        this.selectedItems = selectedItems;

        // Dropping a leading UploadingItemModel keeps every remaining entry a PhotoItemModel,
        // which bindRowViews casts each entry to.
        if ((this.items != null) && (!this.items.isEmpty()) && ((this.items.get(0) instanceof AlbumDetailActivity.UploadingItemModel)))
            this.items.remove(0);

        this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
        int i = computeColumnCount();
        this.spacing = DisplayUtils.dpToPx(2.0F);
        Point localPoint = new Point();
        Display localDisplay = this.activity.getWindowManager().getDefaultDisplay();

        // getSize needs API level 13 (HONEYCOMB_MR2); older devices use getWidth instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            localDisplay.getSize(localPoint);
            screenWidth = localPoint.x;
        } else {
            screenWidth = localDisplay.getWidth();
        }

        // Screen width minus the gaps between columns, shared equally. Example: a 1080 px screen,
        // 3 columns and 6 px spacing give (1080 - 6 * 2) / 3 = 356 px per cell; integer division
        // drops any remainder.
        int j = this.screenWidth - this.spacing * (i - 1);
        this.itemWidth = (j / i);
        this.columnCount = computeColumnCount();
    }

    private int computeColumnCount() {
        if (viewType == 1)
            return 3;
        else
            return 5;
    }

    /**
     * Indexes the flat item list directly, whereas getView's position is a row index.
     */
    public Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    /**
     * Number of photos, whereas getCount returns the number of rows.
     */
    public int getItemCount() {
        return items.size();
    }

    public int getCount() {
        return getRowCount();
    }

    /**
     * A new row is a LinearLayout holding columnCount thumbnail cells, with the holder array kept
     * in the row's tag so a recycled row skips inflation and lookups.
     */
    public View getView(int paramInt, View localView, ViewGroup parent) {
        AlbumPhotoViewHolder[] arrayOfViewHolder;
        RelativeLayout localRelativeLayout;
        if (localView == null) {
            localView = inflater.inflate(R.layout.album_entry_line, null);
            arrayOfViewHolder = new AlbumPhotoViewHolder[columnCount];
            LinearLayout linearLayout = (LinearLayout)localView;
            for (int i = 0; i < columnCount; i++) {
                localRelativeLayout = (RelativeLayout)inflater.inflate(R.layout.album_entry_thumbnail, null, false);
                arrayOfViewHolder[i] = new AlbumPhotoViewHolder(localRelativeLayout);
                arrayOfViewHolder[i].rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth, 1.0F));

                linearLayout.addView(localRelativeLayout);
                // Spacers go only between cells, giving columnCount - 1 gaps, which matches the
                // width formula in the constructor.
                if (i != -1 + columnCount) {
                    View spacer = new View(activity);
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(spacing, spacing));
                    linearLayout.addView(spacer);
                }
            }
            localView.setTag(arrayOfViewHolder);
        } else {
            // A recycled row only has its overlays hidden here; bindRowViews sets the other cell
            // views again.
            resetSelectionViews(localView);
        }
        bindRowViews(paramInt, localView);
        return localView;
    }

    /**
     * Cell i of row r shows item columnCount * r + i, so with 5 columns row 2 holds items 10 to
     * 14. Cells past the end show only the empty placeholder, which happens on the last row when
     * the count is not a multiple of columnCount.
     */
    private void bindRowViews(int paramInt, View paramView) {
        AlbumPhotoViewHolder[] arrayOfViewHolder = (AlbumPhotoViewHolder[]) paramView.getTag();
        for (int i = 0; i < this.columnCount; i++) {
            int j = this.columnCount * paramInt + i;
            if (j >= this.items.size()) {
                arrayOfViewHolder[i].getCheckLayout().setVisibility(View.GONE);
                arrayOfViewHolder[i].getThumbnailView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getOverlayView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getEmptyView().setVisibility(View.VISIBLE);
            } else {
                PhotoItemModel photoItem = (PhotoItemModel) this.items.get(j);
                // A null entry leaves the cell as the recycled view last showed it.
                if (photoItem != null) {
                    arrayOfViewHolder[i].getEmptyView().setVisibility(View.GONE);
                    arrayOfViewHolder[i].getThumbnailView().setVisibility(View.VISIBLE);
                    // Check and badge views start hidden on each bind so a recycled cell does not
                    // keep another item's state; selection mode turns the check back on.
                    arrayOfViewHolder[i].getCheckLayout().setVisibility(View.GONE);
                    arrayOfViewHolder[i].getCheckView().setVisibility(View.GONE);
                    arrayOfViewHolder[i].getBadgeView().setVisibility(View.GONE);
                    if (this.selectionMode) {
                        arrayOfViewHolder[i].getCheckView().setVisibility(View.VISIBLE);
                        arrayOfViewHolder[i].getCheckLayout().setVisibility(View.VISIBLE);
                        arrayOfViewHolder[i].getCheckLayout().setTag(photoItem);
                        // Check state comes from selectedItems by photoId, not from the view, so
                        // it survives row recycling.
                        if (this.selectedItems.containsId(photoItem.photoId)) {
                            arrayOfViewHolder[i].getCheckView().setSelected(true);
                        } else {
                            arrayOfViewHolder[i].getCheckView().setSelected(false);
                        }
                    }

                    RelativeLayout localRelativeLayout = arrayOfViewHolder[i].getCheckLayout();
                    arrayOfViewHolder[i].getThumbnailView().setOnClickListener(
                            new AlbumPhotoClickListener(this, localRelativeLayout, j));
                    this.imageLoader.loadImage(arrayOfViewHolder[i].getThumbnailView(),
                            AlbumObsUrls.getDownloadUrl(photoItem.oid),
                            String.valueOf(this.albumId),
                            this.userId);
                    // This index tag is what AlbumPhotoClickListener checks for before acting on a
                    // tap.
                    arrayOfViewHolder[i].getThumbnailView().setTag(Integer.valueOf(j));
                }
            }
        }
    }

    private static void resetSelectionViews(View paramView) {
        AlbumPhotoViewHolder[] arrayOfViewHolder = (AlbumPhotoViewHolder[])paramView.getTag();
        for (int i = 0; i < arrayOfViewHolder.length; i++)
            arrayOfViewHolder[i].getOverlayView().setVisibility(View.GONE);
    }

    public int getColumnCount()
    {
        return this.columnCount;
    }

    /**
     * Rounds up to whole rows: 7 items in 3 columns give 7 / 3 = 2 full rows, and the remainder of
     * 1 adds a partial row, so 3.
     */
    private synchronized int getRowCount() {
        int i;
        if (this.items.size() == 0) {
            i = 0;
        } else {
            i = this.items.size() / this.columnCount;
            if (this.items.size() % this.columnCount > 0)
                i++;
        }
        return i;
    }

    /**
     * Re-arms the gate so the next slow tap opens a photo again.
     */
    public void enableSelectNotification() {
        this.shouldNotify = true;
    }

    /**
     * Calls clearMemory on the loader and then notifyDataSetChanged, so visible rows are bound
     * again and ask the loader for their images; nothing happens without a loader.
     */
    public void refreshImages() {
        if (this.imageLoader != null) {
            this.imageLoader.clearMemory();
            notifyDataSetChanged();
        }
    }

    /**
     * Pauses and then stops the loader; a null loader makes this a no-op.
     */
    public void cancelLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.pauseLoading();
            this.imageLoader.stopLoading();
        }
    }
}

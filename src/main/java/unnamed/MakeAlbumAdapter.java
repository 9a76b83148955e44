/*
 * Shows the media items picked for a new album as rows of 3 or 5 square thumbnails, chosen by
 * viewType. Unlike AlbumPhotoGridAdapter it keeps the caller's list object itself, so changes to
 * that list show after the next rebind. bindRowViews sets type icons, edit badges and check marks
 * per cell, and clears the selected flag on items whose aspect ratio is extreme. Thumbnails come
 * from an ImageDownloader fetched from ServiceLocator under "gallerySmallImageDownloader", and
 * taps go to MakeAlbumItemClickListener, which reads lastClickTime back from this adapter.
 */
package unnamed;

import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.view.AlbumPhotoViewHolder;
import jp.quatenex.linealbum.android.activity.album.MakeAlbumActivity;

public final class MakeAlbumAdapter extends BaseAdapter {
    /**
     * MakeAlbumItemClickListener treats a tap within 800 ms of this time as a selection tap.
     */
    public long lastClickTime;
    int spacing;
    int screenWidth;
    int itemWidth;
    int viewType;
    /**
     * MediaItem entries; the same list object the caller passed, not a copy.
     */
    ArrayList items;
    MakeAlbumActivity activity;
    /**
     * Field initializers run before the constructor body, so the constructor can fetch the
     * downloader from this at once.
     */
    ServiceLocator cacheManager = ServiceLocator.getStore();
    private LayoutInflater inflater;
    /**
     * 0 until the end of the constructor, so the width calculation there calls getColumnCount
     * directly.
     */
    private int columnCount;
    private HashSet selectedKeys = new HashSet();
    private DownloadOptions downloadOptions;
    private ImageDownloader imageDownloader;
    private int getColumnCount() {
        if (viewType == 1)
            return 3;
        else
            return 5;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Cell views are built only for a new row; a recycled row is reused as is, and bindRowViews
     * sets its cell contents again.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumPhotoViewHolder[] arrayOfViewHolder;
        Object rowView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.album_entry_line, null);
            arrayOfViewHolder = new AlbumPhotoViewHolder[columnCount];
            LinearLayout localLinearLayout = (LinearLayout) rowView;
            for (int i = 0; i < columnCount; i++) {
                RelativeLayout localRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.album_entry_thumbnail, null, false);
                arrayOfViewHolder[i] = new AlbumPhotoViewHolder(localRelativeLayout);
                arrayOfViewHolder[i].rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth, 1.0F));
                selectedKeys.add(arrayOfViewHolder[i].getThumbnailView());
                localLinearLayout.addView(localRelativeLayout);
                // Spacers go only between cells, giving columnCount - 1 gaps, matching the width
                // formula in the constructor.
                if (i != -1 + columnCount) {
                    View localView = new View(activity);
                    localView.setLayoutParams(new LinearLayout.LayoutParams(spacing, spacing));
                    localLinearLayout.addView(localView);
                }
            }
            ((View) rowView).setTag(arrayOfViewHolder);
        } else {
            rowView = convertView;
        }
        bindRowViews(position, (View) rowView);
        return (View) rowView;
    }

    /**
     * Fills the given row from item columnCount * row onward. With 3 columns, row 2 shows
     * items 6, 7 and 8.
     */
    private void bindRowViews(int row, View rowView) {
        AlbumPhotoViewHolder[] arrayOfViewHolder = (AlbumPhotoViewHolder[]) rowView.getTag();
        for (int i = 0; i < columnCount; i++) {
            int j = columnCount * row + i;
            // Cells past the end hide everything but the empty placeholder, which happens only in
            // the last row.
            if (j >= items.size()) {
                arrayOfViewHolder[i].getTypeIcon().setVisibility(View.GONE);
                arrayOfViewHolder[i].getCheckView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getThumbnailView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getOverlayView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getBadgeView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getEmptyView().setVisibility(View.VISIBLE);
            } else {
                MediaItem localMediaItem = (MediaItem) items.get(j);
                arrayOfViewHolder[i].getEmptyView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getThumbnailView().setVisibility(View.VISIBLE);
                // Media type 0 shows no type icon; any other type shows it.
                if (localMediaItem.getMediaType() == 0)
                    arrayOfViewHolder[i].getTypeIcon().setVisibility(View.GONE);
                else
                    arrayOfViewHolder[i].getTypeIcon().setVisibility(View.VISIBLE);
                // The badge shows for items that are edited or cropped.
                if ((localMediaItem.edited) || (localMediaItem.isCropped))
                    arrayOfViewHolder[i].getBadgeView().setVisibility(View.VISIBLE);
                else
                    arrayOfViewHolder[i].getBadgeView().setVisibility(View.GONE);
                arrayOfViewHolder[i].getCheckView().setVisibility(View.VISIBLE);
                // A selected item keeps its check only if its width-to-height ratio is below 50
                // and above 0.02; otherwise both the check and the item's selected flag are
                // cleared, so binding removes it from the selection. Example: 4000 by 60 px gives
                // about 66.7 and is deselected. f3 and f4 hold the same ratio, one tested against
                // each bound.
                if (localMediaItem.selected) {
                    if ((localMediaItem.width != 0) && (localMediaItem.height != 0)) {
                        float f3 = (float) localMediaItem.width / localMediaItem.height;
                        float f4 = (float) localMediaItem.width / localMediaItem.height;
                        if ((f3 >= 50.0F) || (f4 <= 0.02D)) {
                            arrayOfViewHolder[i].getCheckView().setSelected(false);
                            localMediaItem.selected = false;
                        } else
                            arrayOfViewHolder[i].getCheckView().setSelected(true);
                    } else {
                        // With no stored size and no path, the check is kept without a ratio test.
                        if (TextUtils.isEmpty(localMediaItem.path)) {
                            arrayOfViewHolder[i].getCheckView().setSelected(true);
                        } else {
                            // Otherwise the size is read from the file at path and the same bounds
                            // apply; the size is not stored on the item, so while width or height
                            // stays 0 the file is read again on each bind.
                            int[] arrayOfInt = BitmapDecoder2.getImageSize(new File(localMediaItem.path));
                            float f1 = (float) arrayOfInt[0] / arrayOfInt[1];
                            float f2 = (float) arrayOfInt[0] / arrayOfInt[1];
                            if (!(f1 >= 50.0F) && !(f2 <= 0.02D))
                                arrayOfViewHolder[i].getCheckView().setSelected(true);
                            else {
                                arrayOfViewHolder[i].getCheckView().setSelected(false);
                                localMediaItem.selected = false;
                            }
                        }
                    }
                } else {
                    arrayOfViewHolder[i].getCheckView().setSelected(false);
                }
                arrayOfViewHolder[i].getCheckLayout().setVisibility(View.VISIBLE);
                arrayOfViewHolder[i].getCheckLayout().setTag(localMediaItem);
                final RelativeLayout localRelativeLayout = arrayOfViewHolder[i].getCheckLayout();
                final int finalI = j;
                arrayOfViewHolder[i].getThumbnailView().setOnClickListener(new MakeAlbumItemClickListener(this, localRelativeLayout, finalI));
                // A remote item whose uri names a path with no file on disk loads from its
                // thumbnail URL; every other item loads from getImageUri.
                if ((localMediaItem.isRemote()) && (!TextUtils.isEmpty(localMediaItem.uri)) && (!new File(Uri.parse(localMediaItem.uri).getPath()).exists())) {
                    imageDownloader.displayImage(localMediaItem.getThumbnailUrl(), arrayOfViewHolder[i].getThumbnailView(), downloadOptions);
                } else
                    imageDownloader.displayImage(localMediaItem.getImageUri(), arrayOfViewHolder[i].getThumbnailView(), downloadOptions);
            }
        }
    }

    /**
     * Rounds up to whole rows: 10 items in 5 columns give exactly 2 rows, while 11 give 3.
     */
    private synchronized int getRowCount() {
        int i;
        if (items.size() == 0) {
            i = 0;
        } else {
            i = items.size() / columnCount;
            if (items.size() % columnCount > 0)
                i++;
        }
        return i;
    }

    public final int getCount() {
        return getRowCount();
    }

    public MakeAlbumAdapter(MakeAlbumActivity activity, ArrayList items, int viewType) {
        this.inflater = ((LayoutInflater) activity.getSystemService("layout_inflater"));
        this.imageDownloader = ((ImageDownloader) cacheManager.get("gallerySmallImageDownloader", ImageDownloader.class));
        this.downloadOptions = new DownloadOptions(0, activity);

        this.activity = activity;
        this.viewType = viewType;
        this.items = items;
        int i = getColumnCount();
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

        // Example: a 720 px screen, 5 columns and 6 px spacing give (720 - 24) / 5 = 139 px per
        // cell, with the leftover pixel dropped by integer division.
        int k = this.screenWidth;
        int m = this.spacing * (i - 1);
        this.itemWidth = ((k - m) / i);
        this.columnCount = getColumnCount();
    }
}

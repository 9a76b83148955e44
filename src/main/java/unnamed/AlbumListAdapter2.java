/*
 * Binds a list of albums as cards, with the layout chosen by the number of preview slots, from 0
 * up to 6. Before binding, getView inserts an empty placeholder photo at index 0 while an upload
 * for the album is pending, removes it once the upload is done, and reinflates when the slot count
 * changes. Each preview slot requests a size from chooseImageSize; 208x122 images go through
 * imageLoader and all others through thumbnailLoader. A shared AlbumUploadProgressHandler drives
 * progress or retry views. registerListeners and unregisterListeners attach and detach it with the
 * screen lifecycle, and onMovedToScrapHeap unbinds recycled views from it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.linealbum.android.activity.album.AlbumListActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadObserver;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linealbum.android.upload.UploadStateCallback;
import jp.quatenex.toybox.drawablefactory.DImageView;

public final class AlbumListAdapter2 extends BaseAdapter implements AbsListView.RecyclerListener
{
    AlbumImageLoaders imageLoader;
    AlbumThumbnailLoaders thumbnailLoader;
    AlbumListActivity activity;
    /**
     * Reference width in dp; card image areas are scaled by the screen width divided by this
     * width.
     */
    public static int thumbnailDp;
    /**
     * Mode 1 makes the empty-album texts clickable and mode 2 shows the count label. The default
     * of 1 is replaced by the constructor argument.
     */
    int displayMode;
    AlbumUploadProgressHandler uploadStateTracker;
    List albums;
    LayoutInflater inflater;
    String userMid;

    /**
     * Registers the tracker with UploadLocalProvider and requests the current state immediately,
     * the same steps registerListeners repeats.
     */
    public AlbumListAdapter2(final AlbumListActivity activity, final List albums, final AlbumImageLoaders imageLoader, final AlbumThumbnailLoaders thumbnailLoader, final AlbumUploadProgressHandler uploadStateTracker, final int displayMode, final String userMid) {
        this.displayMode = 1;
        this.activity = activity;
        this.albums = albums;
        this.imageLoader = imageLoader;
        this.thumbnailLoader = thumbnailLoader;
        this.displayMode = displayMode;
        this.userMid = userMid;
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.uploadStateTracker = uploadStateTracker;
        final UploadLocalProvider provider = UploadLocalProvider.getInstance();
        provider.addObserver((UploadObserver)uploadStateTracker);
        provider.getUploadState((UploadStateCallback)uploadStateTracker);
    }

    public final void setAlbums(final List albums) {
        this.albums = albums;
    }

    @Override
    public final int getCount() {
        if (this.albums == null) {
            return 0;
        }
        return (this.albums.size() > 0) ? this.albums.size() : 0;
    }

    @Override
    public final Object getItem(final int n) {
        return this.getAlbumItem(n);
    }

    /**
     * Returns null for a null list or an out-of-range index, so getView and getItemViewType
     * tolerate stale positions.
     */
    public final AlbumItemModel getAlbumItem(final int n) {
        if (this.albums == null || n < 0 || n >= this.albums.size()) {
            return null;
        }
        return (AlbumItemModel)this.albums.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    /**
     * When no album exists at the position, the given view is returned unchanged. Otherwise the
     * album's photos list may be changed here, since a placeholder is inserted or removed before
     * binding.
     */
    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        boolean relayout = false;
        final AlbumItemModel albumItem = this.getAlbumItem(position);
        if (albumItem != null) {
            // slotCount is the number of preview slots: the photo count capped at 6.
            int slotCount = albumItem.photos.size();
            if (slotCount > 6) {
                slotCount = 6;
            }
            // The upload is looked up by album id and userMid; status 2 counts as not pending.
            final UploadState.State state = this.uploadStateTracker.findState(albumItem.id, this.userMid);
            if (state != null && state.getStatus() != 2) {
                // A photo with an empty oid marks the placeholder, so one is only added when index
                // 0 is not already a placeholder. For example, 2 photos become 3 slots and force
                // relayout, while 6 photos become 7, still capped at 6, so no relayout.
                if (albumItem.photos.size() == 0 || (albumItem.photos.size() > 0 && !StringUtils.isEmpty(((PhotoItemModel)albumItem.photos.get(0)).oid))) {
                    final PhotoItemModel placeholder = new PhotoItemModel();
                    placeholder.albumId = albumItem.id;
                    albumItem.photos.add(0, (Object)placeholder);
                    int newSlotCount = albumItem.photos.size();
                    if (newSlotCount > 6) {
                        newSlotCount = 6;
                    }
                    // If the capped slot count changed, the recycled view's layout no longer
                    // matches, so relayout forces a new inflation.
                    if (slotCount != newSlotCount) {
                        relayout = true;
                    }
                    slotCount = newSlotCount;
                }
            }
            else if (albumItem.photos.size() > 0 && StringUtils.isEmpty(((PhotoItemModel)albumItem.photos.get(0)).oid)) {
                if (!albumItem.keepPlaceholder) {
                    albumItem.photos.remove(0);
                }
                int newSlotCount = albumItem.photos.size();
                if (newSlotCount > 6) {
                    newSlotCount = 6;
                }
                if (slotCount != newSlotCount) {
                    relayout = true;
                }
                slotCount = newSlotCount;
            }
            GridItemHolder gridItemHolder;
            if (view == null || view.getTag() == null || relayout) {
                // Chooses the layout named album_list_item_album_0 followed by the slot count. If
                // that resource is missing, it falls back to the 3-slot layout.
                final int layoutSlots = (slotCount > 6) ? 6 : slotCount;
                final int identifier = this.activity.getResources().getIdentifier("album_list_item_album_0" + layoutSlots, "layout", this.activity.getPackageName());
                if (identifier == 0) {
                    view = this.inflater.inflate(R.layout.album_list_item_album_03, (ViewGroup)null);
                }
                else {
                    view = this.inflater.inflate(identifier, (ViewGroup)null);
                }
                gridItemHolder = new GridItemHolder(view, slotCount);
                // scale the image area height by the screen width relative to the reference width
                final ViewGroup overlayLayout = gridItemHolder.overlayLayout;
                final DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
                // Unit 1 is dp. For example, at density 3 the reference is 960 px, so a 1080 px
                // screen gives a scale of 1.125 and a 300 px height becomes 337. The scaling runs
                // only on fresh inflation, so a reused view is never scaled twice.
                final double referenceWidth = TypedValue.applyDimension(1, AlbumListAdapter2.thumbnailDp, displayMetrics);
                final double scale = displayMetrics.widthPixels / referenceWidth;
                final ViewGroup.LayoutParams layoutParams = overlayLayout.getLayoutParams();
                layoutParams.height = (int)(scale * layoutParams.height);
                overlayLayout.setLayoutParams(layoutParams);
                view.setTag((Object)gridItemHolder);
            }
            else {
                // Reused views may still show the exclusion mark, upload view or unread mark from
                // their last album, so all three are hidden before rebinding.
                gridItemHolder = (GridItemHolder)view.getTag();
                gridItemHolder.overlayLayout.findViewById(R.id.xmark).setVisibility(View.GONE);
                gridItemHolder.selectionView.setVisibility(View.GONE);
                final View defaultCheck = gridItemHolder.overlayLayout.findViewById(R.id.default_check);
                if (defaultCheck != null) {
                    defaultCheck.setVisibility(View.GONE);
                }
            }
            gridItemHolder.label.setText((CharSequence)albumItem.title);
            if (this.displayMode == 2) {
                gridItemHolder.countLabel.setVisibility(View.VISIBLE);
            }
            else {
                gridItemHolder.countLabel.setVisibility(View.GONE);
            }
            gridItemHolder.subLabel.setText((CharSequence)String.valueOf(albumItem.photoCount));
            // The holder's thumbnail view is shown only for albums with newFlag set.
            if (albumItem.newFlag) {
                gridItemHolder.thumbnail.setVisibility(View.VISIBLE);
            }
            else {
                gridItemHolder.thumbnail.setVisibility(View.GONE);
            }
            gridItemHolder.dateLabel.setText((CharSequence)DateFormatter.formatDateString(albumItem.getId()));
            gridItemHolder.overlayLayout.setWillNotCacheDrawing(true);
            if (slotCount > 0) {
                // Slot i uses the view with id image_i. Placeholder slots with an empty oid get no
                // image request, and a missing id resource skips the slot.
                for (int i = 0; i < slotCount; ++i) {
                    final int identifier2 = this.activity.getResources().getIdentifier("image_" + i, "id", this.activity.getPackageName());
                    if (identifier2 != 0) {
                        final PhotoItemModel photoItemModel = (PhotoItemModel)albumItem.photos.get(i);
                        if (!TextUtils.isEmpty((CharSequence)photoItemModel.oid)) {
                            final ThumbnailSize chooseImageSize = chooseImageSize(slotCount, i, GroupHomeNavigator.isDevOrTestMode());
                            final DImageView dImageView = (DImageView)gridItemHolder.overlayLayout.findViewById(identifier2);
                            if (chooseImageSize.equals(ThumbnailSize.IMAGE_208x122)) {
                                this.imageLoader.loadImage(dImageView, AlbumObsUrls.getDownloadUrl(photoItemModel.oid, chooseImageSize), String.valueOf(albumItem.id), this.userMid);
                            }
                            else {
                                this.thumbnailLoader.loadImage(dImageView, AlbumObsUrls.getDownloadUrl(photoItemModel.oid, chooseImageSize), String.valueOf(albumItem.id), this.userMid);
                            }
                        }
                    }
                }
            }
            else {
                // An album with no photos shows the empty texts. Only in mode 1 are they
                // clickable, tagged with the album, and wired to the add listener.
                final TextView textView = (TextView)gridItemHolder.overlayLayout.findViewById(R.id.no_image_photo_text);
                final TextView textView2 = (TextView)gridItemHolder.overlayLayout.findViewById(R.id.no_image_add_button);
                if (this.displayMode == 1) {
                    textView.setClickable(true);
                    textView.setTag((Object)albumItem);
                    textView2.setClickable(true);
                    textView2.setTag((Object)albumItem);
                    textView2.setOnClickListener((View.OnClickListener)new OwnerAddClickListener(this));
                }
                else {
                    textView.setClickable(false);
                    textView2.setClickable(false);
                }
            }
            // Hidden albums show the mark and skip both the upload view and the unread mark.
            if (albumItem.hidden) {
                gridItemHolder.overlayLayout.findViewById(R.id.xmark).setVisibility(View.VISIBLE);
            }
            else {
                final UploadState.State state2 = this.uploadStateTracker.findState(albumItem.id, this.userMid);
                if (state2 != null && state2.getStatus() != 2) {
                    final int uploadId = state2.getId();
                    final int status = state2.getStatus();
                    state2.getProgress();
                    // Binds selectionView to the upload id so the tracker can update it, then
                    // clears the tracker's current entry.
                    this.uploadStateTracker.setViewForId(state2.getId(), gridItemHolder.selectionView);
                    this.uploadStateTracker.clearCurrent();
                    gridItemHolder.selectionView.setVisibility(View.VISIBLE);
                    // Status 4 shows progress with IndexClickListener. Any other non-2 status
                    // shows the completed state with IndexSelectListener, both keyed by the upload
                    // id.
                    if (status == 4) {
                        AlbumUploadProgressHandler.showStateProgress(gridItemHolder.selectionView, state2);
                        gridItemHolder.selectionView.setOnClickListener((View.OnClickListener)new IndexClickListener(this, uploadId));
                    }
                    else {
                        AlbumUploadProgressHandler.showCompletedState(gridItemHolder.selectionView, state2, 0);
                        gridItemHolder.selectionView.setOnClickListener((View.OnClickListener)new IndexSelectListener(this, uploadId));
                    }
                }
                else if (!albumItem.isRead() && gridItemHolder.overlayLayout.findViewById(R.id.default_check) != null) {
                    gridItemHolder.overlayLayout.findViewById(R.id.default_check).setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * Maps the raw photo count to types 0 to 6, with 6 for six or more photos, which matches the 7
     * types from getViewTypeCount.
     */
    @Override
    public final int getItemViewType(final int n) {
        final AlbumItemModel albumItem = this.getAlbumItem(n);
        if (albumItem != null) {
            switch (albumItem.photos.size()) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 1;
                }
                case 2: {
                    return 2;
                }
                case 3: {
                    return 3;
                }
                case 4: {
                    return 4;
                }
                case 5: {
                    return 5;
                }
                default: {
                    return 6;
                }
            }
        }
        else {
            return 0;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 7;
    }

    /**
     * Hides the marks on recycled cards. When selectionView's tag holds an Integer, that value
     * goes to removeViewForId so the tracker stops updating a view that will show another album.
     */
    @Override
    public final void onMovedToScrapHeap(final View view) {
        if (view != null && view.getTag() instanceof GridItemHolder) {
            final GridItemHolder gridItemHolder = (GridItemHolder)view.getTag();
            gridItemHolder.overlayLayout.findViewById(R.id.xmark).setVisibility(View.GONE);
            gridItemHolder.selectionView.setVisibility(View.GONE);
            final AlbumUploadProgressHandler tracker = this.uploadStateTracker;
            final View selectionView = gridItemHolder.selectionView;
            if (selectionView != null && selectionView.getTag() != null && selectionView.getTag() instanceof Integer) {
                tracker.removeViewForId((Integer)selectionView.getTag());
            }
        }
    }

    /**
     * Counts albums that are not hidden; for example, 5 albums with 2 hidden give 3. Unlike
     * getCount, this needs albums to be non-null.
     */
    public final int countUnshared() {
        final int size = this.albums.size();
        final ArrayList<AlbumItemModel> list = new ArrayList<AlbumItemModel>();
        for (final AlbumItemModel albumItemModel : (List<AlbumItemModel>)this.albums) {
            if (albumItemModel.hidden) {
                list.add(albumItemModel);
            }
        }
        return size - list.size();
    }

    /**
     * Picks a request size from the slot count and the slot index. The devMode flag selects smaller
     * sizes. Counts outside 1 to 5 always use 208x122.
     */
    public static ThumbnailSize chooseImageSize(final int slotCount, final int index, final boolean devMode) {
        switch (slotCount) {
            default: {
                return ThumbnailSize.IMAGE_208x122;
            }
            case 1: {
                if (devMode) {
                    return ThumbnailSize.IMAGE_308x122;
                }
                return ThumbnailSize.IMAGE_620x254;
            }
            case 2: {
                if (devMode) {
                    return ThumbnailSize.IMAGE_208x122;
                }
                return ThumbnailSize.IMAGE_310x254;
            }
            // With three slots only index 0, the large image, gets the wider size.
            case 3: {
                if (index == 0) {
                    if (devMode) {
                        return ThumbnailSize.IMAGE_208x122;
                    }
                    return ThumbnailSize.IMAGE_414x254;
                }
                else {
                    return ThumbnailSize.IMAGE_208x122;
                }
            }
            case 4: {
                if (devMode) {
                    return ThumbnailSize.IMAGE_208x122;
                }
                return ThumbnailSize.IMAGE_308x122;
            }
            case 5: {
                // With five slots index 2 gets a taller size. For example, chooseImageSize(5, 2,
                // false) returns 208x254, while index 0 returns 310x254.
                if (index == 2) {
                    if (devMode) {
                        return ThumbnailSize.IMAGE_152x209;
                    }
                    return ThumbnailSize.IMAGE_208x254;
                }
                else {
                    if (devMode) {
                        return ThumbnailSize.IMAGE_208x122;
                    }
                    return ThumbnailSize.IMAGE_310x254;
                }
            }
        }
    }

    /**
     * Re-attaches the tracker and refreshes its state. Loaders resume and the list redraws only
     * when both loaders exist.
     */
    public final void registerListeners() {
        if (this.uploadStateTracker != null) {
            UploadLocalProvider.getInstance().addObserver(this.uploadStateTracker);
            UploadLocalProvider.getInstance().getUploadState(this.uploadStateTracker);
        }
        if (this.imageLoader != null && this.thumbnailLoader != null) {
            this.imageLoader.resumeLoading();
            this.thumbnailLoader.resumeLoading();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Detaches the tracker; when both loaders exist, it pauses them and clears both memory caches.
     */
    public final void unregisterListeners() {
        if (this.uploadStateTracker != null) {
            UploadLocalProvider.getInstance().removeObserver(this.uploadStateTracker);
        }
        if (this.imageLoader != null && this.thumbnailLoader != null) {
            this.imageLoader.pauseLoading();
            this.thumbnailLoader.pauseLoading();
            this.imageLoader.clearMemory();
            this.thumbnailLoader.clearMemory();
        }
    }

    /**
     * Like the tracker half of unregisterListeners, but also calls stopReserved on the provider.
     */
    public final void releaseUploadListeners() {
        if (this.uploadStateTracker != null) {
            UploadLocalProvider.getInstance().removeObserver(this.uploadStateTracker);
            UploadLocalProvider.getInstance().stopReserved();
        }
    }

    public final void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * True only when a state exists for the given id and key with a status other than 2.
     */
    public final boolean isUploading(final long n, final String s) {
        final UploadState.State state = this.uploadStateTracker.findState(n, s);
        return state != null && state.getStatus() != 2;
    }

    /**
     * Removes the upload from the provider, re-requests the state so the tracker reflects the
     * removal, then drops the tracker's view binding for that id. Nothing happens when no state is
     * found.
     */
    public final void cancelUpload(final long n, final String s) {
        final UploadState.State state = this.uploadStateTracker.findState(n, s);
        if (state != null) {
            UploadLocalProvider.getInstance().remove(state.getId());
            UploadLocalProvider.getInstance().getUploadState(this.uploadStateTracker);
            this.uploadStateTracker.removeViewForId(state.getId());
        }
    }

    static {
        // Sets the reference width used by getView's height scaling.
        AlbumListAdapter2.thumbnailDp = 320;
    }
}

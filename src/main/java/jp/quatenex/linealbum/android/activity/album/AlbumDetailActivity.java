package jp.quatenex.linealbum.android.activity.album;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.activity.album.image.AlbumDetailImageEndActivity;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.linecafe.android.helper.DialogTask;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AlbumCacheManager;
import unnamed.AlbumDetailAdapter;
import unnamed.AlbumImageLoaders;
import unnamed.AlbumRefreshCallback;
import unnamed.AlbumSortListener;
import unnamed.AlbumSortType;
import unnamed.AlbumUploadCallback;

/**
 * One album of a group: its title, date and photos in rows, newest first by when they were added
 * or taken. The header's more button opens the menu (order, rename, save the photos, delete),
 * pulling the list down reloads the album, and the upload rows of the album update as the upload
 * service reports.
 */
public class AlbumDetailActivity extends BaseActivity implements AlbumUploadCallback {

    /** View states of showState: the photos, an empty album, a failed load, and server refusals. */
    static final int STATE_PHOTOS = 10;
    static final int STATE_EMPTY = 11;
    static final int STATE_LOAD_ERROR = 12;

    Context context;
    String groupId;
    /** The home whose albums these are; the album server is asked for this home. */
    String ownerId;
    String ownerMid;
    String userMid;
    long albumId;
    String albumKey;
    String pollingKey;
    String albumName;
    String albumTitle;
    int albumType;
    int photoCount;
    long createdTime;
    GroupSourceType requestContext;
    CafeRequestTarget requestTarget;
    AlbumItemModel currentAlbum;
    AlbumListModel albumList;
    ArrayList photos;
    ArrayList members;
    ArrayList photoItems;
    ArrayList loadedItems;
    /** The photo to scroll to, and the member whose photos alone are shown (none when empty). */
    long photoId;
    String filterKey;
    int position;
    AlbumSortType sortType = AlbumSortType.ADDED;
    AlbumSyncMode lastLoadOptions = AlbumSyncMode.general;
    int viewState = STATE_PHOTOS;
    int loadState = STATE_PHOTOS;
    String errorMessage;
    boolean needsReload;
    boolean userScrolled;
    AlbumLoadListener loadListener;
    DialogTask dialogTask;
    DialogTask albumTask;

    Header headerView;
    View moreButton;
    TextView titleView;
    TextView dateView;
    View loadingView;
    View errorView;
    AlbumRefreshListView pullToRefreshView;
    AlbumRefreshListView refreshLayout;
    AlbumDetailAdapter photoAdapter;
    SortMenu sortMenu;
    private AlbumImageLoaders imageLoader;

    /** Hears each album the screen shows. */
    interface AlbumLoadListener {
        void onAlbumLoaded(AlbumItemModel album);
    }

    /** The row that stands for the album's running upload, first in the list. */
    public static class UploadingItemModel extends PhotoItemModel {
        public UploadingItemModel(long albumId) {
            this.albumId = albumId;
        }
    }

    /**
     * The photo list that pulls down to refresh. refreshState says what a pull does: reload the
     * album (10), also forget the group's cached albums (11) or the group's cached files (12).
     */
    public static class AlbumRefreshListView extends PullToRefreshListView {
        public int refreshState = 10;

        public AlbumRefreshListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** The more button's menu: its choices go to listener, its closing to dismissCallback. */
    static final class SortMenu {
        private final Context context;
        private final AlbumSortListener listener;
        private final AlbumRefreshCallback dismissCallback;
        private PopupMenu popup;

        SortMenu(Context context, AlbumSortListener listener, AlbumRefreshCallback dismissCallback) {
            this.context = context;
            this.listener = listener;
            this.dismissCallback = dismissCallback;
        }

        void show(View anchor) {
            popup = new PopupMenu(context, anchor);
            final AlbumSortType[] types = AlbumSortType.values();
            final int[] labels = {R.string.album_detail_sort_added, R.string.album_detail_sort_taken,
                    R.string.album_detail_rename, R.string.album_detail_save, R.string.album_detail_delete};
            for (int i = 0; i < types.length; i++) {
                popup.getMenu().add(Menu.NONE, i, i, labels[i]);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    listener.onSelected(types[item.getItemId()]);
                    return true;
                }
            });
            popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    dismissCallback.onDismissed();
                }
            });
            popup.show();
        }

        void dismiss() {
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public static Intent createIntent(Context context, long albumId, String groupName, String homeId,
            boolean emblemEnabled, GroupSourceType sourceType) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("homeId", homeId);
        intent.putExtra("emblemEnabled", emblemEnabled);
        intent.putExtra("sourceType", sourceType);
        return intent;
    }

    /** Sorts photos in place, newest first by the order's time, and returns them. */
    public static List sortPhotos(List photos, AlbumSortType type) {
        if (photos != null) {
            Collections.sort(photos, new AlbumPhotoItemComparator(type));
        }
        return photos;
    }

    /** Newest first: TAKEN compares when the photos were taken, any other order when added. */
    static int comparePhotos(PhotoItemModel a, PhotoItemModel b, AlbumSortType type) {
        long ta = type == AlbumSortType.TAKEN ? a.shotTime : a.createdTime;
        long tb = type == AlbumSortType.TAKEN ? b.shotTime : b.createdTime;
        return ta == tb ? 0 : (ta > tb ? -1 : 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_detail_activity);
        context = this;
        Intent intent = getIntent();
        albumId = intent.getLongExtra("albumId", 0L);
        groupId = intent.getStringExtra("homeId");
        ownerId = groupId;
        requestContext = (GroupSourceType) intent.getSerializableExtra("sourceType");
        userMid = CafeSession.getMid();
        albumKey = groupId + albumId;
        pollingKey = albumKey;
        albumList = AlbumCacheManager.getInstance().getAlbumList(groupId);

        headerView = (Header) findViewById(R.id.common_header);
        headerView.setTitle(intent.getStringExtra("groupName"));
        headerView.setRightButtonIcon(R.drawable.header_ic_down);
        headerView.setRightButtonOnClickListener(new AlbumMoreIconClickListener(this));
        headerView.showRightButton();
        moreButton = headerView.getRightButton();
        moreButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.album_detail_title);
        dateView = (TextView) findViewById(R.id.album_detail_date);
        loadingView = findViewById(R.id.album_detail_loading);
        errorView = findViewById(R.id.album_detail_error);
        errorView.setOnClickListener(new AlbumHideAndReloadClickListener(this));
        findViewById(R.id.album_detail_retry).setOnClickListener(new AlbumRefreshClickListener(this));

        pullToRefreshView = (AlbumRefreshListView) findViewById(R.id.album_detail_list);
        refreshLayout = pullToRefreshView;
        pullToRefreshView.setOnRefreshListener(new AlbumPullToRefreshListener(this));
        ListView list = pullToRefreshView.getRefreshableView();
        list.setOnScrollListener(new AlbumScrollStateListener(this));
        imageLoader = new AlbumImageLoaders();
        photoAdapter = new AlbumDetailAdapter(this, new ArrayList(), imageLoader, this, albumId, userMid, userMid, 0, sortType);
        list.setAdapter(photoAdapter);
        sortMenu = new SortMenu(this, new AlbumDetailActionListener(this), new AlbumDetailRefreshListener(this));

        loadAlbum(false, getLoadOptions());
    }

    @Override
    protected void onResume() {
        super.onResume();
        photoAdapter.enableClick();
    }

    @Override
    protected void onDestroy() {
        photoAdapter.cancelImageLoads();
        UploadLocalProvider.getInstance().removeObserver(photoAdapter.uploadStateTracker);
        super.onDestroy();
    }

    /** A renamed album (1041) or saved photos (1048) are read again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1041 || requestCode == 1048) && resultCode == RESULT_OK) {
            loadAlbum(true, getLoadOptions());
        }
    }

    /** Opens the photo at position of the shown cells in the photo viewer. */
    public void onPhotoClick(int position) {
        int index = photoItems.indexOf(photoAdapter.getItem(position));
        if (index < 0) {
            return;
        }
        startActivity(AlbumDetailImageEndActivity.createIntent(this, photoItems, index, albumId, albumTitle, 0,
                groupId, ownerId, sortType));
    }

    /** A waiting or running upload was tapped (status 1, 3 or 5): asks whether to stop it. */
    public void onUploadRetryClick(int uploadId) {
        new AlertDialog.Builder(this).setMessage(R.string.album_detail_upload_cancel_confirm)
                .setPositiveButton(R.string.ok, new AlbumUploadCancelClickListener(this, uploadId))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A failed upload was tapped (status 4): offers to send it again or to drop it. */
    public void onUploadProgressClick(int uploadId) {
        new AlertDialog.Builder(this).setItems(new CharSequence[] {getString(R.string.retry), getString(R.string.cancel)},
                new AlbumUploadActionClickListener(this, UploadLocalProvider.getInstance(), uploadId)).show();
    }

    AlbumSyncMode getLoadOptions() {
        return AlbumSyncMode.general;
    }

    /** Reads the album from the server; a pull to refresh keeps the list while it loads. */
    void loadAlbum(boolean refreshing, AlbumSyncMode mode) {
        lastLoadOptions = mode;
        if (!refreshing) {
            loadingView.setVisibility(View.VISIBLE);
        }
        dialogTask = new DialogTask(this, new AlbumDetailLoadTask2(this, !refreshing, refreshing, mode));
        dialogTask.execute(new Void[0]);
    }

    /** Shows the album's photos in the chosen order, from position (0 is the top). */
    void loadPhotos(int position, boolean showLoading, boolean refreshing) {
        ArrayList items = new ArrayList();
        if (photos != null) {
            for (Object photo : photos) {
                if (TextUtils.isEmpty(filterKey) || isOwnedBy((PhotoItemModel) photo, filterKey)) {
                    items.add(photo);
                }
            }
        }
        albumTitle = albumName;
        sortPhotos(items, sortType);
        photoItems = items;
        loadedItems = items;
        ArrayList shown = new ArrayList(items);
        if (photoAdapter.hasPendingUpload()) {
            // The first cell stands for the album's running upload.
            shown.add(0, new UploadingItemModel(albumId));
        }
        photoAdapter.setItems(shown);
        photoAdapter.notifyDataSetChanged();
        ListView list = pullToRefreshView.getRefreshableView();
        if (position > 0) {
            list.setSelection(position);
        } else if (refreshing) {
            list.post(new AlbumListScrollToTopRunnable(this));
        }
    }

    private static boolean isOwnedBy(PhotoItemModel photo, String mid) {
        return photo.owner != null && mid.equals(photo.owner.mid);
    }

    /** Shows only the photos that member (a mid) added, from photoId on; an empty mid shows all. */
    void loadPhotosFrom(long photoId, String member) {
        this.photoId = photoId;
        this.filterKey = member;
        position = 0;
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (((PhotoItemModel) photos.get(i)).photoId == photoId) {
                    position = i;
                }
            }
        }
    }

    /** Takes a new order and shows the photos in it, reading the album first when none is held. */
    void sortAndLoad(AlbumSortType type, boolean refreshing, AlbumSyncMode mode) {
        sortType = type;
        if (isAlbumReady()) {
            loadPhotos(0, false, refreshing);
        } else {
            loadAlbum(refreshing, mode);
        }
    }

    boolean isAlbumReady() {
        return currentAlbum != null && !currentAlbum.isEmpty();
    }

    void setPhotoCount(int count) {
        TextView countView = headerView.getCountView();
        if (countView != null) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        }
    }

    /** Forgets the shown album, e.g. after the server says it is gone. */
    void clearAlbum() {
        photos = null;
        photoItems = null;
        loadedItems = null;
        photoAdapter.setItems(new ArrayList());
        photoAdapter.notifyDataSetChanged();
        titleView.setText("");
        dateView.setText("");
    }

    void hideMenu() {
        sortMenu.dismiss();
    }

    /** Asks before the album is deleted; yes runs the delete. */
    void confirmDeleteAlbum() {
        new AlertDialog.Builder(this).setMessage(R.string.album_detail_delete_confirm)
                .setPositiveButton(R.string.delete, new AlbumCreateDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    void showState(int state) {
        showState(state, errorMessage);
    }

    /** Shows the photos (10), or a message for an empty album (11) or a failure (12 and above). */
    void showState(int state, String message) {
        pullToRefreshView.setVisibility(state == STATE_PHOTOS ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_PHOTOS ? View.GONE : View.VISIBLE);
        findViewById(R.id.album_detail_retry).setVisibility(state == STATE_LOAD_ERROR ? View.VISIBLE : View.GONE);
        TextView text = (TextView) findViewById(R.id.album_detail_error_text);
        if (state == STATE_EMPTY) {
            text.setText(R.string.album_detail_empty);
        } else if (state != STATE_PHOTOS) {
            text.setText(TextUtils.isEmpty(message) ? getString(R.string.err_temporary_problem_occured) : message);
        }
    }

    @Override
    public void onUploadStarted() {
        if (isAlbumReady()) {
            loadPhotos(0, false, false);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemCompleted(long itemId) {
        setResult(RESULT_OK);
        loadAlbum(true, AlbumSyncMode.update);
    }

    @Override
    public void onItemFailed(UploadState.State uploadState) {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(long itemId) {
        loadAlbum(true, AlbumSyncMode.update);
    }

    /** The upload states came in (true): an upload of this album shows as its first cell, in the album read anew. */
    @Override
    public void onLoadingChanged(boolean loaded) {
        if (loaded && photoAdapter.hasPendingUpload()) {
            loadAlbum(true, AlbumSyncMode.update);
        }
    }
}

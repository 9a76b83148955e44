package jp.quatenex.linealbum.android.activity.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linealbum.android.activity.gallery.AlbumGalleryActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linecafe.android.helper.CafeSession;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AlbumApiClient;
import unnamed.AlbumCacheManager;
import unnamed.AlbumImageLoaders;
import unnamed.AlbumLimits;
import unnamed.AlbumListAdapter2;
import unnamed.AlbumThumbnailLoaders;
import unnamed.AlbumUploadCallback;
import unnamed.UploadMode;
import unnamed.AlbumUploadProgressHandler;

/**
 * The albums of a chat (its home). Opened to look through them (select), a tap opens the album
 * and the result tells the caller which one; opened with photos to share (upload), a tap puts the
 * photos into that album and "new album" makes one for them. The list shows the cached albums at
 * once and then the server's; uploads running into an album show on its row and can be stopped,
 * retried or dropped from there.
 */
public class AlbumListActivity extends BaseActivity implements AlbumUploadCallback {

    static final String EXTRA_CHAT_ID = "chatId";
    static final String EXTRA_CHAT_TYPE = "chatType";
    static final String EXTRA_ITEMS = "selectedImages";
    static final String EXTRA_REQUEST_CODE = "requestCode";
    static final String EXTRA_MODE = "mode";
    static final String MODE_SELECT = "select";
    static final String MODE_UPLOAD = "upload";

    String chatId;
    int chatType;
    String mode;
    ArrayList<Uri> items;
    int requestCode;
    AlbumListModel albumList;
    AlbumListAdapter2 adapter;
    AlbumImageLoaders imageLoader;
    AlbumThumbnailLoaders thumbnailLoader;
    TextView messageView;
    View loadingView;
    LoadTask loadTask;

    /**
     * The albums for the items picked in chat chatId. With select the user picks the album;
     * without, the items go into a new album at once.
     */
    public static Intent createIntent(Context context, String chatId, ArrayList items, int chatType, boolean select) {
        if (!select) {
            return MakeAlbumActivity.createUploadIntent(context, chatId, chatId, 0L, toUris(items), 0, 0,
                    UploadMode.GALLERY.getValue());
        }
        return createUploadIntent(context, chatId, items, chatType);
    }

    /** The albums to put items (gallery picks or their Uris) into. */
    public static Intent createUploadIntent(Context context, String chatId, ArrayList items, int chatType) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_UPLOAD);
        intent.putExtra(EXTRA_CHAT_ID, chatId);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putParcelableArrayListExtra(EXTRA_ITEMS, toUris(items));
        return intent;
    }

    /** The albums to look through; the opened album goes back as the result of requestCode. */
    public static Intent createSelectIntent(Activity activity, String chatId, int chatType, int requestCode) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_SELECT);
        intent.putExtra(EXTRA_CHAT_ID, chatId);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        return intent;
    }

    static ArrayList<Uri> toUris(List items) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof Uri) {
                    uris.add((Uri) item);
                } else if (item instanceof MediaItem && ((MediaItem) item).uri != null) {
                    uris.add(Uri.parse(((MediaItem) item).uri));
                }
            }
        }
        return uris;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_list_activity);
        Intent intent = getIntent();
        chatId = intent.getStringExtra(EXTRA_CHAT_ID);
        chatType = intent.getIntExtra(EXTRA_CHAT_TYPE, 0);
        mode = MODE_UPLOAD.equals(intent.getStringExtra(EXTRA_MODE)) ? MODE_UPLOAD : MODE_SELECT;
        items = intent.getParcelableArrayListExtra(EXTRA_ITEMS);
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);

        Header header = (Header) findViewById(R.id.common_header);
        header.setTitle(R.string.album_list_title);
        header.setRightButtonLabel(R.string.album_list_new);
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeAlbum();
            }
        });
        header.showRightButton();
        messageView = (TextView) findViewById(R.id.album_list_message);
        loadingView = findViewById(R.id.album_list_loading);

        imageLoader = new AlbumImageLoaders();
        thumbnailLoader = new AlbumThumbnailLoaders();
        albumList = AlbumCacheManager.getInstance().getAlbumList(chatId);
        // Picking an album for photos shows each album's photo count; looking through them offers
        // an add button on empty albums.
        adapter = new AlbumListAdapter2(this, albums(), imageLoader, thumbnailLoader, new AlbumUploadProgressHandler(this),
                MODE_UPLOAD.equals(mode) ? 2 : 1, CafeSession.getMid());
        ListView list = (ListView) findViewById(R.id.album_list);
        list.setRecyclerListener(adapter);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                onAlbumClick(adapter.getAlbumItem(position));
            }
        });
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.registerListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.unregisterListeners();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        adapter.releaseUploadListeners();
        super.onDestroy();
    }

    /** A new album, or one that got photos, is read again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    private List albums() {
        return albumList == null ? new ArrayList() : albumList.getItems();
    }

    /** Reads the chat's albums from the server, unless a read is running. */
    final void load() {
        if (loadTask != null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadTask = new LoadTask(this);
        loadTask.execute();
    }

    final void onLoaded(AlbumListModel loaded) {
        loadTask = null;
        loadingView.setVisibility(View.GONE);
        if (loaded != null) {
            albumList = loaded;
            adapter.setAlbums(albums());
            adapter.notifyDataSetChanged();
        }
        if (adapter.getCount() == 0) {
            messageView.setText(loaded == null ? R.string.album_list_load_error : R.string.album_list_empty);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    final void onAlbumClick(AlbumItemModel album) {
        if (album == null) {
            return;
        }
        if (MODE_UPLOAD.equals(mode)) {
            startActivity(MakeAlbumActivity.createUploadIntent(this, chatId, chatId, album.id, items, albumCount(),
                    album.photoCount, UploadMode.GALLERY.getValue()).putExtra("isMakeAlbum", false)
                    .putExtra("albumTitle", album.title));
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("albumId", album.id);
        result.putExtra(EXTRA_REQUEST_CODE, requestCode);
        setResult(RESULT_OK, result);
        startActivityForResult(AlbumDetailActivity.createIntent(this, album.id, album.title, chatId, false,
                GroupSourceType.UNDEFINED), 1001);
    }

    /** A new album: with the photos to share, or picked in the gallery. */
    final void makeAlbum() {
        Intent intent = MODE_UPLOAD.equals(mode)
                ? MakeAlbumActivity.createUploadIntent(this, chatId, chatId, 0L, items, albumCount(), 0,
                        UploadMode.GALLERY.getValue())
                : AlbumGalleryActivity.newAlbumIntent(this, chatId, chatId, null, albumCount(), false, chatType);
        startActivityForResult(intent, 1001);
    }

    private int albumCount() {
        return albumList == null ? 0 : albumList.getItems().size();
    }

    /** The add button of an empty album (its tag): photos are picked for it. */
    public final void onClickAlbumAddButton(View view) {
        AlbumItemModel album = (AlbumItemModel) view.getTag();
        startActivityForResult(AlbumGalleryActivity.newAlbumIntentWithAlbum(this, chatId, chatId, album.id, album.title,
                AlbumLimits.getMaxItemsPerAlbum() - album.photoCount, null, albumCount(), album.photoCount), 1001);
    }

    /** A waiting or running upload was tapped (status 1, 3 or 5): asks whether to stop it. */
    public final void onSelectItem(final int uploadId) {
        new AlertDialog.Builder(this).setMessage(R.string.album_detail_upload_cancel_confirm)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UploadLocalProvider.getInstance().remove(uploadId);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /** A failed upload was tapped (status 4): offers to send it again or to drop it. */
    public final void onClickItem(final int uploadId) {
        new AlertDialog.Builder(this).setItems(new CharSequence[] {getString(R.string.retry), getString(R.string.cancel)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            UploadLocalProvider.getInstance().retry(uploadId);
                        } else {
                            UploadLocalProvider.getInstance().remove(uploadId);
                        }
                    }
                }).show();
    }

    @Override
    public void onUploadStarted() {
        adapter.notifyDataSetChanged();
    }

    /** An upload finished: its album has new photos. */
    @Override
    public void onItemCompleted(long itemId) {
        load();
    }

    @Override
    public void onItemFailed(UploadState.State uploadState) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(long itemId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingChanged(boolean value) {
        adapter.notifyDataSetChanged();
    }

    /** Reads the albums and keeps them in the album cache; null when the server can't be reached. */
    static final class LoadTask extends AsyncTask<Void, Void, AlbumListModel> {
        final AlbumListActivity activity;
        final String chatId;

        LoadTask(AlbumListActivity activity) {
            this.activity = activity;
            this.chatId = activity.chatId;
        }

        @Override
        protected AlbumListModel doInBackground(Void... params) {
            try {
                AlbumListModel list = new AlbumApiClient(chatId).fetchAlbumInfo();
                AlbumCacheManager.getInstance().saveAlbumList(chatId, list);
                return list;
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(AlbumListModel list) {
            if (!activity.isFinishing()) {
                activity.onLoaded(list);
            }
        }
    }

    /**
     * What the user was doing with a chat's albums when the chat first needed a home: sharing
     * items, uploading them, or looking through the albums (with the caller's request code). The
     * home guide keeps it while the home is made.
     */
    public static class ShareToAlbumData implements Parcelable {
        public static final Parcelable.Creator<ShareToAlbumData> CREATOR = new Parcelable.Creator<ShareToAlbumData>() {
            @Override
            public ShareToAlbumData createFromParcel(Parcel source) {
                ShareToAlbumData data = new ShareToAlbumData();
                data.mode = source.readString();
                data.chatId = source.readString();
                data.chatType = source.readInt();
                data.requestCode = source.readInt();
                data.items = source.readArrayList(ShareToAlbumData.class.getClassLoader());
                return data;
            }

            @Override
            public ShareToAlbumData[] newArray(int size) {
                return new ShareToAlbumData[size];
            }
        };

        String mode;
        String chatId;
        int chatType;
        int requestCode;
        ArrayList items;

        public final void setForIntent(String chatId, ArrayList items, int chatType) {
            set("share", chatId, items, chatType, 0);
        }

        public final void setForUpload(String chatId, ArrayList items, int chatType) {
            set(MODE_UPLOAD, chatId, items, chatType, 0);
        }

        public final void setForSelect(String chatId, int chatType, int requestCode) {
            set(MODE_SELECT, chatId, null, chatType, requestCode);
        }

        /** The albums to put the items into, when set for an upload; else null. */
        public final Intent uploadIntent(Context context) {
            return MODE_UPLOAD.equals(mode) ? createUploadIntent(context, chatId, items, chatType) : null;
        }

        private void set(String mode, String chatId, ArrayList items, int chatType, int requestCode) {
            this.mode = mode;
            this.chatId = chatId;
            this.items = items;
            this.chatType = chatType;
            this.requestCode = requestCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mode);
            dest.writeString(chatId);
            dest.writeInt(chatType);
            dest.writeInt(requestCode);
            dest.writeList(items);
        }
    }
}

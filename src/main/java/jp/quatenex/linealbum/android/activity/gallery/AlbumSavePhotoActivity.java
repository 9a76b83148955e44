package jp.quatenex.linealbum.android.activity.gallery;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.linealbum.android.activity.album.image.AlbumDetailImageEndActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;

import unnamed.AlbumCacheManager;
import unnamed.AlbumImageLoaders;
import unnamed.AlbumPhotoGridAdapter;
import unnamed.BackgroundTask;

/**
 * Saves photos of an album on the device: the album's photos in a grid with check boxes, its
 * count, date and posting members above, and Save in the header downloads the checked photos into
 * the pictures folder. Tapping a photo shows it large, where it can be checked too.
 */
public class AlbumSavePhotoActivity extends BaseActivity {

    /** The photos handed over by createIntent, kept out of the intent so they are not parcelled. */
    private static ArrayList pendingPhotos;

    AlbumItemModel album;
    String groupId;
    String homeId;
    long albumId;
    String albumTitle;
    long viewedTime;
    long lastPostedTime;
    int photoCount;
    ArrayList postedUsers;
    ArrayList photoList;
    ArrayList<PhotoItemModel> newPhotos;
    boolean hasNewPhotos;
    final PhotoItemSet checkedPhotos = new PhotoItemSet();
    final boolean selectionMode = true;
    int thumbnailSize;
    AlbumImageLoaders imageLoader;
    AlbumPhotoGridAdapter photoAdapter;

    Header titleBar;
    TextView photoCountText;
    TextView lastPostedDateText;
    TextView itemCountText;
    ViewGroup postedUserLayout;
    TextView postedUserView;
    ListView photoGridView;
    View emptyView;

    public static Intent createIntent(Activity activity, String groupId, String homeId, long albumId, int albumType,
            CafeRequestTarget target, String albumTitle, ArrayList photos) {
        pendingPhotos = photos;
        Intent intent = new Intent(activity, AlbumSavePhotoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("albumId", albumId);
        intent.putExtra("title", albumTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_save_photo_activity);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        homeId = intent.getStringExtra("homeId");
        albumId = intent.getLongExtra("albumId", 0L);
        albumTitle = intent.getStringExtra("title");
        photoList = pendingPhotos != null ? pendingPhotos : new ArrayList();
        pendingPhotos = null;
        album = AlbumCacheManager.getInstance().getAlbum(groupId, albumId);
        if (album == null) {
            album = new AlbumItemModel();
            album.id = albumId;
            album.photos = photoList;
            album.photoCount = photoList.size();
        }

        titleBar = (Header) findViewById(R.id.common_header);
        titleBar.setTitle(albumTitle);
        titleBar.setRightButtonLabel(R.string.save);
        titleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCheckedPhotos();
            }
        });
        photoCountText = (TextView) findViewById(R.id.album_save_photo_count);
        lastPostedDateText = (TextView) findViewById(R.id.album_save_date);
        itemCountText = (TextView) findViewById(R.id.album_save_item_count);
        postedUserLayout = (ViewGroup) findViewById(R.id.album_save_posted_users);
        postedUserView = (TextView) findViewById(R.id.album_save_posted_users_text);
        photoGridView = (ListView) findViewById(R.id.album_save_grid);
        emptyView = findViewById(R.id.album_save_empty);
        imageLoader = new AlbumImageLoaders();
        new AlbumSavePhotoLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        imageLoader.stopLoading();
        super.onDestroy();
    }

    /** Shows how many members posted to the album. */
    void showPostedUsers(ViewGroup layout, TextView view) {
        view.setText(getResources().getQuantityString(R.plurals.album_save_posted_users, postedUsers.size(),
                Integer.valueOf(postedUsers.size())));
        layout.setVisibility(View.VISIBLE);
    }

    /** Checks or unchecks the photo of a cell's check area. */
    public void onClickSelectImage(RelativeLayout checkLayout) {
        PhotoItemModel photo = (PhotoItemModel) checkLayout.getTag();
        if (photo == null) {
            return;
        }
        if (checkedPhotos.containsId(photo.photoId)) {
            checkedPhotos.removeItem(photo);
        } else {
            checkedPhotos.addItem(photo);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /** Shows the photo at position large, where it can be checked for saving too. */
    public void onClickPhoto(int position) {
        startActivity(AlbumDetailImageEndActivity.createSaveIntent(this, photoList, checkedPhotos, position, albumId,
                albumTitle, 0, groupId, homeId));
    }

    /** Downloads the checked photos into the pictures folder, then closes with RESULT_OK. */
    void saveCheckedPhotos() {
        final ArrayList photos = new ArrayList(checkedPhotos.getItems());
        if (photos.isEmpty()) {
            return;
        }
        final ArrayList<String> saved = new ArrayList<String>();
        new BackgroundTask() {
            @Override
            public boolean executeInBackground() throws Exception {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album");
                dir.mkdirs();
                for (Object item : photos) {
                    PhotoItemModel photo = (PhotoItemModel) item;
                    File file = new File(dir, photo.oid + ".jpg");
                    ObsDownloader.download(AlbumObsUrls.getDownloadUrl(photo.oid, null), new FileOutputStream(file), true);
                    saved.add(file.getAbsolutePath());
                }
                return true;
            }

            @Override
            public void onSucceeded() {
                MediaScannerConnection.scanFile(AlbumSavePhotoActivity.this, saved.toArray(new String[0]), null, null);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {
                showDialog(2);
            }

            @Override
            public void onException(Exception e, String stacktrace) {
                showDialog(2);
            }
        }.execute();
    }
}

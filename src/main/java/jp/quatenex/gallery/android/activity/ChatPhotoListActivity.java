package jp.quatenex.gallery.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.ChatHistoryParameters;
import unnamed.ChatHistoryTable;
import unnamed.DisplayUtils;

/**
 * All photos of one chat as a grid, oldest first. The images come from the LineStore provider
 * ("chat_history/images", the chat id as selection); a tap opens ChatPhotoDetailActivity on that
 * photo, whose list icon comes back here with the position it ended on.
 */
public class ChatPhotoListActivity extends Activity implements AdapterView.OnItemClickListener {

    private static final String EXTRA_AUTHORITY = "provider-authority";
    private static final String EXTRA_CHAT_ID = "chat_id";
    private static final String EXTRA_CHAT_NAME = "chat_name";
    private static final String EXTRA_IMAGE_DIR = "image_dir";
    private static final String EXTRA_POSITION = "currentPosistion";
    private static final String EXTRA_CHAT_TYPE = "chatType";

    private static final int REQUEST_DETAIL = 101;
    private static final int COLUMNS = 3;

    /** Opens the whole list, e.g. from a chat's album message. */
    public static void start(Context context, String providerAuthority, String chatId, String chatName, int chatType) {
        start(context, providerAuthority, chatId, chatName, null, -1, chatType);
    }

    /**
     * Opens the list scrolled to position. imageDir is the folder holding the chat's image files
     * (the detail screen passes the folder of the photo it shows); null means the chat's folder.
     */
    public static void start(Context context, String providerAuthority, String chatId, String chatName, String imageDir,
            int position, int chatType) {
        Intent intent = new Intent(context, ChatPhotoListActivity.class);
        intent.putExtra(EXTRA_AUTHORITY, providerAuthority);
        intent.putExtra(EXTRA_CHAT_ID, chatId);
        intent.putExtra(EXTRA_CHAT_NAME, chatName);
        intent.putExtra(EXTRA_IMAGE_DIR, imageDir);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        context.startActivity(intent);
    }

    String providerAuthority;
    String chatId;
    String chatName;
    File imageDir;
    int chatType;
    int position;

    GridView grid;
    TextView emptyView;
    final PhotoAdapter adapter = new PhotoAdapter();
    final List<Photo> photos = new ArrayList<Photo>();
    /** Decoded thumbnails, at most an eighth of the heap. */
    final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };
    LoadTask loadTask;
    int cellSize;

    /** One image message as the provider lists it. */
    static final class Photo {
        String serverMessageId;
        long localMessageId;
        String downloadUrl;
        String obsPop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        providerAuthority = intent.getStringExtra(EXTRA_AUTHORITY);
        chatId = intent.getStringExtra(EXTRA_CHAT_ID);
        chatName = intent.getStringExtra(EXTRA_CHAT_NAME);
        chatType = intent.getIntExtra(EXTRA_CHAT_TYPE, -1);
        position = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_POSITION, -1) : intent.getIntExtra(EXTRA_POSITION, -1);
        String dir = intent.getStringExtra(EXTRA_IMAGE_DIR);
        imageDir = dir != null ? new File(dir) : null;
        if (chatName != null) {
            setTitle(chatName);
        }

        int spacing = DisplayUtils.dpToPx(2.0f);
        cellSize = (getResources().getDisplayMetrics().widthPixels - spacing * (COLUMNS - 1)) / COLUMNS;

        FrameLayout root = new FrameLayout(this);
        grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        root.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.gallery_loading);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setEmptyView(emptyView);
        setContentView(root);

        load();
    }

    /** Reads the chat's image list again, e.g. after the detail screen saved or deleted photos. */
    final void load() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadTask(this);
        loadTask.execute();
    }

    final void onLoaded(List<Photo> loaded) {
        loadTask = null;
        photos.clear();
        if (loaded == null) {
            emptyView.setText(R.string.gallery_load_fail);
        } else {
            photos.addAll(loaded);
            emptyView.setText(R.string.gallery_no_photos);
        }
        adapter.notifyDataSetChanged();
        if (position >= 0 && position < photos.size()) {
            grid.setSelection(position);
        }
    }

    /** Runs on a worker thread. Null when the provider could not be read. */
    final List<Photo> queryPhotos() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Uri.parse(providerAuthority + "chat_history/images"), null, chatId, null, null);
            if (cursor == null) {
                return null;
            }
            int serverIdIndex = cursor.getColumnIndex(ChatHistoryTable.serverIdColumn.name);
            int idIndex = cursor.getColumnIndex(ChatHistoryTable.idColumn.name);
            int parameterIndex = cursor.getColumnIndex(ChatHistoryTable.parameterColumn.name);
            List<Photo> result = new ArrayList<Photo>(cursor.getCount());
            while (cursor.moveToNext()) {
                Photo photo = new Photo();
                photo.serverMessageId = cursor.getString(serverIdIndex);
                photo.localMessageId = cursor.getLong(idIndex);
                ChatHistoryParameters parameters = new ChatHistoryParameters(cursor.getString(parameterIndex));
                photo.downloadUrl = parameters.getDownloadUrl();
                photo.obsPop = parameters.getObsPop();
                result.add(photo);
            }
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The thumbnail when it was kept, otherwise the full image; null when neither is there. */
    final File findImageFile(Photo photo) {
        File dir = imageDir;
        if (dir == null) {
            dir = jp.quatenex.line.barato.obs.ChatDirectoryUtils.getChatDirectory(chatId);
        }
        File thumbnail = new File(dir, photo.serverMessageId + jp.quatenex.line.barato.ImageType.THUMBNAIL.getSuffix());
        if (thumbnail.isFile()) {
            return thumbnail;
        }
        File full = new File(dir, photo.serverMessageId + jp.quatenex.line.barato.ImageType.FULL.getSuffix());
        return full.isFile() ? full : null;
    }

    /** Decodes at about the cell size; runs on a worker thread. */
    final Bitmap decodeThumbnail(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= cellSize && bounds.outHeight / (options.inSampleSize * 2) >= cellSize) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Photo photo = photos.get(index);
        position = index;
        ChatPhotoDetailActivity.startDetailForResult(this, providerAuthority, chatId, photo.serverMessageId, photo.localMessageId,
                photo.downloadUrl, chatName, chatType, false, photo.obsPop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL) {
            if (resultCode == RESULT_OK && data != null) {
                position = data.getIntExtra(EXTRA_POSITION, position);
            }
            // The detail screen may have saved, edited or shared photos; the list is read again.
            load();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_POSITION, grid != null ? grid.getFirstVisiblePosition() : position);
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        thumbnails.evictAll();
        super.onDestroy();
    }

    /** Reads the image list off the main thread. */
    static final class LoadTask extends AsyncTask<Void, Void, List<Photo>> {
        final ChatPhotoListActivity activity;

        LoadTask(ChatPhotoListActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<Photo> doInBackground(Void... params) {
            return activity.queryPhotos();
        }

        @Override
        protected void onPostExecute(List<Photo> result) {
            if (!activity.isFinishing()) {
                activity.onLoaded(result);
            }
        }
    }

    /** Decodes one cell's image off the main thread; a recycled cell drops a stale result. */
    static final class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        final ChatPhotoListActivity activity;
        final ImageView view;
        final Photo photo;

        ThumbnailTask(ChatPhotoListActivity activity, ImageView view, Photo photo) {
            this.activity = activity;
            this.view = view;
            this.photo = photo;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            File file = activity.findImageFile(photo);
            return file != null ? activity.decodeThumbnail(file) : null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                activity.thumbnails.put(photo.serverMessageId, bitmap);
            }
            if (view.getTag() == this) {
                view.setTag(null);
                view.setImageBitmap(bitmap);
            }
        }
    }

    final class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int index) {
            return photos.get(index);
        }

        @Override
        public long getItemId(int index) {
            return photos.get(index).localMessageId;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ImageView view;
            if (convertView instanceof ImageView) {
                view = (ImageView) convertView;
            } else {
                view = new ImageView(ChatPhotoListActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                view.setBackgroundColor(0xffe0e0e0);
            }
            Object pending = view.getTag();
            if (pending instanceof ThumbnailTask) {
                ((ThumbnailTask) pending).cancel(true);
            }
            Photo photo = photos.get(index);
            Bitmap cached = thumbnails.get(photo.serverMessageId);
            if (cached != null) {
                view.setTag(null);
                view.setImageBitmap(cached);
            } else {
                view.setImageDrawable(null);
                ThumbnailTask task = new ThumbnailTask(ChatPhotoListActivity.this, view, photo);
                view.setTag(task);
                task.execute();
            }
            return view;
        }
    }
}

package jp.quatenex.gallery.android.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import jp.quatenex.gallery.android.media.MediaCursors;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaItemFactory;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.DetailMode;
import unnamed.EditedItemStore;

/**
 * Shows gallery pictures one at a time, to pick, edit in the camera app, or look at the details
 * of. Which pictures depends on the mode: a folder's (DETAIL), those of an album being made
 * (ALBUM_END) or a photo just taken (ALBUM_CAMERA_END).
 */
public class PhotoDetailActivity extends BaseGalleryActivity {

    public DetailMode detailMode = DetailMode.DETAIL;
    public boolean isMassDataLoaded;
    public MediaSet sharedPhotoList = new MediaSet();
    public int currentIndex;
    /** Set when the picks went to the album picker. */
    public boolean attachRequested;
    /** The picture being edited in the camera app. */
    public MediaItem editPhoto;
    ViewPager pager;
    TextView indexText;
    TextView totalText;
    ImageView checkView;

    public static Intent createIntent(Context context, DetailMode mode) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("detailMode", mode.getCode());
        return intent;
    }

    /** A photo just taken, shown for editing: its address and the folder for the edited copy. */
    public static Intent createIntent(Context context, String uri, String path) {
        Intent intent = createIntent(context, DetailMode.ALBUM_CAMERA_END);
        intent.putExtra("uri", uri);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_screen_image_end);
        detailMode = DetailMode.fromCode(getIntent().getIntExtra("detailMode", DetailMode.DETAIL.getCode()));
        isMassDataLoaded = getIntent().getBooleanExtra("isMassDataLoaded", false);
        indexText = (TextView) findViewById(R.id.infobar_top_index_textview);
        totalText = (TextView) findViewById(R.id.infobar_top_total_count_textview);
        checkView = (ImageView) findViewById(R.id.infobar_top_select);
        loadPhotos();
        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PhotoPager());
        pager.setCurrentItem(currentIndex);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                refreshPhotos(false);
            }
        });
        refreshPhotos(false);
    }

    private void loadPhotos() {
        Intent intent = getIntent();
        String uri = intent.getStringExtra("uri");
        ArrayList list = null;
        if (detailMode == DetailMode.ALBUM_END) {
            list = isMassDataLoaded ? (ArrayList) locator.getRaw("galleryMedia") : intent.getParcelableArrayListExtra("galleryMedia");
        } else if (detailMode == DetailMode.ALBUM_CAMERA_END) {
            MediaItem item = uri != null && uri.startsWith("content:") ? MediaItemFactory.create(uri) : new MediaItem();
            if (item.uri == null) {
                item.uri = uri;
                item.id = System.currentTimeMillis();
            }
            String path = intent.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                item.path = path;
            }
            list = new ArrayList();
            list.add(item);
        } else {
            MediaType type = config.mediaType == null ? MediaType.IMAGE : config.mediaType;
            Cursor cursor = MediaCursors.query(this, type, intent.getLongExtra("bucketId", 0L));
            list = new ArrayList();
            MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = EditedItemStore.getEdited(MediaCursors.toItem(cursor, type));
                item.selected = selected.contains(item);
                list.add(item);
            }
            if (cursor != null) {
                cursor.close();
            }
            currentIndex = intent.getIntExtra("position", 0);
        }
        sharedPhotoList.setItems(list);
        if (uri != null) {
            for (int i = 0; i < sharedPhotoList.size(); i++) {
                if (uri.equals(sharedPhotoList.get(i).uri)) {
                    currentIndex = i;
                }
            }
        }
        currentIndex = Math.max(0, Math.min(currentIndex, sharedPhotoList.size() - 1));
    }

    /** Redraws the page marks; changed means a picture itself changed, so pages are made again. */
    public final void refreshPhotos(boolean changed) {
        if (changed && pager != null) {
            pager.setAdapter(new PhotoPager());
            pager.setCurrentItem(currentIndex);
        }
        MediaItem item = sharedPhotoList.getItem(currentIndex);
        if (indexText != null) {
            indexText.setText(Integer.toString(currentIndex + 1));
        }
        if (totalText != null) {
            totalText.setText(Integer.toString(sharedPhotoList.size()));
        }
        if (checkView != null && item != null) {
            checkView.setSelected(item.selected);
        }
    }

    /** Picks or drops the shown picture. */
    public void onClickSelectButton(View view) {
        MediaItem item = sharedPhotoList.getItem(currentIndex);
        if (item == null) {
            return;
        }
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        item.selected = !item.selected;
        if (item.selected) {
            if (!selected.contains(item)) {
                selected.add(item);
            }
        } else {
            selected.remove(item.id);
        }
        refreshPhotos(false);
    }

    /** Returns the picks, or the shown picture when none is picked. */
    public void onClickAttach(View view) {
        MediaSet selected = (MediaSet) locator.get("selectedItems", MediaSet.class);
        MediaItem item = sharedPhotoList.getItem(currentIndex);
        if (selected.size() == 0 && item != null) {
            item.selected = true;
            selected.add(item);
        }
        attachSelection();
    }

    protected Intent createInfoIntent() {
        return new Intent(this, PhotoInfoActivity.class);
    }

    public void onClickInfo(View view) {
        MediaItem item = sharedPhotoList.getItem(currentIndex);
        if (item != null) {
            startActivity(createInfoIntent().putExtra("photoDetailItem", item));
        }
    }

    /** Edits the shown picture in the camera app; the result comes back on request 1010. */
    public void onClickEdit(View view) {
        editPhoto = sharedPhotoList.getItem(currentIndex);
        if (editPhoto == null || editPhoto.getImageUri() == null) {
            return;
        }
        Intent intent = new Intent("jp.quatenex.linecamera.android.EDIT");
        intent.setDataAndType(Uri.parse(editPhoto.getImageUri()), "image/*");
        try {
            startActivityForResult(intent, 1010);
        } catch (android.content.ActivityNotFoundException e) {
            unnamed.ErrorReporter.showMessage(R.string.gallery_not_available);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null && editPhoto != null) {
                editPhoto.uri = data.getData().toString();
                editPhoto.edited = true;
                EditedItemStore.update(editPhoto);
                refreshPhotos(true);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Decodes a picture at about screen size, turned upright. */
    final Bitmap decode(MediaItem item) {
        String uri = item.getImageUri();
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(Uri.parse(uri));
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(Uri.parse(uri));
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap != null && item.rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(item.rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** One page a picture, decoded off the main thread. */
    final class PhotoPager extends PagerAdapter {

        @Override
        public int getCount() {
            return sharedPhotoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView view = new ImageView(PhotoDetailActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final MediaItem item = sharedPhotoList.get(position);
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    return decode(item);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

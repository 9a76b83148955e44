package jp.quatenex.gallery.android.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Map;

import jp.quatenex.gallery.android.media.ChatImageItem;
import unnamed.BackgroundDownloader;
import unnamed.ChatPhotoHost;
import unnamed.FragmentHost;
import unnamed.MediaItemView;
import unnamed.ServiceLocator;

/**
 * One page of the chat photo viewer: shows the chat image, fetching it first when it is not kept
 * on the device. A tap shows or hides the viewer's bars.
 */
public class AlbumFragment extends Fragment implements MediaItemView {

    public static final int STATE_LOADED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;

    private ChatImageItem item;
    private int position;
    private int loadState = STATE_LOADING;
    private ImageView imageView;
    private ProgressBar progress;
    private AsyncTask<Void, Void, Bitmap> task;

    public static AlbumFragment newInstance(int position, ChatImageItem item) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("item", item);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        item = (ChatImageItem) getArguments().getSerializable("item");
        FrameLayout root = new FrameLayout(inflater.getContext());
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(inflater.getContext());
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.gravity = android.view.Gravity.CENTER;
        root.addView(progress, center);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ChatPhotoHost) {
                    ((ChatPhotoHost) getActivity()).toggleInfoBar();
                }
            }
        });
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).registerItemView(position, this);
        }
        load();
        return root;
    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroyView();
    }

    private void load() {
        if (item == null || item.isExpired()) {
            setState(STATE_FAILED, null);
            return;
        }
        setState(STATE_LOADING, null);
        final int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                File file = item.getFile(false);
                if (file != null && !file.exists()) {
                    Pair request = item.getDownloadInfo();
                    if (request != null) {
                        BackgroundDownloader downloader = (BackgroundDownloader) ServiceLocator.getInstance()
                                .get("backgroundDownloader", BackgroundDownloader.class);
                        file = downloader.download((String) request.first, (Map) request.second, null);
                    }
                }
                return file != null && file.exists() ? decode(file, maxSide) : null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                setState(bitmap != null ? STATE_LOADED : STATE_FAILED, bitmap);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static Bitmap decode(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setState(int state, Bitmap bitmap) {
        loadState = state;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        }
        if (getActivity() instanceof ChatPhotoHost && getImageKey() != null) {
            ((ChatPhotoHost) getActivity()).onAlbumChanged(getImageKey(), state == STATE_LOADING);
        }
    }

    /** STATE_LOADED, STATE_LOADING or STATE_FAILED. */
    public int getLoadState() {
        return loadState;
    }

    public boolean isLoadFinished() {
        return loadState != STATE_LOADING;
    }

    /** The server message id of the shown image. */
    public String getImageKey() {
        return item == null ? null : item.serverMessageId;
    }

    @Override
    public void resetZoom() {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public boolean isPastLeftEdge() {
        return true;
    }

    @Override
    public boolean isPastRightEdge() {
        return true;
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.BitmapCallback;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;

/**
 * Loads images on five worker threads through a memory cache. View-to-URL tags are held weakly, so
 * they disappear with their views.
 */
public final class ImageLoader {
    final int defaultImageRes = DrawableIds.linecall_thumb_default;

    private Map<ImageView, String> imageViewTags = Collections.synchronizedMap(new WeakHashMap<>());

    MemoryCache memoryCache;

    Handler handler;
    Context context;

    private ExecutorService executor;

    ImageLoader() {
        handler = new Handler();
        context = VoipManager.getContext();

        executor = Executors.newFixedThreadPool(5);

        // Half the maximum heap, e.g. 128 MB for a 256 MB heap.
        long memoryCacheLimit = (Runtime.getRuntime().maxMemory() * 1) / 2;
        memoryCache = new BitmapMemoryCache(this, (int)memoryCacheLimit);
    }

    /** The file paths a picker handed back, or null. */
    public static String[] getResultPaths(Intent data) {
        if (data == null) {
            return null;
        }
        String[] paths = data.getStringArrayExtra("paths");
        if (paths == null && data.getData() != null && "file".equals(data.getData().getScheme())) {
            paths = new String[] { data.getData().getPath() };
        }
        return paths;
    }

    public static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /** Made on first use, on the thread that first asks (its handler posts there). */
    private static final class Holder {
        static final ImageLoader INSTANCE = new ImageLoader();
    }

    public final void displayImage(String url, ImageView imageView, PhotoImageType photoImageType) {
        // SPOT images come from bundled resources chosen by the category name passed as url. An
        // unknown name gets the default image.
        if (photoImageType == PhotoImageType.SPOT) {
            SpotCategory spotCategory = SpotCategory.fromName(url);

            int imageRes = defaultImageRes;
            if (spotCategory != null) {
                imageRes = spotCategory.getIconResId();
            }
            imageViewTags.remove(imageView);
            imageView.setImageResource(imageRes);
            return;
        }

        BitmapDrawable drawable = null;

        if (url != null) {
            // The newest URL for the view is recorded so results for an older URL can be dropped
            // when the view is reused.
            imageViewTags.put(imageView, url);

            drawable = (BitmapDrawable) memoryCache.get(url);
        } else {
            imageViewTags.remove(imageView);
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            PhotoRequest imageRequest = new PhotoRequest(url, imageView, photoImageType);
            executor.submit(new PhotoLoadTask(imageRequest));

            // The placeholder shows until the background task delivers a bitmap.
            imageView.setImageResource(defaultImageRes);
        }
    }

    final Bitmap downloadBitmap(String url) {
        BufferedInputStream in = null;

        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();
            connection.connect();

            in = new BufferedInputStream(connection.getInputStream());
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            in.close();
            return bitmap;
        } catch (Throwable e) {
            // On OutOfMemoryError the cache is emptied. Every failure returns null.
            if (e instanceof OutOfMemoryError) {
                memoryCache.clear();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {}
            }
        }

        return null;
    }

    // True when the view has since been bound to another URL (or none)
    final boolean isViewReused(PhotoRequest request) {
        String tag = imageViewTags.get(request.view);

        return tag == null || !tag.equals(request.url);
    }

    /** Told on the main thread when an image asked for by key (a URL or a user's mid) is ready. */
    public interface Listener {
        /** bitmap is null when the image could not be had. */
        void onImageLoaded(String key, Bitmap bitmap);
    }

    /** Downloads url on the worker threads; with useCache, a cached copy is used and kept. */
    public final void loadImage(final String url, final boolean useCache, final Listener listener) {
        BitmapDrawable cached = useCache ? (BitmapDrawable) memoryCache.get(url) : null;
        if (cached != null) {
            listener.onImageLoaded(url, cached.getBitmap());
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = downloadBitmap(url);
                if (bitmap != null && useCache)
                    memoryCache.put(url, new BitmapDrawable(context.getResources(), bitmap));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoaded(url, bitmap);
                    }
                });
            }
        });
    }

    /** A user's profile picture, through the app's own profile image loading. */
    public final void loadProfileImage(final String mid, final Listener listener) {
        ApplicationHolder.getApplication().getComponent().loadProfileImage(mid, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                listener.onImageLoaded(mid, bitmap);
            }
        });
    }

    /** A photo asked for a view: its url and the view that shows it. */
    static final class PhotoRequest {
        final String url;
        final ImageView view;
        final PhotoImageType type;

        PhotoRequest(String url, ImageView view, PhotoImageType type) {
            this.url = url;
            this.view = view;
            this.type = type;
        }
    }

    /**
     * Downloads the photo unless its view has moved on to another url, keeps it in the memory
     * cache and hands it to the main thread to show.
     */
    final class PhotoLoadTask implements Runnable {
        private final PhotoRequest request;

        PhotoLoadTask(PhotoRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (isViewReused(request)) {
                return;
            }
            Bitmap bitmap = downloadBitmap(request.url);
            if (bitmap != null) {
                memoryCache.put(request.url, new BitmapDrawable(context.getResources(), bitmap));
            }
            handler.post(new ImageDisplayTask(ImageLoader.this, bitmap, request));
        }
    }

    public final void clearCache() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }
}

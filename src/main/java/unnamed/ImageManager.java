/*
 * Front end for showing images in ImageViews. Each instance builds its own loader around an
 * ImageLoaderWrapper, with a disk cache named by the cache key, a memory cache shared by every
 * instance and an ImageErrorLogger load callback. Load calls go through that loader. Release calls
 * return managed drawables to the loader that holds them.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.activity.chathistory.list.msg.MessageImageRequest;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DImageView;

public class ImageManager {
    public static final Size defaultSize = new Size(256, 256);

    /**
     * Created once when the class loads and passed to every instance's loader, so all instances
     * share one memory budget sized by ImageLoader.calcMemorySize(0.5f, 0.15f).
     */
    private static final jp.quatenex.toybox.drawablefactory.ImageMemoryCache defaultOptions;
    /**
     * One sticker sound manager, shared by every instance and handed to each StickerView that
     * shows a DecodeTarget.
     */
    private static final StickerSoundManager stickerSoundManager;

    protected final DrawableRequestFactory taskRunner;
    protected jp.quatenex.toybox.drawablefactory.ImageLoader drawableManager;
    protected ImageLoaderWrapper imageLoader;

    static {
        defaultOptions = new jp.quatenex.toybox.drawablefactory.ImageMemoryCache(jp.quatenex.toybox.drawablefactory.ImageLoader.calcMemorySize(0.5f, 0.15f));
        stickerSoundManager = new StickerSoundManager();
    }

    public ImageManager(Context context) {
        // Uses a fixed default cache key when none is given.
        this(context, "Line-Common-Image");
    }

    public ImageManager(Context context, String cacheKey) {
        // taskRunner must be set before initImageLoader, because the ImageLoaderWrapper
        // constructor reads it through getTaskRunner().
        taskRunner = ImageLoaderHolder.getInstance();
        initImageLoader(context, cacheKey, defaultOptions);
    }

    public final void cancelAll() {
        drawableManager.cancelAll();
    }

    public final void pauseAll() {
        drawableManager.cancelAll();
    }

    public final void submitRequest(ItemFilter mcdr) {
        drawableManager.removeCache(mcdr);
    }

    public final void flushAll() {
        drawableManager.release();
    }

    /**
     * A DImageView is handed the loader and key so it can load itself; any other ImageView gets
     * the loader's drawable set directly.
     */
    public final void loadImage(ImageView imageView, String key, jp.quatenex.toybox.drawablefactory.LoadCallback options) {
        if (imageView instanceof DImageView) {
            ((DImageView) imageView).setImage(drawableManager, key, options);
        } else {
            imageView.setImageDrawable(drawableManager.load(imageView.getContext(), key, options));
        }
    }

    /**
     * Shows a chat message's image, under the URL the request names. Without autoLoad only an
     * image already kept on disk is shown, and false tells the row to show its placeholder.
     * Extended images are scaled from 240 dpi to the screen's density, as ChatImageFactory does.
     */
    public final boolean loadImage(ImageView imageView, MessageImageRequest request,
            jp.quatenex.toybox.drawablefactory.LoadCallback callback, boolean autoLoad, boolean outgoing,
            String accessKey, boolean preview, jp.quatenex.line.barato.ImageType type) {
        // Without autoLoad, the request proceeds only if its file already exists on disk; false
        // means no load was started.
        if (!autoLoad && !existsOnDisk(request)) {
            return false;
        }
        BitmapFactory.Options options = null;
        // With inDensity 240 and, say, a 480 dpi screen, inScaled makes BitmapFactory double each
        // bitmap dimension; other image types pass null options.
        if (type == jp.quatenex.line.barato.ImageType.EXTIMAGE) {
            options = new BitmapFactory.Options();
            options.inDensity = 240;
            options.inScreenDensity = imageView.getResources().getDisplayMetrics().densityDpi;
            options.inTargetDensity = options.inScreenDensity;
            options.inScaled = true;
        }
        drawableManager.load(imageView, request.getKey(), request, options, callback);
        return true;
    }

    public final void loadSticker(ImageView imageView, ImageRequest mcir,
            jp.quatenex.toybox.drawablefactory.LoadCallback displayOptions) {
        // Only a DecodeTarget request shown in a StickerView gets the shared sound manager.
        if (mcir instanceof DecodeTarget && imageView instanceof StickerView) {
            ((StickerView) imageView).setStickerSoundManager(stickerSoundManager);
        }
        mcir.displayInto(drawableManager, imageView, null, displayOptions);
    }

    /**
     * Static variant: it releases a managed drawable through whichever loader created it; null
     * views, plain drawables and drawables without a loader are ignored.
     */
    public static void recycleDrawable(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof jp.quatenex.toybox.drawablefactory.ManagedDrawable) {
                jp.quatenex.toybox.drawablefactory.ManagedDrawable managedDrawable = (jp.quatenex.toybox.drawablefactory.ManagedDrawable) drawable;
                jp.quatenex.toybox.drawablefactory.ImageLoader manager = managedDrawable.getLoader();
                if (manager != null) {
                    manager.release(managedDrawable);
                }
            }
        }
    }

    /**
     * Checks for the file named by getFileName() inside the directory that getFile() returns; a
     * null request throws.
     */
    public static boolean existsOnDisk(ImageRequest imageRequest) {
        File target = new File(imageRequest.getFile(), imageRequest.getFileName());
        return target.exists();
    }

    /**
     * Unlike recycleDrawable, it releases only drawables this instance's loader contains and
     * reports whether it did, so false also covers null views and drawables held by other loaders.
     */
    public final boolean releaseImageView(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof jp.quatenex.toybox.drawablefactory.ManagedDrawable) {
                jp.quatenex.toybox.drawablefactory.ManagedDrawable managedDrawable = (jp.quatenex.toybox.drawablefactory.ManagedDrawable) drawable;
                if (drawableManager.contains(managedDrawable)) {
                    drawableManager.release(managedDrawable);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final DrawableRequestFactory getTaskRunner() {
        return taskRunner;
    }
    
    public static StickerSoundManager getStickerSoundManager() {
        return stickerSoundManager;
    }
    
    /**
     * Runs from the constructor, so an override runs before any subclass field initializers; the
     * disk cache config uses the key with the fixed arguments 3 and true.
     */
    protected void initImageLoader(Context context, String key, jp.quatenex.toybox.drawablefactory.ImageMemoryCache options) {
        ImageCacheKey diskCacheConfig = new ImageCacheKey(key, 3, true);
        imageLoader = new ImageLoaderWrapper(this);
        jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder imageLoaderBuilder = new jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder(imageLoader);
        imageLoaderBuilder.setMemoryCache(options);
        imageLoaderBuilder.setDiskCache(diskCacheConfig);
        imageLoaderBuilder.setDrawableFactory(new ImageRequestListener());
        imageLoaderBuilder.setUseMemoryCache(true);
        // drawableManager is built only here, and every load and release method above depends on
        // it.
        drawableManager = imageLoaderBuilder.build();
        drawableManager.addLoadCallback(new ImageErrorLogger());
    }
    
    final ImageLoaderWrapper getImageFactory() {
        return imageLoader;
    }

}

/*
 * Builds and wraps an image loader that shows images in ImageView instances. Each constructor
 * calls initFactory, which creates a CachingDrawableFactory over this object and configures the
 * loader. That configuration sets the memory cache, a disk cache named after the factory, a
 * CustomDrawableCreator and a FailureReportListener, and stores the result in drawableFactory.
 * Display calls hand a view plus a URL or ImageSource to that loader, and an ImageSource then
 * decides how it loads through the wrapper. The default memory cache and the sticker sound manager
 * are static, so every instance built with the default config uses the same objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DImageView;

public class BaseImageFactory
{
    /**
     * Shared 256 by 256 size, set once in the static initializer.
     */
    public static final ImageSize defaultSize;
    /** ブローカ */
    protected jp.quatenex.toybox.drawablefactory.ImageLoader drawableFactory;
    protected CachingDrawableFactory wrapper;
    /**
     * Field initializers run before either constructor body, so this is already set when
     * initFactory creates the CachingDrawableFactory, whose constructor reads getCache().
     */
    protected final DrawableRequestFactory cache = ImageCacheHolder.getInstance();
    /**
     * The same ImageMemoryCache object is handed to the builder of every instance created through
     * the two constructors.
     */
    private static final jp.quatenex.toybox.drawablefactory.ImageMemoryCache defaultConfig;
    private static final StickerSoundManager stickerSoundManager;

    static
    {
        defaultSize = new ImageSize(256, 256);
        defaultConfig = new jp.quatenex.toybox.drawablefactory.ImageMemoryCache(jp.quatenex.toybox.drawablefactory.ImageLoader.calcMemorySize(0.5f, 0.15f));
        // One StickerSoundManager is attached to every StickerView that displays a DecodeTarget
        // source.
        stickerSoundManager = new StickerSoundManager();
    }

    /**
     * 共通画像用のファクトリを構成
     */
    public BaseImageFactory(final Context context)
    {
        // The name becomes the disk cache name in initFactory.
        this(context, "Line-Common-Image");
    }

    public BaseImageFactory(final Context context, final String name)
    {
        initFactory(context, name, defaultConfig);
    }

    /**
     * Same call as clearAll: every pending load on this factory's loader is cancelled.
     */
    public final void clearCache()
    {
        this.drawableFactory.cancelAll();
    }

    public final void clearAll()
    {
        this.drawableFactory.cancelAll();
    }

    /**
     * Removes the loader cache entries the filter accepts; for example, a PrefixFilter matches
     * keys by their prefix.
     */
    public final void cancelMatching(final ItemFilter filter)
    {
        this.drawableFactory.removeCache(filter);
    }

    public final void pauseLoading()
    {
        // Calls release() on the loader with no argument, unlike releaseDrawable, which releases a
        // single drawable.
        this.drawableFactory.release();
    }

    public final void displayImage(final ImageView imageView, final String url, final jp.quatenex.toybox.drawablefactory.LoadCallback u)
    {
        // A DImageView binds the load itself through setImage; any other view gets the drawable
        // returned by load set directly.
        if (imageView instanceof DImageView)
        {
            ((DImageView)imageView).setImage(drawableFactory, url, u);
            return;
        }
        imageView.setImageDrawable(this.drawableFactory.load(imageView.getContext(), url, u));
    }

    public final void displayImageSource(final ImageView imageView, final ImageSource imageSource,
            final jp.quatenex.toybox.drawablefactory.LoadCallback u)
    {
        // Only a StickerView that is showing a DecodeTarget source gets the shared sound manager;
        // the source itself then drives loading in display.
        if (imageSource instanceof DecodeTarget && imageView instanceof StickerView)
        {
            ((StickerView)imageView).setStickerSoundManager(stickerSoundManager);
        }

        imageSource.display(this.drawableFactory, imageView, null, u);
    }

    /**
     * ダウンロード済みの画像を強制的に解放
     */
    public static void releaseDrawable(final ImageView imageView)
    {
        // A null view, or a drawable that no loader created, is ignored. The release goes to the
        // loader that made the drawable, which need not be this factory's loader.
        if (imageView == null) { return; }
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof jp.quatenex.toybox.drawablefactory.ManagedDrawable)
        {
            final jp.quatenex.toybox.drawablefactory.ManagedDrawable factoryDrawable = (jp.quatenex.toybox.drawablefactory.ManagedDrawable)drawable;

            final jp.quatenex.toybox.drawablefactory.ImageLoader drawableFactory = factoryDrawable.getLoader();
            if (drawableFactory != null)
            {
                drawableFactory.release(factoryDrawable);
            }
        }
    }

    public static boolean isCached(final ImageSource imageSource)
    {
        final File file = imageSource.getFile();
        final String fileName = imageSource.getFileName();
        // A source whose getFileName returns null, as the base ImageSource does, makes the File
        // constructor throw NullPointerException, so only sources that name a file may be passed.
        return new File(file, fileName).exists();
    }

    public final boolean isDrawableAttached(final ImageView imageView)
    {
        if (imageView == null) { return false; }
        final Drawable drawable = imageView.getDrawable();
        // True only when the view shows a ManagedDrawable that this factory's own loader still
        // holds.
        return drawable != null && drawable instanceof jp.quatenex.toybox.drawablefactory.ManagedDrawable
                && drawableFactory.contains((jp.quatenex.toybox.drawablefactory.ManagedDrawable)drawable);
    }

    public final DrawableRequestFactory getCache()
    {
        return this.cache;
    }

    public static StickerSoundManager getStickerSoundManager()
    {
        return stickerSoundManager;
    }

    /**
     * Package-private so that ImageSource can reach the wrapper's default load paths.
     */
    final CachingDrawableFactory getWrapper()
    {
        return this.wrapper;
    }

    /** jp.quatenex.toybox.drawablefactory.xの作成 */
    protected void initFactory(final Context context, final String name, final jp.quatenex.toybox.drawablefactory.ImageMemoryCache config)
    {
        final ImageCacheKey cacheConfig = new ImageCacheKey(name, 3, true);
        // The wrapper is created before the builder because the builder takes it as the loader's
        // source, so every request flows through CachingDrawableFactory.
        this.wrapper = new CachingDrawableFactory(this);
        final jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder builder = new jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder(this.wrapper);
        builder.setMemoryCache(config);
        builder.setDiskCache(cacheConfig);
        builder.setDrawableFactory(new CustomDrawableCreator());
        builder.setUseMemoryCache(true);
        this.drawableFactory = builder.build();
        // One failure listener per loader, so duplicate error reports are suppressed per loader.
        this.drawableFactory.addLoadCallback(new FailureReportListener());
    }

}

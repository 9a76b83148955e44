/*
 * Routes loader requests either to an ImageSource passed as the extra object or to the inherited
 * DrawableLoader behavior. loadDrawableAsync, decodeAsync and prefetch each check the extra object
 * first. An ImageSource takes control and may call back into decodeDefault, decodeDefaultResult or
 * prefetchDefault, which go straight to the superclass. On ImageLoadException the two load methods
 * record the failure with DownloadFileTracker, arm LowStorageNotifier and rethrow.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import jp.quatenex.line.barato.activity.helper.LowStorageNotifier;

public final class CachingDrawableFactory extends DrawableLoader
{
    private final BaseImageFactory factory;

    public CachingDrawableFactory(final BaseImageFactory factory)
    {
        // Uses the request factory of the owning BaseImageFactory, which is assigned before that
        // factory calls initFactory.
        super(factory.getCache());
        this.factory = factory;
    }

    @Override
    public final ImageSize loadDrawableAsync(final Context context, final String url, final Object o,
            final jp.quatenex.toybox.drawablefactory.DecodeOptions options)
        throws ImageLoadException
    {
        // Stays null unless the source is cacheable, in which case DownloadFileTracker.onFailed
        // receives null.
        File file = null;
        try
        {
            // The instanceof test already rejects null, so a null extra object goes down the
            // default path.
            if (o != null && (o instanceof ImageSource))
            {
                return ((ImageSource)o).loadWithDefault(context, factory, url, options);
            }
            return decodeDefault(context, url, o, options);
        }
        catch (ImageLoadException ex)
        {
            if (o != null && (o instanceof ImageSource) && ((ImageSource)o).isCacheable())
            {
                file = ((ImageSource)o).getFile();
            }
            // Runs for every ImageLoadException, including those from the default path, before the
            // exception is rethrown unchanged.
            DownloadFileTracker.onFailed(file);
            LowStorageNotifier.arm();
            throw ex;
        }
        
    }

    @Override
    public final jp.quatenex.toybox.drawablefactory.BitmapWrapper decodeAsync(final Context context, final String url, final Object o,
            final jp.quatenex.toybox.drawablefactory.DecodeOptions options)
        throws ImageLoadException, CancelledException
    {
    	File file = null;
        try
        {
        	// CancelledException is not caught here, so a cancelled decode skips failure tracking.
        	if (o != null && (o instanceof ImageSource)) { return ((ImageSource)o).loadImage(context, factory, url, options);}
        	return this.decodeDefaultResult(context, url, o, options);
        }
        catch (ImageLoadException ex)
        {
            if (o != null && (o instanceof ImageSource) && ((ImageSource)o).isCacheable())
            {
                file = ((ImageSource)o).getFile();
            }
            DownloadFileTracker.onFailed(file);
            LowStorageNotifier.arm();
            throw ex;
        }
    }

    /**
     * オーバーライド。imageSourceがnullでなければファイルのプリロード処理に変える
     */
    @Override
    public final void prefetch(final Context context, final String url, final Object o)
    {
        // An ImageSource decides how to preload; the base ImageSource only calls prefetchDefault,
        // which ends in super.prefetch.
        if (o != null && (o instanceof ImageSource))
        {
            ((ImageSource)o).preload(context, factory, url, o);
            return;
        }
        super.prefetch(context, url, o);
    }

    /**
     * Bypasses the override above. Calling this.loadDrawableAsync here would send an ImageSource
     * back into loadWithDefault, which would call this method again without end.
     */
    final ImageSize decodeDefault(Context context, String url, Object o, jp.quatenex.toybox.drawablefactory.DecodeOptions options)
            throws ImageLoadException {
        return super.loadDrawableAsync(context, url, o, options);
    }

    /**
     * Same bypass for decodeAsync, used by ImageSource.loadDefaultResult.
     */
    final jp.quatenex.toybox.drawablefactory.BitmapWrapper decodeDefaultResult(final Context context, final String url,
			final Object o, final jp.quatenex.toybox.drawablefactory.DecodeOptions options) throws ImageLoadException, CancelledException {
		return super.decodeAsync(context, url, o, options);
	}

	/**
	 * Same bypass for prefetch, used by ImageSource.preload.
	 */
	final void prefetchDefault(final Context context, final String url, final Object o) {
        super.prefetch(context, url, o);
    }
}

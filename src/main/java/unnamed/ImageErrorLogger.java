/*
 * A load callback that ignores prepared, success and cancelled events and reports load failures to
 * NeloReporter together with the failed drawable's key. It remembers which exception classes it
 * has already reported, so that memory lasts as long as the instance and covers every load that
 * uses it.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

import jp.quatenex.toybox.drawablefactory.CacheRemovedException;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

final class ImageErrorLogger implements LoadCallback
{
    /**
     * Fully qualified names of the exception classes already reported; entries are added and never
     * removed.
     */
    private HashSet seenErrorClasses;

    ImageErrorLogger()
    {
        seenErrorClasses = new HashSet();
    }

    @Override
    public final void onLoadPrepared(ImageLoader drawablefactory, ManagedDrawable g1)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader drawablefactory, ManagedDrawable g1, boolean flag)
    {
    }

    @Override
    public final void onLoadCancelled(ImageLoader drawablefactory, ManagedDrawable g1)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader drawablefactory, ManagedDrawable g1, Exception exception)
    {
        // Null, CacheRemovedException, CancelledException2 and InterruptedException failures, and failures without a
        // g1, are never reported; IOException subclasses are dropped just below.
        if (exception != null && !(exception instanceof CacheRemovedException) && !(exception instanceof CancelledException2) && !(exception instanceof InterruptedException) && g1 != null)
        {
            if (exception instanceof IOException)
            {
                return;
            }
            // The full class name is the key, so classes with the same simple name in different
            // packages are each reported.
            String s = exception.getClass().getName();
            // each exception class is reported only once
            if (!seenErrorClasses.contains(s))
            {
                seenErrorClasses.add(s);
                NeloReporter.logError(exception, "LineCommonDrawableFactory", (new StringBuilder("key : ")).append(ImageLoader.getKey(g1)).toString(), "LineCommonEntireImageListener.onFailCreate()");
                return;
            }
        }
    }
}

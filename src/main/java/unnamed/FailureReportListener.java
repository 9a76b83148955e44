/*
 * Load callback that reports unexpected load failures to NeloReporter, once per exception class
 * for each listener instance. BaseImageFactory adds one instance per loader, so the record of
 * reported classes belongs to that loader.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

final class FailureReportListener implements jp.quatenex.toybox.drawablefactory.LoadCallback
{

    /** 同じエラーは一度しか報告しない */
    private HashSet reportedErrors;

    public FailureReportListener()
    {
        this.reportedErrors = new HashSet();
    }

    @Override
    public final void onLoadPrepared(final jp.quatenex.toybox.drawablefactory.ImageLoader factory, final jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(final jp.quatenex.toybox.drawablefactory.ImageLoader factory, final jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            final boolean b)
    {
    }

    @Override
    public final void onLoadCancelled(final jp.quatenex.toybox.drawablefactory.ImageLoader factory, final jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable)
    {
    }

    /** 想定外の例外をクラスごとに一度だけ報告する */
    @Override
    public final void onLoadFailed(final jp.quatenex.toybox.drawablefactory.ImageLoader factory, final jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable,
            final Exception ex)
    {
        // Null exceptions, cache removals, cancellations, interruptions and IOException are not
        // reported. Failures without a drawable are skipped too, since the report includes the
        // drawable's key.
        if (ex != null && !(ex instanceof jp.quatenex.toybox.drawablefactory.CacheRemovedException) && !(ex instanceof CancelledException)
                && !(ex instanceof InterruptedException) && drawable != null && !(ex instanceof IOException))
        {
            final String exClassName = ex.getClass().getName();

            // Deduplicates by class name, so a second IllegalStateException from any URL is not
            // reported again.
            if (!this.reportedErrors.contains(exClassName))
            {
                reportedErrors.add(exClassName);
                NeloReporter.logWarning(ex, "LineCommonDrawableFactory",
                        "key : " + jp.quatenex.toybox.drawablefactory.ImageLoader.getKey(drawable),
                        "LineCommonEntireImageListener.onFailCreate()");
            }
        }
    }
}

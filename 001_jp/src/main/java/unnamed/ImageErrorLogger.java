package unnamed;

import java.io.IOException;
import java.util.HashSet;

import jp.quatenex.toybox.drawablefactory.af;
import jp.quatenex.toybox.drawablefactory.g;
import jp.quatenex.toybox.drawablefactory.u;
import jp.quatenex.toybox.drawablefactory.x;

/**
 * Failure listener that sends image creation errors to the crash reporter; the other three
 * callbacks do nothing.
 */
final class ImageErrorLogger implements u
{
    /**
     * Names of exception classes already reported by this instance; nothing here ever removes an
     * entry.
     */
    private HashSet seenErrorClasses;

    ImageErrorLogger()
    {
        seenErrorClasses = new HashSet();
    }

    @Override
    public final void b(x drawablefactory, g g1)
    {
    }

    @Override
    public final void a(x drawablefactory, g g1, boolean flag)
    {
    }

    @Override
    public final void a(x drawablefactory, g g1)
    {
    }

    @Override
    public final void a(x drawablefactory, g g1, Exception exception)
    {
        // Null, af, CancelledException2 and InterruptedException failures, and failures without a
        // g1, are never reported; IOException subclasses are dropped just below.
        if (exception != null && !(exception instanceof af) && !(exception instanceof CancelledException2) && !(exception instanceof InterruptedException) && g1 != null)
        {
            if (exception instanceof IOException)
            {
                return;
            }
            String s = exception.getClass().getName();
            // each exception class is reported only once
            if (!seenErrorClasses.contains(s))
            {
                seenErrorClasses.add(s);
                NeloReporter.logError(exception, "LineCommonDrawableFactory", (new StringBuilder("key : ")).append(x.a(g1)).toString(), "LineCommonEntireImageListener.onFailCreate()");
                return;
            }
        }
    }
}

/*
 * Settings shared by requests that size and style their images. These are a target pixel count
 * turned into a decode sample size, corner rounding and the plain-drawable choice for
 * createDrawable, placeholder skipping, and a cancel flag enforced when the HTTP request is
 * prepared.
 */
package unnamed;

import java.io.File;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class SizedImageRequest extends ImageRequest
{

    boolean cancelled;
    Integer cornerRadius;
    boolean roundAll;
    boolean skipPlaceholder;
    Long targetPixels;
    boolean usePlainDrawable;

    public SizedImageRequest()
    {
    }

    public final void setTargetPixels(long l)
    {
        targetPixels = Long.valueOf(l);
    }

    public final void enableUsePlainDrawable()
    {
        usePlainDrawable = true;
    }

    public final void enableSkipPlaceholder()
    {
        skipPlaceholder = true;
    }

    public final void cancel()
    {
        cancelled = true;
    }

    public final void setCorners(Integer integer, boolean flag)
    {
        cornerRadius = integer;
        roundAll = flag;
    }

    public static int computeSampleSize(int i, int j, long l)
    {
        // Returns the smallest s for which width*height/(s*s) is at most l. For example, 1000x800
        // with l = 200000 gives sqrt(4) = 2, and 1000x1000 with l = 300000 gives ceil(1.83) = 2. A
        // non-positive side or target gives 1.
        if (i > 0 && (l > 0L & j > 0))
        {
            double d = Math.sqrt((double)(i * j) / (double)l);
            return (int)Math.ceil(d);
        } else
        {
            return 1;
        }
    }

    @Override
    public HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, File file)
    {
        // cancelled is read only here, so cancel() takes effect the next time this hook runs.
        if (cancelled)
        {
            throw rethrow(new CancelledException2());
        } else
        {
            return super.decorateRequest(httpurirequest, file);
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T
    {
        throw (T)throwable;
    }
}

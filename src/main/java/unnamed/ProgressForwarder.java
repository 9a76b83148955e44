/*
 * Passes upload progress to the owning MediaUploader, raw as bytes or, once progressScale is set,
 * as a percent placed after the transcoding share.
 */
package unnamed;

import jp.quatenex.line.barato.model.LongPair;
import jp.quatenex.line.barato.obs.net.ProgressListener;

final class ProgressForwarder implements ProgressListener
{
    final MediaUploader owner;

    float progressScale = 0;

    ProgressForwarder(MediaUploader owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long uploaded, long total)
    {
        long p;
        long t;

        if (progressScale > 0)
        {
            // With base 60 and scale 0.6, 50 of 100 bytes gives 50, then 50×0.4=20, plus 60 makes
            // 80 of 100.
            p = (int) (uploaded * (100 / (float) total));
            t = 100;

            p = (int) (p * (1 - progressScale)) + MediaUploader.progressBase;
        }
        else
        {
            p = uploaded;
            t = total;
        }

        owner.onProgress(new LongPair(t, p));
    }
}

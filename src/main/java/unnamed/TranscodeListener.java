/*
 * Transcoding service callback. It maps the service's percent onto the first progressBase share of
 * the bar. When the transcode finishes it records the result and releases the latch the uploader
 * waits on.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.model.LongPair;
import jp.quatenex.line.barato.service.transcoding.TranscodingCallbackStub;

final class TranscodeListener extends TranscodingCallbackStub
{
    boolean succeeded = false;
    MediaUploader uploader;
    CountDownLatch latch;

    public TranscodeListener(MediaUploader uploader, CountDownLatch latch)
    {
        this.uploader = uploader;
        this.latch = latch;
    }

    @Override
    public final void onProgress(int progress)
    {
        // Progress 50 with base 60 gives 30 of 100.
        int p = (int) (progress * (MediaUploader.progressBase / 100f));
        uploader.onProgress(new LongPair(100, p));
    }

    @Override
    public final void onComplete(boolean succeeded)
    {
        this.succeeded = succeeded;
        latch.countDown();
    }
}

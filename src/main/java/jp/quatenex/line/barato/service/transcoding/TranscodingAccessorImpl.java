/*
 * Service-side implementation that queues each request on the shared thread pool and cancels
 * through the transcoder's static entry point.
 */
package jp.quatenex.line.barato.service.transcoding;

import jp.quatenex.line.barato.ffmpeg.jni.FFmpegTranscoder;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class TranscodingAccessorImpl extends TranscodingAccessorStub {

    @Override
    public final boolean startTranscoding(String src, String dst, TranscodingCallback cb) {
        ThreadPoolManager.execute(new TranscodeTask(this, src, dst, cb));
        // Returns true as soon as the task is queued, before any work is done.
        return true;
    }

    @Override
    public final void cancel() {
        // Takes no task argument, so it acts on whatever the native transcoder is running.
        FFmpegTranscoder.cancel();
    }
}

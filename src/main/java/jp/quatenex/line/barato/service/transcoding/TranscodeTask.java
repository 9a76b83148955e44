/*
 * Runs one transcode on a pool thread and reports the outcome once through the task's callback. A
 * native result of 0 counts as success and any other value as failure. Any Throwable, including
 * one thrown while reporting success, leads to a try to report false.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.RemoteException;

import jp.quatenex.line.barato.ffmpeg.jni.FFmpegTranscoder;

final class TranscodeTask implements Runnable {

    TranscodeTask(TranscodingAccessorImpl owner, String src, String dst, TranscodingCallback cb) {
        this.owner = owner;
        inputPath = src;
        outputPath = dst;
        callback = cb;
    }

    final TranscodingAccessorImpl owner;

    final TranscodingCallback callback;

    final String inputPath;

    final String outputPath;

    @Override
    public final void run() {
        try {
            ProgressReporter p = new ProgressReporter(this);
            // Blocks until the native transcode finishes or is cancelled, and feeds progress
            // through the reporter on the way.
            int result = FFmpegTranscoder.transcode(inputPath, outputPath, p);
            this.callback.onComplete(result == 0);
        } catch (Throwable e) {
            try {
                // If the client is gone this also fails, and the outcome is then lost.
                this.callback.onComplete(false);
            } catch (RemoteException e1) {
            }
        }
    }
}

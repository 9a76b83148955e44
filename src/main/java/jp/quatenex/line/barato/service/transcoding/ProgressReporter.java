/*
 * Passes native transcoder progress values on to the client callback of a TranscodeTask. A
 * RemoteException is dropped, so a client that has gone away does not stop the transcode.
 */
package jp.quatenex.line.barato.service.transcoding;

import android.os.RemoteException;

import jp.quatenex.line.barato.ffmpeg.jni.TranscodingProgressUpdatable;

final class ProgressReporter implements TranscodingProgressUpdatable {

    ProgressReporter(TranscodeTask paramTranscodeTask) {
        this.task = paramTranscodeTask;
    }

    final TranscodeTask task;

    @Override
    public final void updateProgress(int p) {
        try {
            task.callback.onProgress(p);
        } catch (RemoteException e) {
        }
    }
}

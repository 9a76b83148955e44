/*
 * Logs the MediaRecorder error codes what and extra at error level under the AudioRecorder tag,
 * taking no other action on the recorder.
 */
package jp.quatenex.line.barato.util;

import android.media.MediaRecorder;
import android.util.Log;

final class RecorderErrorListener
    implements MediaRecorder.OnErrorListener
{
    final AudioRecorder recorder;

    RecorderErrorListener(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }

    public final void onError(MediaRecorder mr, int what, int extra)
    {
        Log.e("AudioRecorder", "Error: " + what + ", " + extra);
    }
}

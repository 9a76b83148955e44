/*
 * Logs the MediaRecorder info codes what and extra as a warning under the AudioRecorder tag,
 * leaving the recording untouched.
 */
package jp.quatenex.line.barato.util;

import android.media.MediaRecorder;
import android.util.Log;

final class RecorderInfoListener
    implements MediaRecorder.OnInfoListener
{
    final AudioRecorder recorder;

    RecorderInfoListener(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }

    public final void onInfo(MediaRecorder mr, int what, int extra)
    {
        Log.w("AudioRecorder", "Warning: " + what + ", " + extra);
    }
}

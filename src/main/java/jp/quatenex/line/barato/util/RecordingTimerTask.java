/*
 * Once a second refreshes an AudioRecorder's progress, input level and elapsed time, posting
 * itself again until maxDuration is reached.
 */
package jp.quatenex.line.barato.util;

import android.text.format.DateUtils;

final class RecordingTimerTask
    implements Runnable
{
    final AudioRecorder recorder;

    RecordingTimerTask(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }

    public final void run()
    {
        int i = (int)(System.currentTimeMillis() - recorder.startTime);
        recorder.progressBar.setProgress(i);
        // Amplitude over 32768 gives a width from 0 to 100; an amplitude of 16384 sets width 50.
        recorder.levelView.getLayoutParams().width = (int)(100.0F * ((float)recorder.mediaRecorder.getMaxAmplitude() / 32768.0F));
        // Whole seconds are shown, so 65000 ms displays as 01:05.
        recorder.timeText.setText(DateUtils.formatElapsedTime(recorder.timeBuilder, i / 1000));
        if (i < recorder.maxDuration)
            recorder.handler.postDelayed(this, 1000L);
    }
}

package jp.quatenex.line.barato.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.activity.chathistory.videoaudio.AudioRecordListener;

import unnamed.MovieException;

/**
 * Records one voice message at a time from the microphone into a file, and reports the elapsed
 * time and the input level to its listener while it runs.
 */
public final class AudioRecorder {

    private static final AudioRecorder instance = new AudioRecorder();
    private static final long TICK_INTERVAL = 100L;
    /** The loudest level MediaRecorder reports. */
    private static final int MAX_AMPLITUDE = 32767;

    final Handler handler = new Handler(Looper.getMainLooper());
    final StringBuilder timeBuilder = new StringBuilder();
    /** The longest recording in ms; recording stops by itself there. */
    int maxDuration = 300000;
    MediaRecorder mediaRecorder;
    long startTime;
    /** Views that show the progress of a recording, when a screen attaches them. */
    ProgressBar progressBar;
    View levelView;
    TextView timeText;

    private AudioRecordListener listener;
    private File output;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AudioRecordListener current = listener;
            if (mediaRecorder == null || current == null) {
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            current.onTick(elapsed);
            current.onVolume(mediaRecorder.getMaxAmplitude(), 0, MAX_AMPLITUDE);
            handler.postDelayed(this, TICK_INTERVAL);
        }
    };

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return instance;
    }

    /** Starts recording into path; a recording still running is cancelled first. */
    public final synchronized void start(AudioRecordListener listener, String path) throws IOException, MovieException {
        cancel();
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new MovieException("cannot create " + dir.getAbsolutePath());
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        recorder.setMaxDuration(maxDuration);
        recorder.setOnErrorListener(new RecorderErrorListener(this));
        recorder.setOnInfoListener(new RecorderInfoListener(this));
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
        this.listener = listener;
        this.output = file;
        this.mediaRecorder = recorder;
        this.startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    /** Ends the recording and keeps the file; returns its length in ms, 0 when none ran. */
    public final long stop() {
        AudioRecordListener finished;
        long elapsed;
        synchronized (this) {
            if (mediaRecorder == null) {
                return 0L;
            }
            elapsed = System.currentTimeMillis() - startTime;
            release();
            finished = listener;
            listener = null;
        }
        if (finished != null) {
            finished.onFinish(elapsed);
        }
        return elapsed;
    }

    /** Ends the recording and deletes its file. */
    public final void cancel() {
        AudioRecordListener cancelled;
        long elapsed;
        synchronized (this) {
            if (mediaRecorder == null) {
                return;
            }
            elapsed = System.currentTimeMillis() - startTime;
            release();
            if (output != null) {
                output.delete();
            }
            cancelled = listener;
            listener = null;
        }
        if (cancelled != null) {
            cancelled.onCancel(elapsed);
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws; the file then holds no usable audio.
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }
}

package jp.quatenex.line.barato.activity.imageviewer;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the seconds left until a private image expires, once a second, and tells the listener
 * when none are left.
 */
public final class CountdownTimer {

    private final TextView textView;
    private final CountdownListener listener;
    private CountDownTimer timer;

    public CountdownTimer(TextView textView, CountdownListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    /**
     * Counts down to expireAt (ms since the epoch), at most durationMillis; a time already past
     * finishes at once.
     */
    public final void start(long expireAt, long durationMillis) {
        stop();
        long left = Math.min(expireAt - System.currentTimeMillis(), durationMillis);
        if (left <= 0L) {
            textView.setText("0");
            listener.onCountdownFinished();
            return;
        }
        timer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(String.valueOf((millisUntilFinished + 999L) / 1000L));
            }

            @Override
            public void onFinish() {
                textView.setText("0");
                timer = null;
                listener.onCountdownFinished();
            }
        };
        textView.setText(String.valueOf((left + 999L) / 1000L));
        timer.start();
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

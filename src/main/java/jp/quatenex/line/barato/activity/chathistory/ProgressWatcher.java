package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Runs on a background thread while the overlay's spinner shows: it waits until the video has
 * started (or playback was stopped) and then hides the spinner on the main thread.
 */
final class ProgressWatcher implements Runnable {
    final VideoOverlay owner;
    final ProgressBar progress;

    ProgressWatcher(VideoOverlay owner, ProgressBar progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            while (owner.playing.get() && !owner.isVideoPlaying()) {
                Thread.sleep(300L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        progress.post(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                if (owner.playing.get()) {
                    owner.started.set(true);
                }
            }
        });
    }
}

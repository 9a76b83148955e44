package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

/**
 * The player's back button: stops the playing video, which also leaves full-screen mode.
 */
final class BackButtonClickListener implements View.OnClickListener {
    final VideoOverlay overlay;

    BackButtonClickListener(VideoOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        overlay.stopVideo();
    }
}

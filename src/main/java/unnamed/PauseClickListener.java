package unnamed;

import android.view.View;

/**
 * The pause button of the on-air screen pauses or resumes the countdown or the video.
 */
final class PauseClickListener implements View.OnClickListener {
    final OnAirController controller;

    PauseClickListener(OnAirController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.togglePause();
    }
}

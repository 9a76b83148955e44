package unnamed;

import android.view.View;

/**
 * The switch-camera button of the on-air screen: the call turns to the other camera.
 */
final class SwitchCameraClickListener implements View.OnClickListener {
    final OnAirController controller;

    SwitchCameraClickListener(OnAirController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        OnAirCallController.getInstance().switchCamera();
    }
}

package unnamed;

import android.view.View;

/**
 * The cancel button of the "turn the camera on?" prompt during a video call: closes the prompt and
 * leaves the camera as it is.
 */
final class CancelClickListener implements View.OnClickListener {
    final VideoCallFragment fragment;

    CancelClickListener(VideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideDialog();
    }
}

package unnamed;

import android.view.View;

/**
 * Closes the call screen while the call goes on; the call's notification brings the screen back.
 */
final class HideClickListener implements View.OnClickListener {
    final VoiceCallFragment owner;

    HideClickListener(VoiceCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.getActivity() != null) {
            owner.getActivity().finish();
        }
    }
}

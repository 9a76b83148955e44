/*
 * Handles taps on the paid-call screen for mute, speaker, keypad panel switching, leaving the
 * screen and ending the call, working through the CallController singleton and fields of
 * PaidCallActivity. Follow-up UI work goes through the activity handler as posted runnables: the
 * speaker control is re-enabled after 300 ms, and the keypad name text is set by one of two
 * runnables.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.EventDispatcher;
import unnamed.CallController;
import unnamed.ViewIds;

/**
 * Routes clicks from the in-call control views by view id. Mute, speaker and keypad clicks do
 * nothing while the call is not outgoing.
 */
final class CallControlClickListener implements View.OnClickListener {

    final PaidCallActivity activity;

    CallControlClickListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int itemId = view.getId();

        if (itemId == ViewIds.mute_layout) {
            if (activity.isOutgoing) {
                CallController holder = CallController.getInstance();
                // The current state is read before flipping it, so event 104 carries the new
                // state: unmuted becomes muted and the event sends true.
                boolean wasMuted = holder.isMicMuted();
                holder.setMicMuted(!wasMuted);
                EventDispatcher.sendEvent(104, Boolean.valueOf(!wasMuted));
            }

        } else if (itemId == ViewIds.speaker_layout) {
            if (activity.isOutgoing) {
                // The speaker control stays disabled until SpeakerEnableRunnable runs 300 ms
                // later, so repeated taps within that window cannot toggle the speaker again.
                activity.speakerLayout.setEnabled(false);
                CallController holder = CallController.getInstance();
                holder.toggleSpeaker();

                activity.handler.postDelayed(new SpeakerEnableRunnable(this), 300L);
            }

        } else if (itemId == ViewIds.keypad_layout) {
            if (activity.isOutgoing) {
                // Swaps the call panel for the keypad panel; call_keypad_hide_text swaps them
                // back.
                activity.callLayout.setVisibility(View.GONE);
                activity.keypadLayout.setVisibility(View.VISIBLE);

                // A null or empty caller name falls back to the phone prefix plus the
                // raw number.
                if (PaidCallActivity.callerName == null || "".equals(PaidCallActivity.callerName)) {
                    activity.handler.post(new ResetKeypadTextRunnable(this));
                } else {
                    activity.handler.post(new SetKeypadTextRunnable(this));
                }
            }

        } else if (itemId != ViewIds.call_end_text) {
            // Every id except call_end_text arrives here; ids matching none of the branches below
            // are ignored.
            if (itemId == ViewIds.display_line_layout) {
                activity.finish();

            } else if (itemId == ViewIds.call_keypad_end_text) {
                // endCall receives true before the call connects and false after; call_end_text
                // and CallToggleClickListener apply the same rule.
                if (!activity.callConnected) {
                    CallController holder = CallController.getInstance();
                    holder.endCall(true);
                } else {
                    CallController holder = CallController.getInstance();
                    holder.endCall(false);
                }

            } else if (itemId == ViewIds.call_keypad_hide_text) {
                activity.callLayout.setVisibility(View.VISIBLE);
                activity.keypadLayout.setVisibility(View.GONE);
            }

        } else {
            // call_end_text ends the call exactly as the keypad end button does.
            if (!activity.callConnected) {
                CallController holder = CallController.getInstance();
                holder.endCall(true);
            } else {
                CallController holder = CallController.getInstance();
                holder.endCall(false);
            }
        }
    }

}

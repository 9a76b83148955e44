/*
 * Routes taps on the in-call controls to the shared CallController and to view state held on
 * PaidCallActivity. Mute, speaker and keypad act only on an outgoing call. Both end buttons pass
 * true while the call is not yet connected and false once it is. Showing and hiding the keypad
 * swaps visibility between the call layout and the keypad layout.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.CallController;
import unnamed.EventDispatcher;
import unnamed.ViewIds;

final class ControlClickListener implements View.OnClickListener {
    final PaidCallActivity activity;

    ControlClickListener(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.mute_layout) {
            if (activity.isOutgoing) {
                CallController callController = CallController.getInstance();
                boolean muted = callController.isMicMuted();
                callController.setMicMuted(!muted);
                // Event 104 carries the new mute state, not the old one.
                EventDispatcher.sendEvent(104, Boolean.valueOf(!muted));
            }
        } 
        else if (id == ViewIds.speaker_layout) {
            if (activity.isOutgoing) {
                // Clearing isCallInitiated and disabling the button make later speaker taps do
                // nothing until the flag is set true again. SpeakerToggleRunnable is posted to run
                // 300 ms later.
                if (activity.isCallInitiated) {
                    activity.speakerLayout.setEnabled(false);
                    activity.isCallInitiated = false;
                    CallController.getInstance().toggleSpeaker();
                    activity.handler.postDelayed(new SpeakerToggleRunnable(this), 300L);
                }
            }
        }
        else if (id == ViewIds.keypad_layout) {
            if (activity.isOutgoing) {
                activity.callLayout.setVisibility(View.GONE);
                activity.keypadLayout.setVisibility(View.VISIBLE);

                // The keypad header shows the caller name when one is non-empty, otherwise the
                // prefix and the number.
                if (PaidCallActivity.callerName != null && !"".equals(PaidCallActivity.callerName)) {
                    activity.handler.post(new SetTextRunnable(this));
                } else {
                    activity.handler.post(new SetDigitsRunnable(this));
                }
            }
        }
        else if (id == ViewIds.call_end_text) {
            if (!activity.callConnected) {
                CallController.getInstance().endCall(true);
            } else {
                CallController.getInstance().endCall(false);
            }
        }
        else if (id == ViewIds.display_line_layout) {
            activity.finish();
        }
        else if (id == ViewIds.call_keypad_end_text) {
            if (!activity.callConnected) {
                CallController.getInstance().endCall(true);
            } else {
                CallController.getInstance().endCall(false);
            }
        }
        else if (id == ViewIds.call_keypad_hide_text) {
            activity.callLayout.setVisibility(View.VISIBLE);
            activity.keypadLayout.setVisibility(View.GONE);
        }
    }
}

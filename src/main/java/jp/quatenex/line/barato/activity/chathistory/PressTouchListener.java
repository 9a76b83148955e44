/*
 * Runs press-to-record voice input on a VoiceInputPanel. A press starts recording unless a VoIP or
 * phone call is in progress. Release or cancel stops the shared AudioRecorder and passes the
 * result to onRecordFinished, and dragging only switches hints. The listener writes the panel's
 * recording and cancelled flags directly, settling cancelled before the recorder is stopped.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.AudioRecorder;
import jp.quatenex.line.barato.util.CallStateUtils;

import unnamed.AlertDialogBuilder;
import unnamed.VoipInfo;

final class PressTouchListener implements View.OnTouchListener {

    final VoiceInputPanel holder;

    PressTouchListener(VoiceInputPanel m) {
        this.holder = m;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        new StringBuilder("action : ").append(event.getAction());
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Reset at every press so that an earlier gesture's cancellation does not carry into
            // this one.
            holder.cancelled = false;
            // During a call, a dialog appears instead and recording never starts.
            if (VoipInfo.isOnCalling() || CallStateUtils.isInCall(this.holder.activity)) {
                new AlertDialogBuilder(this.holder.activity).setMessage(this.holder.activity
                    .getString(R.string.chathistory_voice_message_during_voipcall))
                    .setPositiveButton(this.holder.activity.getString(R.string.common_btn_ok), new CallAlertOkListener(this)).show();
                break;
            }
            holder.recording = true;
            holder.startRecording();
            view.setSelected(true);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Only a real release checks the finger position; lifting outside the view counts as a
            // cancel.
            if (action == MotionEvent.ACTION_UP) {
                view.setSelected(false);
                if (!VoiceInputPanel.isTouchInside(view, event)) {
                    holder.showHint(R.string.chathistory_incall_voice_cancel);
                    holder.cancelled = true;
                }
            }
            holder.recording = false;
            holder.rootView.setClickable(true);
            if (action == MotionEvent.ACTION_CANCEL) holder.cancelled = true;
            // Drop any pending startRecordTask so it cannot run after the gesture has ended.
            holder.handler.removeCallbacks(holder.startRecordTask);
            long timeMillis = AudioRecorder.getInstance().stop();
            holder.onRecordFinished(timeMillis);
            break;
        // Inside the view, the hint is hidden while recording, or the release hint is shown;
        // outside, the slide-to-cancel hint is shown.
        case MotionEvent.ACTION_MOVE: {
            if (VoiceInputPanel.isTouchInside(view, event)) {
                if (holder.recording) {
                    holder.hideHint();
                }
                else holder.showHint(R.string.chathistory_incall_voice_move2release);
            }
            else holder.showHint(R.string.chathistory_incall_voice_slide2cancel);
            break;
        }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

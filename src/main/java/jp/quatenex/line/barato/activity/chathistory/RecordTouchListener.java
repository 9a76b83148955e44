/*
 * Drives recording from touches on the record button. A press starts recording unless a call is
 * active, and a lift or cancel stops it and reports the length. A move updates the hint depending
 * on whether the finger is still on the button.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.AudioRecorder;
import jp.quatenex.line.barato.util.CallStateUtils;

import unnamed.AlertDialogBuilder;
import unnamed.CallState;

final class RecordTouchListener
    implements View.OnTouchListener
{
    final VoiceInputPanel panel;

    RecordTouchListener(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean consumed = false;
        int i = event.getAction();
        new StringBuilder().append("").append("action : ").append(event.getAction()).toString();
        switch (i)
        {
        default:
            break;
        // Each press clears cancelled. While a call is active, only an alert is shown and
        // recording never starts.
        case MotionEvent.ACTION_DOWN:
            panel.cancelled = false;
            if ((CallState.isCalling()) || (CallStateUtils.isInCall(panel.activity)))
            {
                new AlertDialogBuilder(panel.activity).setMessage(panel.activity.getString(2131168098)).setPositiveButton(panel.activity.getString(2131166292), new RecordRetryDialogListener(this)).show();
                break;
            }
            panel.recording = true;
            panel.startRecording();
            view.setSelected(true);
            break;
        case MotionEvent.ACTION_UP:
            view.setSelected(false);
            // Lifting the finger off the button discards the clip, because cancelled stays true
            // through onRecordFinished below.
            if (!VoiceInputPanel.isTouchInside(view, event)) {
                panel.showHint(R.string.chat_rec_cancel);
                panel.cancelled = true;
            }
            // falls through to finish the recording
        case MotionEvent.ACTION_CANCEL:
            panel.recording = false;
            panel.rootView.setClickable(true);
            // A cancelled gesture always discards the clip.
            if (i == MotionEvent.ACTION_CANCEL) {
                panel.cancelled = true;
            }
            // Removing the pending start task means that a release within the 100 ms start delay
            // never begins recording.
            panel.handler.removeCallbacks(panel.startRecordTask);
            long wavLength = AudioRecorder.getInstance().stop();
            panel.onRecordFinished(wavLength);
            break;
        case MotionEvent.ACTION_MOVE:
            if (VoiceInputPanel.isTouchInside(view, event))  {
                if (panel.recording) {
                    panel.hideHint();
                } else {
                    panel.showHint(R.string.chat_rec_plz_check_audio);
                }
            } else {
                panel.showHint(R.string.chat_rec_finger_out);
            }
            break;
        }
        // Always false, so the button's own touch handling still runs.
        return consumed;
    }
}

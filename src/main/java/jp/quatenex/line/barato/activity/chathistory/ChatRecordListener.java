/*
 * Forwards recorder callbacks to a VoiceInputPanel. Each tick and end event refreshes the panel's
 * timer, and each volume sample becomes a 0-5 level for the arrow animation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.AudioRecordListener;
import jp.quatenex.line.barato.util.AudioRecorder;

final class ChatRecordListener
    implements AudioRecordListener
{
    final VoiceInputPanel panel;

    ChatRecordListener(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onTick(long progress)
    {
        panel.updateTimer(progress);
    }

    @Override
    public final void onCancel(long elapsed)
    {
        // Cancel and error both release the recorder and clear the panel's recording flag. Finish
        // releases it but leaves the flag alone.
        AudioRecorder.getInstance().cancel();
        panel.updateTimer(elapsed);
        panel.recording = false;
    }

    @Override
    public final void onError(long elapsed)
    {
        panel.showHint(R.string.chat_rec_plz_check_audio);
        AudioRecorder.getInstance().cancel();
        panel.updateTimer(elapsed);
        panel.recording = false;
    }

    @Override
    public final void onFinish(long elapsed)
    {
        AudioRecorder.getInstance().cancel();
        panel.updateTimer(elapsed);
    }

    @Override
    public final void onVolume(int requested, int progress, int ceiling)
    {
        // Example: requested 60, progress 20 and ceiling 100 give 40 / 80 * 5 = 2.5, which is
        // truncated to level 2.
        int volume = (int) ((float) Math.abs(requested - progress) / Math.abs(ceiling - progress) * 5.0F);
        panel.animateVolume(volume);
    }
}

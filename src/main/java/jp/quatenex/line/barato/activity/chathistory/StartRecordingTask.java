/*
 * Runs the panel's recording start once the delay posted by startRecording has passed.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class StartRecordingTask
    implements Runnable
{
    final VoiceInputPanel panel;

    StartRecordingTask(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        panel.beginRecordingSession();
    }
}

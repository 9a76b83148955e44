/*
 * Delayed task that hides the panel's timer text and its hint once a recording has finished.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class HideHintTask
    implements Runnable
{
    final VoiceInputPanel panel;

    HideHintTask(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        panel.hideWarning();
        panel.hideHint();
    }
}

/*
 * Delayed task that hides the voice panel's first-use tip after its display period.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class HideTipTask
    implements Runnable
{
    final VoiceInputPanel panel;

    HideTipTask(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        panel.hideTip();
    }
}

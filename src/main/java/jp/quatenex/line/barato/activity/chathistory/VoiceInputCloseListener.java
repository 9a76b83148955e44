/*
 * Click handler for the voice layout's keyboard button; it hides the voice views and shows the
 * regular input controls again.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class VoiceInputCloseListener
    implements View.OnClickListener
{
    final VoiceInputPanel panel;

    VoiceInputCloseListener(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    public final void onClick(View view)
    {
        panel.hideVoiceInput();
    }
}

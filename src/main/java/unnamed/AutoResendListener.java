/*
 * Switch listener for the auto-resend setting row: each toggle writes the new checked state
 * straight to ChatRoomSettings, and the stored fragment reference is not read.
 */
package unnamed;

import android.widget.CompoundButton;

final class AutoResendListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    AutoResendListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        ChatRoomSettings.setAutoResend(b);
    }
}

/*
 * Switch listener for the send-with-return-key row: each toggle writes the new checked state
 * straight to ChatRoomSettings.
 */
package unnamed;

import android.widget.CompoundButton;

final class SendWithReturnKeyListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    SendWithReturnKeyListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        ChatRoomSettings.setEnterSend(b);
    }
}

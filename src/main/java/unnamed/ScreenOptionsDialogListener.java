/*
 * Applies a screen option choice by saving the tapped index through
 * ChatRoomSettings.setOrientation. Only on a true result does it update the fragment's index and
 * button label and close the dialog; on false the dialog stays open.
 */
package unnamed;

import android.content.DialogInterface;

final class ScreenOptionsDialogListener implements DialogInterface.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ScreenOptionsDialogListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int screenOptionIndex) {
        if (ChatRoomSettings.setOrientation(screenOptionIndex)) {
            this.fragment.screenOptionIndex = screenOptionIndex;
            this.fragment.screenOptionsButton.setValue(this.fragment.screenOptionLabels[screenOptionIndex]);
            dialogInterface.dismiss();
        }
    }
}

/*
 * Applies a font size choice by saving the tapped index through ChatRoomSettings.setFontSize. Only
 * when that call returns true does it update the fragment's index and button label and close the
 * dialog; on false the dialog stays open.
 */
package unnamed;

import android.content.DialogInterface;

final class FontSizeDialogListener implements DialogInterface.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    FontSizeDialogListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int fontSizeIndex) {
        if (ChatRoomSettings.setFontSize(fontSizeIndex)) {
            this.fragment.fontSizeIndex = fontSizeIndex;
            this.fragment.fontSizeButton.setValue(this.fragment.fontSizeLabels[this.fragment.fontSizeIndex]);
            dialogInterface.dismiss();
        }
    }
}
